package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter;

/**
 * Sender's view
 */
public interface SenderView {
    /**
     * Implemented by the screen that registers or looks up a sender.
     */
    void onSenderAdded(String msg); //success callback
    void onSenderFailed(String msg); //failure callback
    void onError(String msg); //error callback
    /**
     * Receives the raw body text of a successful search.
     */
    void onSenderFetched(String msg);
}
