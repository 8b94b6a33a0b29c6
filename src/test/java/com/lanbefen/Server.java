package com.lanbefen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanbefen.login.LoginActivity;

import in.co.galnolio.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Starts the stand-in server, logs in through the login screen and lets the main looper run until the app shows its answer. */
final class Server {
    static void start() {
        BackendServer.start();
        BackendServer.reset();
    }

    /** Logs in through the login screen and builds the home screen it starts. */
    static MainActivity home(String user, String password) throws InterruptedException {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.usernameInput)).setText(user);
        ((EditText) login.findViewById(R.id.passwordInput)).setText(password);
        login.findViewById(R.id.loginButton).performClick();
        // Login finishes only after the server answers, so the main looper has to keep running
        // until then.
        waitFor(login::isFinishing);
        Intent started = shadowOf(login).getNextStartedActivity();
        shadowOf(login).clearNextStartedActivities(); // the for-result list holds it too
        // The intent from login is passed along so its extras reach MainActivity. Its target class
        // is not checked against MainActivity.
        return Robolectric.buildActivity(MainActivity.class, started).setup().get();
    }

    /**
     * Idles the main looper and then checks done, every 20 ms, for up to 15000 ms. Checking after
     * each idle means work posted to the looper has already run.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for the app");
    }
}
