package com.lanbefen.recharge;

/**
 * Callbacks for the replies to recharge requests: a message, the recharge result, the operator
 * list, the last transactions and a failure.
 */
public interface RechargeListener {
    void onStart();
    void showMessage(String message);
    void onRechargeSuccess(String encryptedResponse);
    void parseOperators(String encryptedResponse);
    void parseTransactions(String encryptedTransactions);
    void onRequestFailed(String encryptedResponse);
}
