/*
 * Sends four money-transfer requests (getSenderDetails, deleteBeneficiary, verifyRegistration,
 * verifyAccount) through the shared Retrofit service and turns each asynchronous reply into
 * exactly one call on the presenter held in listener. Every method follows the same path: build
 * the MoneyTransferApi service, pass jsonReq and keyData, enqueue, then in onResponse split first
 * on HTTP 200 and then on the reply's case-insensitive SUCCESS or FAILURE status with non-empty
 * data. Besides the endpoint, only the SUCCESS and FAILURE handlers differ between the four
 * methods. Every other outcome goes to handleErrorAlert with the status text, Messages.serverError
 * or Messages.connectionError.
 */
package com.lanbefen.aMoneyTransfer.client;

import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter.BeneficiaryView;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.api.MoneyTransferApi;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.response.MoneyTransferResponse;
import com.lanbefen.aMoneyTransfer.beneficiary.BeneficiaryPresenter;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.Messages;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class  AccountRemoteClient {
    /**
     * Every path of every callback calls this presenter without a null check, so it has to be
     * assigned before any enqueued reply comes back.
     */
    public BeneficiaryPresenter listener = null;
    public BeneficiaryView beneficiaryView = null;

    /**
     * Looks up a sender and its beneficiaries; the reply arrives later on the callback, not on return.
     */
    public void getSenderDetails(String jsonReq,String keyData) {
        // Each run builds a MoneyTransferApi proxy from the shared transferRetrofit instance,
        // sends jsonReq and keyData unchanged, and enqueues the call.
        MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class)
                .getSenderDetails(jsonReq,keyData)
                .enqueue(new Callback<MoneyTransferResponse>() {

                    @Override
                    public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                        // Any exception here, including a null status or data, is printed and
                        // reported as the generic server error.
                        try {
                            DebugLogger debugLogger = new DebugLogger();

                            // Only exactly 200 counts as a readable reply; 201 or 500 alike skip
                            // the body and show Messages.serverError. Testing the code first also
                            // keeps body(), which Retrofit leaves null for non-2xx replies, from
                            // being read on error statuses.
                            if (response.code() == HttpURLConnection.HTTP_OK) {

                                // Status is matched ignoring case, so "success" routes here too,
                                // but only if the data is not the empty string; status "SUCCESS"
                                // with data "" fails both tests and reaches the else branch.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                                    debugLogger.log("onResponseBody", response.body().getBody());
                                    listener.handleSenderDetailsResponse(response.body().getBody());

                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                    // FAILURE with non-empty data hands that data to
                                    // handleSenderDetailsError instead of a generic alert; an
                                    // empty FAILURE also falls to the else branch.
                                    debugLogger.log("onResponseBodyF", response.body().getBody());
                                    listener.handleSenderDetailsError(response.body().getBody());

                                } else {
                                    debugLogger.log("onResponseBodyElse", response.body().getBody());
                                    // Catch-all: any other status, or SUCCESS or FAILURE with
                                    // empty data, passes the status string itself as the alert
                                    // text, so "SUCCESS" with data "" is shown as "SUCCESS".
                                    listener.handleErrorAlert(response.body().getStatus());
                                }

                            } else {
                                listener.handleErrorAlert(Messages.serverError);
                                return;
                            }

                        } catch (Exception e) {
                            // The handler calls sit inside the try, so an exception thrown by the
                            // presenter's own handler also ends here and is turned into a
                            // serverError alert.
                            e.printStackTrace();
                            listener.handleErrorAlert(Messages.serverError);
                        }

                    }

                    @Override
                    public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {

                        DebugLogger debugLogger = new DebugLogger();
                        debugLogger.log("onFailure", t.getMessage());
                        // Retrofit calls this when no HTTP response was obtained or the request or
                        // reply could not be processed; this method maps every such case to
                        // connectionError, never serverError.
                        listener.handleErrorAlert(Messages.connectionError);
                    }
                });
    }

    /**
     * Deletes a beneficiary, with the same status and data rules as getSenderDetails.
     */
    public void deleteBeneficiary(String jsonReq,String keyData) {
        MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class)
                .deleteBeneficiary(jsonReq,keyData)
                .enqueue(new Callback<MoneyTransferResponse>() {

                    @Override
                    public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                        try {
                            DebugLogger debugLogger = new DebugLogger();

                            if (response.code() == HttpURLConnection.HTTP_OK) {

                                // SUCCESS data goes to handleDeleteBeneResult; FAILURE data goes
                                // to handleSenderDetailsFailResult.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                                    debugLogger.log("onResponseBody", response.body().getBody());
                                    listener.handleDeleteBeneResult(response.body().getBody());

                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                    debugLogger.log("onResponseBodyF", response.body().getBody());
                                    listener.handleSenderDetailsFailResult(response.body().getBody());

                                } else {
                                    debugLogger.log("onResponseBodyElse", response.body().getBody());
                                    listener.handleErrorAlert(response.body().getStatus());
                                }

                            } else {
                                listener.handleErrorAlert(Messages.serverError);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.handleErrorAlert(Messages.serverError);
                        }

                    }

                    @Override
                    public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {

                        DebugLogger debugLogger = new DebugLogger();
                        debugLogger.log("onFailure", t.getMessage());
                        listener.handleErrorAlert(Messages.connectionError);
                    }
                });
    }

    /**
     * Verifies the OTP sent for a registration; the branch order and empty-data rule match getSenderDetails.
     */
    public void verifyRegistration(String jsonReq,String keyData) {
        MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class)
                .verifyRegistration(jsonReq,keyData)
                .enqueue(new Callback<MoneyTransferResponse>() {

                    @Override
                    public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                        try {
                            DebugLogger debugLogger = new DebugLogger();

                            if (response.code() == HttpURLConnection.HTTP_OK) {

                                // SUCCESS data goes to handleDeleteBeneResponse; FAILURE data goes
                                // to handleSenderDetailsFail.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                                    debugLogger.log("onResponseBody", response.body().getBody());
                                    listener.handleDeleteBeneResponse(response.body().getBody());

                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                    debugLogger.log("onResponseBodyF", response.body().getBody());
                                    listener.handleSenderDetailsFail(response.body().getBody());

                                } else {
                                    debugLogger.log("onResponseBodyElse", response.body().getBody());
                                    listener.handleErrorAlert(response.body().getStatus());
                                }

                            } else {
                                listener.handleErrorAlert(Messages.serverError);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.handleErrorAlert(Messages.serverError);
                        }

                    }

                    @Override
                    public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {

                        DebugLogger debugLogger = new DebugLogger();
                        debugLogger.log("onFailure", t.getMessage());
                        listener.handleErrorAlert(Messages.connectionError);
                    }
                });
    }

    /**
     * Verifies a beneficiary's account; routing follows the same three-way status split.
     */
    public void verifyAccount(String jsonReq,String keyData) {
        MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class)
                .verifyAccount(jsonReq,keyData)
                .enqueue(new Callback<MoneyTransferResponse>() {

                    @Override
                    public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                        try {
                            DebugLogger debugLogger = new DebugLogger();

                            if (response.code() == HttpURLConnection.HTTP_OK) {

                                // SUCCESS data goes to handleVerifyAccountResponse; FAILURE data
                                // goes to handleVerifyBeneAccountFail.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {

                                    debugLogger.log("onResponseBody", response.body().getBody());
                                    listener.handleVerifyAccountResponse(response.body().getBody());

                                } else if (response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")) {
                                    debugLogger.log("onResponseBodyF", response.body().getBody());
                                    listener.handleVerifyBeneAccountFail(response.body().getBody());

                                } else {
                                    debugLogger.log("onResponseBodyElse", response.body().getBody());
                                    // For an unrecognised status the presenter gets the raw status
                                    // text rather than a Messages constant, so the alert shows
                                    // whatever the server sent.
                                    listener.handleErrorAlert(response.body().getStatus());
                                }

                            } else {
                                listener.handleErrorAlert(Messages.serverError);
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            listener.handleErrorAlert(Messages.serverError);
                        }

                    }

                    @Override
                    public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {

                        DebugLogger debugLogger = new DebugLogger();
                        // getMessage() may be null for a Throwable; it is only logged, and the
                        // user always sees connectionError.
                        debugLogger.log("onFailure", t.getMessage());
                        listener.handleErrorAlert(Messages.connectionError);
                    }
                });
    }

}
