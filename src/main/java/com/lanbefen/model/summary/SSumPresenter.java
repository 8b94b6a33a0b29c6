/*
 * Loads a sales summary for an agent code and mobile number through RechargeApi and reports the
 * result to the public callback field, which must be set before loadSummary is called.
 */
package com.lanbefen.model.summary;

import android.util.Log;

import com.lanbefen.model.RechargeApi;
import com.lanbefen.model.SSumResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class SSumPresenter {

    public SSumCallback callback = null;

    public void loadSummary(String agentcode, String mobileNo) {
        Call<SSumResponse> call = RechargeApi.retrofit.create(RechargeApi.class).getSalesSummary(agentcode, mobileNo);
        call.enqueue(new Callback<SSumResponse>() {
            @Override
            public void onResponse(Call<SSumResponse> call, Response<SSumResponse> response) {
                // Logs only the HTTP code here; the body is logged only on the success path.
                Log.i("SSumResponse:", "" + response.code());
                try {
                    // 200 and 404 have their own handling; any other value, and onFailure below,
                    // reach the callback's onFailure with a plain message.
                    if (response.code() == HttpURLConnection.HTTP_OK) {

                        // Status is matched ignoring case. Only SUCCESS with a non-empty body
                        // reaches onSuccess; every other 200 reply, including SUCCESS with an
                        // empty body, passes the body text to onFailure.
                        if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                            Log.i("onResponseBody", response.body().getBody());
                            callback.onSuccess(response.body().getBody());
                        } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                            callback.onFailure(response.body().getBody());
                        } else {
                            callback.onFailure(response.body().getBody());
                        }
                    } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        // 404 is the only code with its own callback method, and that method
                        // carries no text.
                        callback.onNotFound();
                    } else {
                        callback.onFailure(Messages.serverErrorMessage);
                    }
                } catch (Exception e) {
                    // An exception, for example from a null body with HTTP 200, is only printed;
                    // no callback method is called, so the caller receives no result for that
                    // request.
                    e.printStackTrace();
                }

            }


            @Override
            public void onFailure(Call<SSumResponse> call, Throwable t) {
                Log.i("SSumResponse:", "In failure response");
                callback.onFailure(Messages.connectionErrorMessage);
            }

        });

    }

}
