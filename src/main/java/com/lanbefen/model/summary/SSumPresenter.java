package com.lanbefen.model.summary;

import android.util.Log;

import com.lanbefen.model.RechargeApi;
import com.lanbefen.model.SSumResponse;

import d.c_2;
import d.e;
import d.p;

/**
 * Loads the sales summary and reports through callback, which must be set before loadSummary runs.
 */
public class SSumPresenter {

    public SSumCallback callback = null;

    public void loadSummary(String agentcode, String mobileNo) {
        c_2<SSumResponse> call = RechargeApi.retrofit.a(RechargeApi.class).getSalesSummary(agentcode, mobileNo);
        call.a(new e<SSumResponse>() {
            @Override
            public void a(c_2<SSumResponse> call, p<SSumResponse> SSumResponse) {
                Log.i("SSumResponse:", "" + SSumResponse.a());
                try {
                    // Only 200 and 404 reach the callback. Any other value, and the overload at
                    // 45, only log, so the caller hears nothing.
                    if (SSumResponse.a() == 200) {

                        // Status is matched ignoring case. A SUCCESS with an empty body drops to
                        // the last branch and is reported through onFailure.
                        if (SSumResponse.b().getStatus().equalsIgnoreCase("SUCCESS") && !SSumResponse.b().getBody().equals("")) {
                            Log.i("onResponseBody", SSumResponse.b().getBody());
                            callback.onSuccess(SSumResponse.b().getBody());
                        } else if (SSumResponse.b().getStatus().equalsIgnoreCase("FAILURE") && !SSumResponse.b().getBody().equals("")) {
                            callback.onFailure(SSumResponse.b().getBody());
                        } else {
                            callback.onFailure(SSumResponse.b().getBody());
                        }
                    } else if (SSumResponse.a() == 404) {
                        callback.onNotFound();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


            @Override
            public void a(c_2<SSumResponse> call, Throwable t) {
                Log.i("SSumResponse:", "In failure response");
            }

        });

    }

}
