package com.dravirex.data.network.pojo;

/**
 * State of the mobile login check (see LoginUtility.checkMobileNumber) with the response carrying
 * the message to show. The setters return this so one instance can be changed and emitted again.
 */
public class LoginState {

    private int state;
    private CheckMobileResponse response;

    public LoginState(int state, CheckMobileResponse response) {
        this.state = state;
        this.response = response;
    }

    public int getState() {
        return state;
    }

    public LoginState setState(int state) {
        this.state = state;
        return this;
    }

    public CheckMobileResponse getResponse() {
        return response;
    }

    public LoginState setResponse(CheckMobileResponse response) {
        this.response = response;
        return this;
    }
}
