/*
 * Lists what a beneficiary screen must do for its presenter: supply the sender's mobile number,
 * and show beneficiaries, a verified account, messages, resend results, not-found and empty states
 * or errors, or hide progress.
 */
package com.lanbefen.aMoneyTransfer.beneficiary;

import com.lanbefen.aMoneyTransfer.response.BeneficiaryDetails;
import com.lanbefen.aMoneyTransfer.response.BeneficiaryNameStatusResponse;

import java.util.List;

public interface BeneficiaryView {

    String getMobileNumber();

    void showVerifiedAccount(BeneficiaryNameStatusResponse beneficiaryNameStatusResponse);

    void showMessage(String message);

    void showBeneficiaries(List<BeneficiaryDetails> beneficiaries);

    void showResendResult(String message);

    void showSenderNotFound();

    void showBeneficiaryNotFound();

    void showEmptyResponse();

    void showError(String response);

    void hideProgress();
}
