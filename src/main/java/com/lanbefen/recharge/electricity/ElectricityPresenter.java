/*
 * Actions the fragment triggers, validate-and-fetch and validate-and-pay, plus handlers that turn
 * server replies into view updates.
 */
package com.lanbefen.recharge.electricity;

public interface ElectricityPresenter {
    void validateAndPay();
    void parseBillMessage(String response);
    void parsePaymentResponse(String response);
    void onMessage(String message);
    void hideLoader();
    void parseBillDetails(String response);
    void onPayFailure(String response);
    void validateAndFetch();
}
