/*
 * Presenter operations: submit the registration form, relay progress and messages, and handle
 * replies.
 */
package com.lanbefen.freeUserRegistration;

public interface FreeUserRegistrationPresenter {
    public void hideProgress();
    public void showMessage(String message);
    public void submitRegistration();
    public void handleResponse(String body);
}
