package com.lanbefen.cashCollection.network;

/**
 * Receives the outcomes of the downline and cash collection requests. Every body passed in is
 * still encrypted.
 */
public interface CashCollectionApiCallback {
    /**
     * Using to show appropriate message to user
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * If the downline search operation is success,
     * the encrypted list of downline members is returned
     *
     * @param body Encrypted response body
     */
    void onDownlineSuccess(String body);

    /**
     * If the downline search operation fails
     *
     * @param body Encrypted response body
     */
    void onDownlineFailure(String body);

    /**
     * @param body Encrypted response body from server
     */
    void onCashCollectionSuccess(String body);

    /**
     * @param body Encrypted response body from server
     */
    void onCashCollectionFailure(String body);


}
