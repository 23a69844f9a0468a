package com.dravirex.data.network.pojo;

/**
 * Result of an OTP check (see LoginUtility.verifyOtp): state 4 carries the server response, state
 * 5 a message to show.
 */
public class OtpVerifyState {

    private int state;
    private OtpVerifyResponse response;
    private String message;

    public OtpVerifyState(int state, OtpVerifyResponse response) {
        this.state = state;
        this.response = response;
    }

    public OtpVerifyState(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public OtpVerifyResponse getResponse() {
        return response;
    }

    public String getMessage() {
        return message;
    }
}
