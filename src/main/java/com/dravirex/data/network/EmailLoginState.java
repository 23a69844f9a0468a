package com.dravirex.data.network;

import com.dravirex.data.network.pojo.CheckUserIdResponse;

/**
 * Status of the e-mail login check (see LoginUtility.checkUserId) with the response carrying the
 * title and message to show. The setters return this so one instance can be changed and emitted
 * again.
 */
public class EmailLoginState {

    private int status;
    private CheckUserIdResponse userIdResponse;

    public EmailLoginState(int status, CheckUserIdResponse userIdResponse) {
        this.status = status;
        this.userIdResponse = userIdResponse;
    }

    public int getStatus() {
        return status;
    }

    public EmailLoginState setStatus(int status) {
        this.status = status;
        return this;
    }

    public CheckUserIdResponse getUserIdResponse() {
        return userIdResponse;
    }

    public EmailLoginState setUserIdResponse(CheckUserIdResponse userIdResponse) {
        this.userIdResponse = userIdResponse;
        return this;
    }
}
