/*
 * Application subclass holding a static app-wide text field that starts empty.
 */
package com.lanbefen;

import android.app.Application;

public class AppController extends Application {
    public static String sharedText = "";

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
