/*
 * The screen operations the login presenter drives: reading the entered username, password, mobile
 * number and user type, and showing progress, field errors, the OTP, reset and update dialogs, and
 * the login outcome.
 */
package com.lanbefen.login;

import com.lanbefen.model2.UserProfile2;

import java.util.ArrayList;

public interface LoginView {
    void onLoginSuccess(ArrayList<UserProfile2> profiles);

    void showLoginError(String message);

    void showInfo(String message);


    void showUsernameError();

    void showPasswordError();

    void hideProgress();

    String getUsername();

    String getPassword();

    void showProgress();

    String getUserType();

    void showUpdateDialog();

    void showMobileError();

    String getMobileNo();

    void showResetPasswordDialog();

    void showOtpDialog();

    void showOtpError();
}
