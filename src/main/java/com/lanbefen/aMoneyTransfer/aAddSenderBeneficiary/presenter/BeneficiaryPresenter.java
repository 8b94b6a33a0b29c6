/*
 * Sends sender and beneficiary requests through the Retrofit MoneyTransferApi and turns each
 * asynchronous reply into a call on one of two view fields. senderView serves fetching,
 * registering and verifying a sender, and beneficiaryView serves adding a beneficiary and
 * resending an OTP. Every method builds the API from MoneyTransferApi.transferRetrofit, enqueues
 * one call and returns at once, so results arrive only later through the views. Replies are routed
 * the same way in each method: a non-200 code gives the server error message, and a
 * case-insensitive SUCCESS or FAILURE status with a non-empty body gives the success or failure
 * callback carrying that body. Anything else gives the error callback with the raw status, and a
 * transport failure gives the network error message. Whoever creates the presenter assigns the
 * view fields directly, and nothing here checks them for null.
 */
package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter;

import android.util.Log;

import com.lanbefen.aMoneyTransfer.aMoneyTransfer.api.MoneyTransferApi;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.response.MoneyTransferResponse;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.Messages;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for handling Sender,Beneficiary
 */
public class BeneficiaryPresenter {
    /**
     * Receives the replies of fetchSender, addSender and verifyRegistration. The field is read
     * when a reply arrives, not when the call is made, so a view assigned in between gets the
     * result.
     */
    public SenderView senderView = null; //view reference
    /**
     * Must be set before addBeneficiary or resendOtp replies arrive.
     */
    public BeneficiaryView beneficiaryView = null;

