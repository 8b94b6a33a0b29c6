/*
 * Contract for the registration screen: the getters give the presenter the typed values, the two
 * boolean methods report terms and gender, each show*Error method flags one input, and the
 * remaining methods show progress, messages and the server's reply.
 */
package com.lanbefen.freeUserRegistration;

/**
 * View side of the free user registration form, which the presenter validates and submits.
 */
public interface FreeUserRegistrationView {
    public void showMessage(String message);
    public void handleResponse(String body);
    public void hideProgress();
    public String getFirstName();
    public String getLastName();
    public String getEmail();
    public String getMobile();
    public String getPassword();
    public String getDateOfBirth();
    public void showFirstNameError();
    public void showLastNameError();
    public void showEmailError();
    public void showMobileError();
    public void showPasswordError();
    public void showDateError();
    /**
     * Terms and gender have no text to read, so they are checked with isTermsAccepted and
     * isGenderSelected and flagged with these two.
     */
    public void showTermsError();
    public void showGenderError();
    public boolean isTermsAccepted();
    public boolean isGenderSelected();
    public void submitForm();
}
