/*
 * Takes each refreshed FCM registration token and keeps it in UserSession2.androidToken and in the
 * private "ah_firebase" preferences under "FCMToken". It then sends a local "registrationComplete"
 * broadcast that carries the token as the "token" extra. storeToken runs first and commits
 * synchronously, so the preference is written before the broadcast goes out.
 */
package com.lanbefen.firebase;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.lanbefen.userContent.UserSession2;

/**
 * Holds the current FCM registration value in UserSession2.androidToken and in the "ah_firebase"
 * preferences, then announces it locally.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        storeToken(refreshedToken);

        sendRegistrationToServer(refreshedToken);
        // LocalBroadcastManager delivers this only to receivers registered in this process for the
        // "registrationComplete" action.
        Intent registrationComplete = new Intent("registrationComplete");
        registrationComplete.putExtra("token", refreshedToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    /**
     * Contacts no server: it sets UserSession2.androidToken to the value storeToken already set
     * and writes three log lines.
     */
    private void sendRegistrationToServer(String token) {
        UserSession2.androidToken=token;
        Log.i("FCMToken",token);
        Log.i("savedFCMToken",UserSession2.androidToken);
        Log.i(TAG, "sendRegistrationToServer: " + token);
    }

    private void storeToken(String token) {
        UserSession2.androidToken=token;
        Log.i("FCMToken",token);
        SharedPreferences pref = getApplicationContext().getSharedPreferences("ah_firebase", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("FCMToken", token);
        // commit() finishes the disk write before returning, unlike apply().
        editor.commit();
    }
}
