/*
 * Lists what the balance transfer screen asks of its presenter: loading the downline, checking and
 * sending transfers, reverses and cash collection, plus result handlers.
 */
package com.lanbefen.balanceTransfer;

public interface BalanceTransferPresenter
{
    void loadDownline();
    void validateForm();
    void submitTransfer();
    void completeTransfer();
    void submitCashCollection();
    void lookUpUser();
    void onRequestFailure(String response);
    void submitReverse();
    void showMessage(String message);
    void hideProgress();
    void showDownlineStatus(String response);
    void validateReverseForm();
    void onTransferSuccess(String response);
    void onMembersLoaded(String response);
}
