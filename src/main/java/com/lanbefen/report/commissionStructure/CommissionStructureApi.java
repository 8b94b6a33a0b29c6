/*
 * Fetches the downline member list over Retrofit and routes the reply to CommissionPresenterImpl
 * by status. A SUCCESS body is parsed as downlines, a FAILURE body is decrypted as a server error,
 * and anything else shows the status text.
 */
package com.lanbefen.report.commissionStructure;

import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class CommissionStructureApi {
    /**
     * Must be set before fetchCommissions, since both callbacks call into it.
     */
    public  CommissionPresenterImpl presenter=null;
    public void fetchCommissions(String hostname,String nonce){
        Call<ApiResponse> downlineCall = RechargeApi.retrofit.create(RechargeApi.class).getDownlineMembers(hostname,nonce);
        downlineCall.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                try{
                    DebugLogger debugLogger = new DebugLogger();
                    // A non-200 reply or one without a body shows the server error.
                    if (response.code() != HttpURLConnection.HTTP_OK || response.body() == null) {
                        presenter.showMessage(Messages.SERVER_ERROR);
                        return;
                    }
                    // Status is compared ignoring case, so "Success" also matches. A SUCCESS or
                    // FAILURE reply with an empty body falls to the last branch, which shows the
                    // status string itself, for example "Success".
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                        debugLogger.log("onResponseBody",response.body().getBody());
                        presenter.parseDownlines(response.body().getBody());

                    } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                        debugLogger.log("onResponseBody",response.body().getBody());
                        presenter.showServerError(response.body().getBody());
                    } else {
                        debugLogger.log("onResponseBody",response.body().getBody());
                        presenter.showMessage(response.body().getStatus());
                    }
                }catch (Exception e){
                    // Any exception while reading the reply is only printed, so the screen gets no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                // A transport failure, such as no connection or a timeout, shows the network error
                // message.
                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure",t.getMessage());
                presenter.showMessage(Messages.networkError);

            }
        });
    }
}
