/*
 * Sends three kinds of request (transfer, report and receipt) asynchronously through the Retrofit
 * clients held on MoneyTransferApi, and routes each outcome to whichever listener sits in the
 * matching public field. Each handler sorts a reply the same way: a non-200 code goes to the error
 * or empty path with a generic message; a case-insensitive "SUCCESS" status with a non-empty body
 * goes to success; any other status except "FAILURE" with an empty body goes to the error or empty
 * path carrying that empty body; everything else goes to failure with the body. A transport
 * failure or an exception while handling goes to the error or empty path with the generic message.
 * The listener field is read without a null check when the reply arrives, so the caller must set
 * it before calling.
 */
package com.lanbefen.aMoneyTransfer.aMoneyTransfer.api;

import android.util.Log;

import com.lanbefen.aMoneyTransfer.aMoneyTransfer.response.MoneyTransferResponse;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportPresenterImpl;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptPresenterImpl;
import com.lanbefen.userContent.Messages;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * It's a controller for money transfer api call
 */
public class MoneyTransferController {

    /**
     * Receives the outcome of transferMoney. It is read only when the callback runs, so replacing
     * it before the reply arrives sends the result to the new object.
     */
    public MoneyTransferCallback transferCallback = null;
    /**
     * Receives the outcome of fetchTransferReport.
     */
    public MoneyTransferReportPresenterImpl reportListener = null;
    /**
     * Receives the outcome of fetchReceipt.
     */
    public MoneyTransferReceiptPresenterImpl receiptListener = null;

    /**
     * It's a method to perform money transfer operation
     */
    public void transferMoney(String data, String key) {


        // A new service proxy is built from the shared transferRetrofit on each call. enqueue
        // returns at once, and the result comes later through the Callback; on Android, Retrofit
        // delivers it on the main thread by default.
        MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class).transferMoneyCall(data, key)
                .enqueue(new Callback<MoneyTransferResponse>() {
                    @Override
                    public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                        try {
                            // Any code other than 200, including other 2xx codes such as 204,
                            // takes this path before the body is read.
                            if (response.code() != HttpURLConnection.HTTP_OK) {
                                transferCallback.onEmptyResponse(Messages.SOMETHING_WENT_WRONG_MSG);
                            } else {

                                // A null body, status or inner body throws here; the catch below
                                // reports it as a generic error.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                                    Log.i("onResponseBody", response.body().getBody());
                                    transferCallback.onSuccess(response.body().getBody());

                                } else if (!response.body().getStatus().equalsIgnoreCase("FAILURE") && response.body().getBody().equals("")) {
                                    transferCallback.onEmptyResponse(response.body().getBody());

                                } else {
                                    // Reached for a "FAILURE" status with any body, and for any
                                    // other status except "SUCCESS" with a non-empty body; for
                                    // example, "PENDING" with "x" gives onFailure("x").
                                    Log.i("onResponseBody", response.body().getBody());
                                    transferCallback.onFailure(response.body().getBody());
                                }

                            }
                        } catch (Exception ex) {
                            // Exceptions are printed and reported as a generic error.
                            ex.printStackTrace();
                            transferCallback.onEmptyResponse(Messages.SOMETHING_WENT_WRONG_MSG);
                        }
                    }

                    @Override
                    public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                        // String.valueOf: Log.i with a null message throws, which would skip the
                        // error callback below.
                        Log.i("onFailure", String.valueOf(t.getMessage()));
                        transferCallback.onEmptyResponse(Messages.SOMETHING_WENT_WRONG_MSG);

                    }
                });

    }

    /**
     * Uses reportRetrofit, not transferRetrofit, because the report endpoint is resolved against
     * ApiUrls.BASE_URL. It applies the same sorting as transferMoney, but the empty and error
     * cases both go to onErrorResponse.
     */
    public void fetchTransferReport(String data, String key) {

        MoneyTransferApi.reportRetrofit.create(MoneyTransferApi.class).getTransferReport(data, key).enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    if (response.code() != HttpURLConnection.HTTP_OK) {

                        reportListener.onErrorResponse(Messages.SOMETHING_WENT_WRONG_MSG);

                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                        Log.i("onResponseBody", response.body().getBody());
                        reportListener.onSuccessResponse(response.body().getBody());

                    } else if (!response.body().getStatus().equalsIgnoreCase("FAILURE") && response.body().getBody().equals("")) {

                        // A non-failure status with an empty body passes "" as the error message
                        // rather than the generic text.
                        reportListener.onErrorResponse(response.body().getBody());

                    } else {

                        Log.i("onResponseBody", response.body().getBody());
                        reportListener.onFailureResponse(response.body().getBody());

                    }
                } catch (Exception ex) {
                    // A null body or status lands here, as well as any exception thrown by the
                    // listener itself.
                    ex.printStackTrace();
                    reportListener.onErrorResponse(Messages.SOMETHING_WENT_WRONG_MSG);
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {

                Log.i("onFailure", String.valueOf(t.getMessage()));
                reportListener.onErrorResponse(Messages.SOMETHING_WENT_WRONG_MSG);

            }

        });

    }

    /**
     * The receipt endpoint lives under the same service as the transfer, so this uses
     * transferRetrofit.
     */
    public void fetchReceipt(String data, String key) {

        MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class).getTransactionReceipt(data, key).enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {

                try {
                    if (response.code() != HttpURLConnection.HTTP_OK) {

                        receiptListener.onErrorResponse(Messages.SOMETHING_WENT_WRONG_MSG);

                    } else if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                        Log.i("onResponseBody", response.body().getBody());
                        receiptListener.onSuccessResponse(response.body().getBody());

                    } else if (!response.body().getStatus().equalsIgnoreCase("FAILURE") && response.body().getBody().equals("")) {

                        // As in the report handler, the empty string itself is forwarded as the
                        // error message.
                        receiptListener.onErrorResponse(response.body().getBody());

                    } else {

                        Log.i("onResponseBody", response.body().getBody());
                        receiptListener.onFailureResponse(response.body().getBody());

                    }
                } catch (Exception ex) {
                    // Failures inside the handlers are printed and reported as a generic error.
                    ex.printStackTrace();
                    receiptListener.onErrorResponse(Messages.SOMETHING_WENT_WRONG_MSG);
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {

                Log.i("onFailure", String.valueOf(t.getMessage()));
                receiptListener.onErrorResponse(Messages.SOMETHING_WENT_WRONG_MSG);

            }

        });

    }
}
