/*
 * Declares the operations a beneficiary screen's presenter offers: starting requests to load
 * sender details, delete a beneficiary, verify an account and check an OTP, plus handlers that
 * take the server's raw reply strings for each outcome.
 */
package com.lanbefen.aMoneyTransfer.beneficiary;

public interface BeneficiaryPresenter {
    void loadSenderDetails();

    void deleteBeneficiary(Integer beneficiaryId);

    /**
     * Takes every field of the row separately rather than a BeneficiaryDetails object.
     */
    void verifyBeneficiaryAccount(Integer beneficiaryId, Integer senderId, String beneficiaryName, String senderMobileNumber, String accountNumber, String bankName, String iFSCCode);

    void handleDeleteBeneResponse(String response);

    void verifyOtp(String otp, String senderID, String beneID);

    void handleSenderDetailsFail(String response);

    void handleDeleteBeneResult(String response);

    void handleSenderDetailsFailResult(String response);

    void handleSenderDetailsResponse(String response);

    void handleSenderDetailsError(String response);

    void handleErrorAlert(String alert);

    void handleVerifyAccountResponse(String response);

    void handleVerifyBeneAccountFail(String response);
}
