/*
 * Lets the presenter read form values, fixed request values and the selected operator. It also
 * lets the presenter report loader state, validation errors, fetched bill details, messages and
 * payment results without touching Android widgets.
 */
package com.lanbefen.recharge.electricity;

public interface ElectricityView {
    void showLoader();

    String getConsumerNumber();

    String getServiceId();

    String getRechargePin();

    String getMobileNumber();

    void showMessage(String message);

    void showMobileError();

    void hideLoader();

    void showBillDetails(BillDetails billDetails);

    String getConsumerName();

    String getBillingUnit();

    String getProcessingCycle();

    String getAmount();

    void showConsumerError();

    void showPaymentResult(String message);

    String getOperatorId();

    Integer getOperatorPosition();

    void showOperatorRequired();

    void showAmountError();
}
