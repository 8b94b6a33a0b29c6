/*
 * Contract for the PIN and password change presenter: input checks, encrypted change and reset
 * requests, and their result callbacks.
 */
package com.lanbefen.changePassword;

public interface ChangePinPresenter {
    public void validateInput();
    public void showError(String message);
    public void changePassword();
    public void onChangePasswordSuccess(String response);
    public void onChangePasswordFailure(String response);
    public void hideProgress();
    public void requestPinReset(String mobileNumber);
    public void onPinResetComplete();
    public void changePin();
}
