package com.dravirex.viewmodel;

/**
 * Where e-mail login starts: the stored e-mail (empty when none) and whether that user has
 * registered.
 */
public class EventEmailLogin {

    private String email;
    private boolean registered;

    public EventEmailLogin(String email, boolean registered) {
        this.email = email;
        this.registered = registered;
    }

    public String getEmail() {
        return email;
    }

    public boolean isRegistered() {
        return registered;
    }
}
