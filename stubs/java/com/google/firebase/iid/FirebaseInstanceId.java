// Stand-in for Firebase's FirebaseInstanceId: the token is a random UUID made on the device and
// kept for the life of the process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Always returns the same non-null token here, unlike Firebase, where it can be null.
     */
    public String getToken() {
        return token;
    }
}
