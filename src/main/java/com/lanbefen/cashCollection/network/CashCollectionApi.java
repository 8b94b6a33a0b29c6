/*
 * Sends the three cash collection requests through the shared Retrofit RechargeApi and routes each
 * asynchronous reply to a listener field. requestDownline and submitCashCollection report to
 * callback, and requestReport reports to reportCallback, so the matching field must be assigned
 * before the call is made. Each reply is sorted the same way. An HTTP 200 with status SUCCESS or
 * FAILURE and a non-empty body goes to the matching success or failure method with the body still
 * encrypted. Every other outcome ends in a single message or error call.
 */
package com.lanbefen.cashCollection.network;

import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportPresenter;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class CashCollectionApi {

    /**
     * Receives downline and submission results; the presenter creates a new instance for each
     * request and assigns itself here just before calling.
     */
    public CashCollectionApiCallback callback = null;
    /**
     * Used only by requestReport; its success, failure and error methods take the same roles as
     * the callback methods above.
     */
    public CashCollectionReportPresenter reportCallback = null;

    /**
     * Requesting Downline details
     *
     * @param body       encrypted request data
     */
    public void requestDownline(String memberName, String body) {

        // The call runs asynchronously, and the result arrives in one of the two methods below,
        // onResponse or onFailure.
        RechargeApi.retrofit.create(RechargeApi.class).getDownlineMembers(memberName, body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Any exception in this block, such as one from a missing response body, is only
                // printed, and no callback hears about that reply.
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // Success or failure is passed on only with a non-empty body. An empty
                        // body, or any other status, sends the status text itself to showMessage
                        // as the message.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLogger.log("onResponseBody", response.body().getBody());
                            callback.onDownlineSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            debugLogger.log("onResponseBodyF", response.body().getBody());
                            callback.onDownlineFailure(response.body().getBody());
                        } else {
                            debugLogger.log("onResponseBodyElse", response.body().getBody());
                            // Example: status SUCCESS with an empty body lands here, so the word
                            // SUCCESS itself reaches the presenter's showMessage, which shows it
                            // in the error dialog.
                            callback.showMessage(response.body().getStatus());
                        }
                    } else {
                        // Any non-200 code, for example 500 or 404, is reported as the generic
                        // error text; the server's own status is not passed on.
                        callback.showMessage(Messages.GENERIC_ERROR);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Log error here since request failed
                DebugLogger debugLogger = new DebugLogger();
                // Runs when no HTTP response arrives, such as on a network failure; the
                // throwable's message is only logged, and the user sees the generic error.
                debugLogger.log("onFailure", t.getMessage());
                callback.showMessage(Messages.GENERIC_ERROR);
            }
        });
    }

    /**
     * Same handling as requestDownline, but results go to the cash collection callbacks.
     * Unexpected statuses also reach showMessage, which shows an error.
     */
    public void submitCashCollection(String amount, String body) {
        // Replies go to onCashCollectionSuccess or onCashCollectionFailure; the presenter passes
        // its encrypted JSON request as the first argument and the encrypted payload as the
        // second.
        RechargeApi.retrofit.create(RechargeApi.class).insertCashCollection(amount, body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // The status comparison ignores case, so success or Success also takes
                        // this branch.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLogger.log("onResponseBody", response.body().getBody());
                            callback.onCashCollectionSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            debugLogger.log("onResponseBodyF", response.body().getBody());
                            callback.onCashCollectionFailure(response.body().getBody());
                        } else {
                            debugLogger.log("onResponseBodyElse", response.body().getBody());
                            callback.showMessage(response.body().getStatus());
                        }
                    } else {
                        callback.showMessage(Messages.GENERIC_ERROR);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Log error here since request failed
                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure", t.getMessage());
                callback.showMessage(Messages.GENERIC_ERROR);
            }
        });
    }

    /**
     * Sorts replies the same way, but every outcome other than a usable SUCCESS or FAILURE body
     * goes to onReportError, including non-200 codes and transport failures.
     */
    public void requestReport(String data, String body) {
        RechargeApi.retrofit.create(RechargeApi.class).getCashCollectionReport(data, body).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            debugLogger.log("onResponseBody", response.body().getBody());
                            reportCallback.onReportSuccess(response.body().getBody());

                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            debugLogger.log("onResponseBodyF", response.body().getBody());
                            reportCallback.onReportFailure(response.body().getBody());

                        } else {
                            debugLogger.log("onResponseBodyElse", response.body().getBody());
                            // Here the status text itself, not the generic message, is passed as
                            // the error.
                            reportCallback.onReportError(response.body().getStatus());

                        }
                    } else {
                        reportCallback.onReportError(Messages.GENERIC_ERROR);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // Log error here since request failed
                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure", t.getMessage());
                reportCallback.onReportError(Messages.GENERIC_ERROR);

            }
        });
    }
}
