/*
 * Declares what a presenter can read from and show on the balance transfer screen. Getters supply
 * form fields, session values and fixed strings; the show and on methods report progress, field
 * errors, loaded members, confirmation and result dialogs. BalanceTransferFragment implements it,
 * tying each error to a focused field or a dialog.
 */
package com.lanbefen.balanceTransfer;

import com.lanbefen.model2.UserDetails;

import java.util.ArrayList;

public interface BalanceTransferView
{
    String getMemberId();
    String getAmount();
    String getTransferType();
    String getSenderId();
    String getSelectedType();
    String getSenderOpeningBalance();
    String getSecondaryOpeningBalance();
    String getInsufficientBalanceMessage();
    String getConfirmAmount();
    void showConfirmAmountError();
    void showAmountMismatch();
    String getCashAmount();
    void showCashAmountError();
    String getCashRemark();
    void showCashRemarkError();
    void onTransferComplete();
    String getTransferRemark();
    void showTransferRemarkError();
    String getParentId();
    String getContactNumber();
    void showProgress();
    void hideProgress();
    void onStatus(String status);
    void showDownlineMembers(ArrayList<UserDetails> userList);
    void showError(String errorMessage);
    void onTransferError(String errorMessage);
    void showAmountDialog(String dialogMessage);
    Integer getTypeSelection();
    void showTypeError();
    void showMemberError();
    void showAmountError();
    void showConfirmation();
}
