// Stand-in for the Freshchat Android SDK (not served by Maven Central): only the members this app calls.
package com.freshchat.consumer.sdk;

/**
 * The chat user's profile. The phone is kept as country code and number. The restore id would
 * come from the chat server, so it stays null here.
 */
public class FreshchatUser {

    private String firstName;
    private String email;
    private String phoneCountryCode;
    private String phone;
    private String restoreId;

    public String getFirstName() {
        return firstName;
    }

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }

    public String getRestoreId() {
        return restoreId;
    }
}
