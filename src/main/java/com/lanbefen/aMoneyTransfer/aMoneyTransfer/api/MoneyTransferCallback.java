package com.lanbefen.aMoneyTransfer.aMoneyTransfer.api;

/**
 * It's a callback for money transfer
 */
public interface MoneyTransferCallback {

    /**
     * Called with the server body when the reply is not a non-empty SUCCESS.
     */
    void onFailure(String body);

    void onSuccess(String body);

    /**
     * Called with a fixed message on transport or HTTP errors, or with an empty body.
     */
    void onEmptyResponse(String body);
}
