/*
 * Operations the change-number presenter uses to read the three entered numbers and to show
 * progress, confirmation, success and field-specific errors.
 */
package com.lanbefen.changeMobileNumber;

public interface ChangeMobileNumberView {
    void showError(String message);

    void showConfirmDialog();

    void showOldNumberError();

    String getOldNumber();

    String getNewNumber();

    String getConfirmNumber();

    void showProgress();

    void hideProgress();

    void showSuccess(String message);

    void showNewNumberError();

    void showConfirmNumberError();
}
