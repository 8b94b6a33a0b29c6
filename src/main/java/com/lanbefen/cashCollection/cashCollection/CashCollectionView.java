package com.lanbefen.cashCollection.cashCollection;

import com.lanbefen.model2.UserDetails;

import java.util.ArrayList;

/**
 * View interface of the cash collection screen
 * to maintain a clear separation between view and business logic layer
 */
public interface CashCollectionView{

    /**
     * To show a toast message
     * @param message message to display
     */
    void showToast(String message);

    /**
     *
     * @param downlineMembers ArrayList containing member details
     */
    void showMemberSuggestions(ArrayList<UserDetails> downlineMembers);

    /**
     * To show error message
     * Disabling progress dialog and showing the error message
     * @param message error message
     */
    void showError(String message);

    /**
     * To show success message in the form of dialog
     * @param message Status message showing response from server
     */
    void showSuccess(String message);

    /**
     * Selected member name
     * @return member's name
     */
    String getMemberName();
    /**
     * Show message to user to select the member
     */
    void showMemberIdError();

    /**
     * Selected member Id
     * @return member ID
     */
    String getMemberId();

    /**
     * Showing error if amount is invalid
     */
    void showAmountError();
    /**
     * Returns the amount as trimmed text.
     */
    String getAmount();

    /**
     *
     * @return remark text
     */
    String getRemark();

    /**
     * To show error message to empty remark field
     */
    void showRemarkError();

    /**
     * To display dialog to confirm the collected amount
     */
    void showConfirmDialog();

}
