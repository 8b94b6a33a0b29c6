package com.lanbefen.changePassword;

/**
 * View side of the password and PIN change screens, which ChangePinPresenterImpl drives: read the
 * three fields, flag the first empty one, confirm, show the server's answer, then go back to login.
 */
public interface ChangePasswordView {
    public void showError(String message);
    public void showProgress();
    public void hideProgress();
    public String getOldPassword();
    public String getNewPassword();
    public String getConfirmPassword();
    /**
     * Only the first empty field is flagged, so at most one of these three runs per check.
     */
    public void showOldPasswordError();
    public void showNewPasswordError();
    public void showConfirmPasswordError();
    public void showConfirmDialog();
    public void showMessageDialog(String message);
    public void navigateToLogin();
}