    /**
     * Looks up the sender registered under the given mobile number. Unlike the other methods, it
     * builds its own header from a fresh EncryptedPayloadBuilder instead of taking one from the
     * caller.
     */
    public void fetchSender(final String mobile){ //param - mobile number
        MoneyTransferApi transferApi =  MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class); //initialize api interface
        final Call<MoneyTransferResponse> transferResponseCall = transferApi.getSenderDetails(mobile, new EncryptedPayloadBuilder().buildEncryptedPayload()); //perform search transaction
        transferResponseCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    // Only exactly 200 counts as success here; 201, 204 or any error code goes to
                    // the server error message without the body being read.
                    if (!(response.code() == HttpURLConnection.HTTP_OK)) {
                        senderView.onError(Messages.serverError);
                        return;
                    }
                    // A FAILURE with a message goes to onSenderFailed, anything else to onError
                    // with the status, as in addSender.
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        debugLogger.log("onResponseBody", response.body().getBody());
                        senderView.onSenderFetched(response.body().getBody());
                    } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        senderView.onSenderFailed(response.body().getBody()); //message from server
                    } else {
                        senderView.onError(response.body().getStatus()); //status from server
                    }
                }catch (Exception e){
                    // Any exception in the routing, for example from a null response body, null
                    // status or null view, is printed and swallowed, so the view receives no
                    // callback at all.
                    e.printStackTrace();;
                }
            }

            // Retrofit calls this when no usable HTTP reply came back, such as on a network error.
            // The throwable's message is only logged, and the view gets the generic network error.
            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {

                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure", t.getMessage());
                senderView.onError(Messages.networkError);
            }
        });
    }

    /**
     * Registers a sender. The request and keyData are passed to registerSender unchanged, and this
     * method neither builds nor checks them; success reaches onSenderAdded.
     */
    public void addSender(final String request,String keyData){
        MoneyTransferApi transferApi =  MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class); //initialize api interface
        final Call<MoneyTransferResponse> transferResponseCall = transferApi.registerSender(request, keyData);

        transferResponseCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                // Logged before the code check, so the status code of every reply is recorded,
                // including the non-200 codes rejected next.
                Log.i("Response code:",String.valueOf(response.code()));

                try {
                    if (!(response.code() == HttpURLConnection.HTTP_OK)) {
                        senderView.onError(Messages.serverError);
                        return;
                    }
                    Log.i("Response code:",response.body().getBody());
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        Log.i("onResponseBody", response.body().getBody());

                        senderView.onSenderAdded(response.body().getBody());
                    } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        senderView.onSenderFailed(response.body().getBody()); //message from server
                    } else {
                        senderView.onError(response.body().getStatus()); //status from server
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                // String.valueOf turns a null message into the text "null" before logging.
                Log.i("onFailure", String.valueOf(t.getMessage()));
                senderView.onError(Messages.networkError);
            }
        });
    }
    /**
     * Verifies a registration with its OTP; it reuses onSenderAdded and onSenderFailed, so the view
     * tells a verification from an add by the step it is at.
     */
    public void verifyRegistration(final String request,String keyData){
        MoneyTransferApi transferApi =  MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class); //initialize api interface
        final Call<MoneyTransferResponse> transferResponseCall = transferApi.verifyRegistration(request,keyData);

        transferResponseCall.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    if (!(response.code() == HttpURLConnection.HTTP_OK)) {
                        senderView.onError(Messages.serverError);
                        return;
                    }
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        Log.i("onResponseBody", response.body().getBody());

                        senderView.onSenderAdded(response.body().getBody());
                    } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        senderView.onSenderFailed(response.body().getBody()); //message from server
                    } else {
                        senderView.onError(response.body().getStatus()); //status from server
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                Log.i("onFailure", String.valueOf(t.getMessage()));
                senderView.onError(Messages.networkError);
            }
        });
    }

    /**
     * Registers a beneficiary, passing both arguments to registerBeneficiary unchanged. Results go
     * to beneficiaryView, where showError plays the part that onError plays in the sender routing.
     */
    public void addBeneficiary(String beneficiary,String header){
                 MoneyTransferApi transferApi =  MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class); //initialize api interface
                 Call<MoneyTransferResponse> call = transferApi.registerBeneficiary(beneficiary, header);
                call.enqueue(new Callback<MoneyTransferResponse>() {
                    @Override
                    public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                        try {
                            DebugLogger debugLogger = new DebugLogger();
                            if (!(response.code() == HttpURLConnection.HTTP_OK)) {
                                beneficiaryView.showError(Messages.serverError);
                                return;
                            }
                            // Example: status FAILURE with body "X" calls
                            // onBeneficiaryFailed("X"), while status FAILURE with body "" goes to
                            // showError("FAILURE").
                            if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                                debugLogger.log("onResponseBodyS", response.body().getBody());
                                beneficiaryView.onBeneficiaryAdded(response.body().getBody());
                            } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                                debugLogger.log("onResponseBodyF", response.body().getBody());
                                beneficiaryView.onBeneficiaryFailed(response.body().getBody());//message from server
                            } else {
                                debugLogger.log("onResponseBodyE", response.body().getBody());
                                beneficiaryView.showError(response.body().getStatus());//status from server
                            }
                        }catch (Exception e){
                            e.printStackTrace();;
                        }
                    }

                    @Override
                    public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                        // This runs outside any try block, so a null beneficiaryView makes the
                        // callback itself throw.
                        DebugLogger debugLogger = new DebugLogger();
                        debugLogger.log("onFailure", t.getMessage());
                        beneficiaryView.showError(Messages.networkError);
                    }
                });
    }

    /**
     * Asks for a new registration OTP. Same routing as addBeneficiary, but success and failure go
     * to the update callbacks.
     */
    public void resendOtp(String request,String keyData){
        MoneyTransferApi transferApi =  MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class); //initialize api interface
        Call<MoneyTransferResponse> call = transferApi.resendOtp(request, keyData);
        call.enqueue(new Callback<MoneyTransferResponse>() {
            @Override
            public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                try {
                    DebugLogger debugLogger = new DebugLogger();
                    // A non-200 code reports through showError, not onBeneficiaryUpdateFailed, so
                    // the update-failure callback only ever receives a message supplied by the
                    // server.
                    if (!(response.code() == HttpURLConnection.HTTP_OK)) {
                        beneficiaryView.showError(Messages.serverError);

                        return;
                    }
                    // Example: status SUCCESS with body "done" calls onBeneficiaryUpdated("done").
                    if (response.body().getStatus().equalsIgnoreCase("SUCCESS") && !response.body().getBody().equals("")) {
                        debugLogger.log("onResponseBodyS", response.body().getBody());
                        beneficiaryView.onBeneficiaryUpdated(response.body().getBody());
                    } else if(response.body().getStatus().equalsIgnoreCase("FAILURE") && !response.body().getBody().equals("")){
                        debugLogger.log("onResponseBodyF", response.body().getBody());
                       beneficiaryView.onBeneficiaryUpdateFailed(response.body().getBody());//message from server
                    } else {
                        debugLogger.log("onResponseBodyE", response.body().getBody());
                        beneficiaryView.showError(response.body().getStatus());//status from server
                    }
                }catch (Exception e){
                    e.printStackTrace();;
                }
            }

            @Override
            public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                DebugLogger debugLogger = new DebugLogger();
                debugLogger.log("onFailure", t.getMessage());
                beneficiaryView.showError(Messages.networkError);
            }
        });
    }

}
