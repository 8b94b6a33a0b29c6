/*
 * Sends the encrypted sales summary request through the RechargeApi Retrofit service and turns
 * each response into one listener call. A non-200 code or a network failure gives the generic
 * server error. A body whose status is SUCCESS or FAILURE, in any letter case, with non-empty
 * content goes to onSuccess or onFailure; any other status text is shown as the message. listener
 * must be set before requestSummary is called, since every path calls it.
 */
package com.lanbefen.report.salesSummaryReport.remote;

import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class SummaryRequester {

    public SummaryCallback listener = null;

    public void requestSummary(String encodedString, String securePayload) {

        // enqueue returns at once and runs the call in the background; both callbacks fire later.
        RechargeApi.retrofit.create(RechargeApi.class).getSalesSummaryReport(encodedString, securePayload).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                try {
                    DebugLogger logger = new DebugLogger();

                    // Only exactly 200 counts as success here; other 2xx codes such as 201 also
                    // end in the server error.
                    if (response.code() != HttpURLConnection.HTTP_OK) {

                        listener.showError(Messages.SERVER_ERROR);
                        return;

                    }

                    // A null body or null status throws, and the catch shows the server error.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response
                            .body().getBody().equals("")) {

                        logger.log("onResponseBody", response
                                .body().getBody());

                        listener.onSuccess(response
                                .body().getBody());


                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response
                            .body().getBody().equals("")) {

                        logger.log("onResponseBodyF", response
                                .body().getBody());

                        listener.onFailure(response
                                .body().getBody());

                    } else {
                        logger.log("onResponseBodyElse", response
                                .body().getBody());

                        // A status such as "PENDING", or SUCCESS with an empty body, ends here,
                        // and the status string itself is shown.
                        listener.showError(response.body().getStatus());
                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                    listener.showError(Messages.SERVER_ERROR);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                DebugLogger logger = new DebugLogger();

                logger.log("onFailure", t.getMessage());
                listener.showError(Messages.SERVER_ERROR);

            }
        });


    }
}
