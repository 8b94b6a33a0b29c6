package com.lanbefen.balanceTransfer;

/**
 * Actions the balance transfer screen asks of its presenter; the fragment calls loadDownline,
 * validateForm, submitTransfer, completeTransfer and submitCashCollection.
 */
public interface BalanceTransferPresenter
{
    void loadDownline();
    void validateForm();
    void submitTransfer();
    void completeTransfer();
    void submitCashCollection();
    void lookUpUser();
    void showMessage(String message);
    void submitReverse();
    void selectMember(String memberInfo);
    void hideProgress();
    void filterByQuery(String query);
    void validateReverseForm();
    void searchDownline(String input);
    void showErrorMessage(String error);
}
