package com.lanbefen.freeUserRegistration;

/**
 * Contract between the registration view and its logic.
 */
public interface FreeUserRegistrationPresenter {
    public void showProgress();
    public void showMessage(String message);
    public void submitRegistration();
    public void handleResponse(String body);
}
