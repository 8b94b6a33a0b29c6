/*
 * The getters give the presenter the form's subject, operator, description, customer number and
 * transaction number. Each show...Error method flags one field, and showSuccess and showError
 * report the outcome.
 */
package com.lanbefen.addComplaint;

/**
 * The complaint form as ComplaintPresenterImpl reads and answers it.
 */
public interface ComplaintView {
    void showSuccess(String message);

    void showError(String message);

    String getSubject();

    String getOperator();

    String getDescription();

    String getCustomerNumber();

    String getTransactionNumber();

    void showDescriptionError();

    void showCustomerNumberError();

    void showTransactionNumberError();

    void showSubjectError();

    void showOperatorError();
}
