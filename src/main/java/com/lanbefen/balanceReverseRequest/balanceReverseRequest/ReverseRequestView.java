/*
 * Contract the presenter uses to read the form's inputs and to show errors, the confirmation and
 * results, so the presenter holds no Android view code.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

import com.lanbefen.model2.UserDetails;

import java.util.ArrayList;

public interface ReverseRequestView {


    void showToast(String message);

    void showDownlineList(ArrayList<UserDetails> downlines);

    void showError(String message);

    void showSuccess(String message);

    void showSelectMemberError();

    void showAmountError();

    /**
     * Returns the chosen type text, or an empty string when none is chosen.
     */
    String getBalanceType();

    void showConfirmDialog();

    String getSelectedUserId();

    String getMemberId();

    String getAmount();

    String getOpeningBalance();

    void showRemarkError();

    String getRemark();

    void showTypeError();
}
