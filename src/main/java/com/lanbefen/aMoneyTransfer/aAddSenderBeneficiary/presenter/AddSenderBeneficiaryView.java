package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter;

/**
 * The add/OTP callbacks under the name the sender search screen implements; they are those of
 * BeneficiaryView.
 */
public interface AddSenderBeneficiaryView extends BeneficiaryView {
}
