package com.lanbefen.balanceRequest.api;

import android.util.Log;

import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestPresenterImpl;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

/**
 * Sends the balance request report, accept and reject calls and routes each reply to presenter,
 * which must be set before calling. Every reply first hides the loading.
 */
public class BalanceRequestApi {
    /**
     * This must be set before any request. Every reply path calls into it with no null check.
     */
    public BalanceRequestPresenterImpl presenter = null;

    /** Loads the balance request report: rows go to onReportReceived, a refusal to onFetchError. */
    public void requestReport(String reqData, String userkey) {
        enqueue(RechargeApi.retrofit.create(RechargeApi.class).getBalanceRequestReport(reqData, userkey), true);
    }

    /** Accepts a request: the answer goes to onActionSuccess, a refusal to onActionFailure. */
    public void acceptRequest(String reqData, String userkey) {
        enqueue(RechargeApi.retrofit.create(RechargeApi.class).acceptBalanceRequest(reqData, userkey), false);
    }

    /** Rejects a request; replies as for accept. */
    public void rejectRequest(String reqData, String userkey) {
        enqueue(RechargeApi.retrofit.create(RechargeApi.class).rejectBalanceRequest(reqData, userkey), false);
    }

    /**
     * The report flag picks which presenter pair receives SUCCESS and FAILURE replies:
     * onReportReceived and onFetchError for the listing, or onActionSuccess and onActionFailure
     * for accept and reject.
     */
    private void enqueue(Call<ApiResponse> call, final boolean report) {
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                // Loading is hidden before any branch, so every outcome, errors included, ends it.
                presenter.hideLoading();
                // A non-200 code or a missing body gives the generic server message, and the body
                // is never read.
                if (response.code() != HttpURLConnection.HTTP_OK || response.body() == null) {
                    presenter.onError(Messages.SERVER_ERROR);
                    return;
                }
                // String.valueOf turns a null status into "null", which falls through to onError
                // instead of throwing.
                String status = String.valueOf(response.body().getStatus());
                Log.i("BalanceRequestResponse", status);
                if (status.equalsIgnoreCase("SUCCESS")) {
                    if (report) {
                        presenter.onReportReceived(response.body().getBody());
                    } else {
                        presenter.onActionSuccess(response.body().getBody());
                    }
                } else if (status.equalsIgnoreCase("FAILURE") || status.equalsIgnoreCase("FAIL")) {
                    if (report) {
                        presenter.onFetchError(response.body().getBody());
                    } else {
                        presenter.onActionFailure(response.body().getBody());
                    }
                } else {
                    // Any other status passes the raw body to onError.
                    presenter.onError(response.body().getBody());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                presenter.hideLoading();
                // Transport failures show the fixed network message, and nothing from t reaches
                // the user.
                presenter.onError(Messages.NETWORK_ERROR);
            }
        });
    }
}
