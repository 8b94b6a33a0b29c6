package com.lanbefen.downline;

/**
 * Callback used to get the server response
 */
public interface DownlineCallback {

     /**
      * Starts the request; the outcome comes back through the methods below.
      */
     void fetchBalance();

    public abstract void onBalanceSuccess(String successMessage);

    public abstract void onBalanceStart();

    public abstract void onBalanceError(String errorMessage);
    /**
     * Receives the still-encrypted response body.
     */
    public void onBalanceResponse(String body);
}
