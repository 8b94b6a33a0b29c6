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
    void detachView();
    void showMessage(String message);
    void releaseView();
    void selectMember(String memberInfo);
    void hideProgress();
    void filterByQuery(String query);
    void resetStatus();
    void searchDownline(String input);
    void showErrorMessage(String error);
}
