/*
 * Defines the calls the commission screen and its network classes make on the presenter.
 */
package com.lanbefen.report.commissionStructure;

public interface CommissionPresenter {
    void requestCommissions();
    void parseCommissions(String commissions);
    void hideProgress();
    void showServerMessage(String message);
    void refreshCommissions();
    void showMessage(String msg);
    void submitRequest();
}
