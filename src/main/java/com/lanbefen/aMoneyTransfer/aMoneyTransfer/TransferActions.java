/*
 * Actions the transfer screen asks of its presenter: amount validation, then submitting.
 */
package com.lanbefen.aMoneyTransfer.aMoneyTransfer;

public interface TransferActions {
    public void submitTransfer();
    public void validateAmount();
}
