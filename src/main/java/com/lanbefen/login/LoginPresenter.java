/*
 * Operations the login screen triggers and that network replies call back into; LoginPresenterImpl
 * implements them against a LoginView.
 */
package com.lanbefen.login;

public interface LoginPresenter {
    void login();

    void onLoginFailure(String message);

    void validateMobile();

    void handleLoginResponse(String response);

    void hideProgress();

    void handleUpdateResponse(String response);

    void sendForgotPasswordRequest();

    void onLoginRawResponse(String resp);

    void handleForgotPasswordResponse(String response);

    void submitOtp(String otp);
}
