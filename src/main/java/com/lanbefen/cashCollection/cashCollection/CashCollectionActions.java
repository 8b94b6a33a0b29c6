/*
 * Actions the cash collection screen asks its presenter to perform.
 */
package com.lanbefen.cashCollection.cashCollection;

public interface CashCollectionActions {
    void loadDownline();
    void validateAndConfirm();
    void submitCashCollection();
}
