/*
 * Validates the registration form, reading it through the view, and when every check passes tells
 * the view to submit. Replies arrive encrypted and are decrypted here before the view displays
 * them. Progress and message calls pass straight through to the view.
 */
package com.lanbefen.freeUserRegistration;

import android.util.Patterns;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.logging.DebugLogger;

public class FreeUserRegistrationPresenterImpl implements FreeUserRegistrationPresenter {

    FreeUserRegistrationView view;
    DebugLogger logger = new DebugLogger();

    public FreeUserRegistrationPresenterImpl(FreeUserRegistrationView view) {
        this.view = view;
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void submitRegistration() {
        if(isFormValid())
            view.submitForm();
    }

    @Override
    public void handleResponse(String bodyText) {
        AesCipher cipher = new AesCipher();
        logger.log("bodyText : " ,bodyText);
        try {
            // If decryption throws, the trace is printed and the view shows nothing; the progress
            // dialog is not dismissed here.
            String body= cipher.decrypt(bodyText);
            logger.log("Decrypted body",body);
            view.handleResponse(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Checks fields in screen order and stops at the first failure, so each attempt reports one
     * error. Email is checked twice, first for empty and then against the pattern, and both report
     * the same error; mobile and password pass with any non-empty text.
     */
    public boolean isFormValid() {
        if(view.getFirstName().isEmpty()) {
            view.showFirstNameError();
            return false;
        }

        if(view.getLastName().isEmpty()) {
            view.showLastNameError();
            return false;
        }
        if(!view.isGenderSelected()) {
            view.showGenderError();
            return false;
        }
        if(view.getMobile().isEmpty()) {
            view.showMobileError();
            return false;
        }
        if(view.getEmail().isEmpty()) {
            view.showEmailError();
            return false;
        }

        if(!isValidEmail(view.getEmail())) {
            view.showEmailError();
            return false;
        }

        if(view.getDateOfBirth().equals("")) {
            view.showDateError();
            return false;
        }


        if(view.getPassword().isEmpty()) {
            view.showPasswordError();
            return false;
        }

        if(!view.isTermsAccepted()) {
            view.showTermsError();
            return false;
        }

        return true;
    }

    public boolean isValidEmail(String target) {
        // Null is rejected before matching, since the matcher would throw on it.
        if (target == null) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

}
