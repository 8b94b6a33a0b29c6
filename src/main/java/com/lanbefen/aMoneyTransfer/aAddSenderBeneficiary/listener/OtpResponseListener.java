package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.listener;

import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter.BeneficiaryView;

/**
 * Receives the verify-OTP and resend-OTP replies; the callbacks are those of BeneficiaryView.
 */
public interface OtpResponseListener extends BeneficiaryView {
}
