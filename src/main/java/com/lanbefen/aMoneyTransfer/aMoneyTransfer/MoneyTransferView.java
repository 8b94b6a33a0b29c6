package com.lanbefen.aMoneyTransfer.aMoneyTransfer;

/**
 * The transfer screen as MoneyTransferPresenter drives it: the values of the transfer and the
 * results to show.
 */
public interface MoneyTransferView {
    void onTransferSuccess(String msg);

    void onTransferError(String msg);

    void onTransferFailure(String msg);

    /**
     * All transfer values, the amount included, cross this interface as Strings. The interface
     * itself checks or parses none of them.
     */
    String getTransferType();

    String getAmount();

    String getAccountNumber();

    String getSenderMobile();

    String getBeneficiaryId();

    String getSenderId();

    String getSenderName();

    String getBeneficiaryCode();

    void showConfirmDialog();

    String getBeneficiaryName();

    String getBankName();

    String getIfscCode();

    void showAmountError();

    void hideLoader();
}
