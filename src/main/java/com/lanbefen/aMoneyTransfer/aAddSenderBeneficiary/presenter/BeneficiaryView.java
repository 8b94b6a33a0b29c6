/*
 * Callbacks that BeneficiaryPresenter invokes with the server's body text or an error message
 * after beneficiary requests.
 */
package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter;

/**
 * Beneficiary's view
 */
public interface BeneficiaryView {
    void onBeneficiaryAdded(String msg); //success callback
    void onBeneficiaryFailed(String msg); //failure callback
    void showError(String msg);
    void onBeneficiaryUpdated(String msg);
    void onBeneficiaryUpdateFailed(String msg);
}
