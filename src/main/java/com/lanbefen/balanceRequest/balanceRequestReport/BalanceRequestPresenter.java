/*
 * Declares what a view calls to load, accept or reject balance requests, and the callbacks that
 * return results or errors.
 */
package com.lanbefen.balanceRequest.balanceRequestReport;

import com.lanbefen.model2.BalanceRequest;

public interface BalanceRequestPresenter {
    void requestReport();
    void acceptRequest(BalanceRequest balanceRequest);
    void rejectRequest(Integer RequestId);
    void onError(String cause);
    void onReportReceived(String data);
    void  hideLoading();
    void  onFetchError(String data);
}
