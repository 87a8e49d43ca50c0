/*
 * Holds a logged-in user's id, name and token, fixed when constructed. It reaches the game through
 * onChannelLogin and onLoginResult.
 */
package com.welretia.sdk;

/**
 * A logged-in user, as reported to the game.
 */
public class UserInfo {
    private final String uid;
    private final String name;
    private final String token;

    public UserInfo(String uid, String name, String token) {
        this.uid = uid;
        this.name = name;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getToken() {
        return token;
    }
}
