package com.lanbefen.cashCollection.network;

import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportPresenter;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import d.e;
import d.p;

/**
 * Sends the cash collection requests and routes each outcome to a callback. Set the callback or
 * reportCallback before calling, since neither is checked for null.
 */
public class CashCollectionApi {

    public CashCollectionApiCallback callback = null;
    public CashCollectionReportPresenter reportCallback = null;

    /**
     * Requesting Downline details
     *
     * @param body       encrypted request data
     */
    public void requestDownline(String memberName, String body) {

        // The call runs asynchronously, and the result arrives in one of the two a(...) methods
        // below.
        RechargeApi.client.a(RechargeApi.class).getDownlineMembers(memberName, body).a(new e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    // Only HTTP 200 is read as a server answer; any other code gives the generic
                    // error.
                    if (response.a() == 200) {
                        // Success or failure is passed on only with a non-empty body. An empty
                        // body, or any other status, sends the status text itself to selectMember
                        // as the message.
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            debugLogger.log("onResponseBody", response.b().getBody());
                            callback.onDownlineSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            debugLogger.log("onResponseBodyF", response.b().getBody());
                            callback.onDownlineFailure(response.b().getBody());
                        } else {
                            debugLogger.log("onResponseBodyElse", response.b().getBody());
                            callback.selectMember(response.b().getStatus());
                        }
                    } else {
                        callback.selectMember(Messages.GENERIC_ERROR);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Called when the transport fails with no HTTP response, for example with no network.
            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                // Log error here since request failed
                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure", t.getMessage());
                callback.selectMember(Messages.GENERIC_ERROR);
            }
        });
    }

    /**
     * Same handling as requestDownline, but results go to the cash collection callbacks.
     * Unexpected statuses also reach selectMember, which shows an error.
     */
    public void submitCashCollection(String amount, String body) {
        RechargeApi.client.a(RechargeApi.class).insertCashCollection(amount, body).a(new e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            debugLogger.log("onResponseBody", response.b().getBody());
                            callback.onCashCollectionSuccess(response.b().getBody());
                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            debugLogger.log("onResponseBodyF", response.b().getBody());
                            callback.onCashCollectionFailure(response.b().getBody());
                        } else {
                            debugLogger.log("onResponseBodyElse", response.b().getBody());
                            callback.selectMember(response.b().getStatus());
                        }
                    } else {
                        callback.selectMember(Messages.GENERIC_ERROR);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                // Log error here since request failed
                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure", t.getMessage());
                callback.selectMember(Messages.GENERIC_ERROR);
            }
        });
    }

    /**
     * Results go to reportCallback, not callback, so that field must be set for this request.
     */
    public void requestReport(String data, String body) {
        RechargeApi.client.a(RechargeApi.class).getCashCollectionReport(data, body).a(new e<ApiResponse>() {
            @Override
            public void a(d.c_2<ApiResponse> call, p<ApiResponse> response) {
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    if (response.a() == 200) {
                        if (response.b().getStatus().equalsIgnoreCase("SUCCESS") && !response.b().getBody().equals("")) {
                            debugLogger.log("onResponseBody", response.b().getBody());
                            reportCallback.onReportSuccess(response.b().getBody());

                        } else if (response.b().getStatus().equalsIgnoreCase("FAILURE") && !response.b().getBody().equals("")) {
                            debugLogger.log("onResponseBodyF", response.b().getBody());
                            reportCallback.onReportFailure(response.b().getBody());

                        } else {
                            debugLogger.log("onResponseBodyElse", response.b().getBody());
                            reportCallback.onReportError(response.b().getStatus());

                        }
                    } else {
                        reportCallback.onReportError(Messages.GENERIC_ERROR);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void a(d.c_2<ApiResponse> call, Throwable t) {
                // Log error here since request failed
                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure", t.getMessage());
                reportCallback.onReportError(Messages.GENERIC_ERROR);

            }
        });
    }
}
