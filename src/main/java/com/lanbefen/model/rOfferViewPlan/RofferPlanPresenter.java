/*
 * Fetches offers, plans and DTH data for a recharge user through Retrofit calls on RechargeApi and
 * reports each outcome to the public callback field. Every fetch method enqueues its call
 * asynchronously and maps the reply the same way. HTTP 200 is split by the body's status and body
 * text, 404 and 500 get fixed messages from Messages, and any other code gets the generic error
 * message. A network failure or a thrown exception also ends in showError. The methods differ only
 * in the endpoint and in which callback methods receive the body.
 */
package com.lanbefen.model.rOfferViewPlan;

import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

public class RofferPlanPresenter {
    /**
     * Set by the caller; every response path calls into it, so it must be assigned before a fetch
     * starts and still be set when the reply arrives.
     */
    public RofferPlanCallback callback=null;
    DebugLogger logger=new DebugLogger();
    /**
     * Requests recharge offers for the user and key hash. A SUCCESS status with a non-empty body
     * goes to showSuccess and a FAILURE status with a non-empty body goes to showFailure. Anything
     * else, such as SUCCESS with an empty body, sends the raw status string to showError.
     */
    public void fetchOffers(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getRechargeOffers(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> response) {
                logger.log("onResponseCode",""+response.code());
                // Any exception in the branching below, such as getStatus() throwing on a null
                // body with HTTP 200, is printed and reported as the generic error message.
                try{
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        // Status matching is case-sensitive, so a lowercase "success" falls
                        // through to the final else branch.
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody",response.body().getBody());
                            callback.showSuccess(response.body().getBody());
                        }
                            else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                                logger.log("onResponseBodyF",response.body().getBody());
                                callback.showFailure(response.body().getBody());
                            } else {
                            logger.log("onResponseBodyElse",response.body().getBody());
                            callback.showError(response.body().getStatus());
                        }
                    }

                    else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (response.code() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace(); callback.showError(Messages.errorMessage);}
            }

            @Override
            public void onFailure(Call<ApiResponse> apiResponseCall, Throwable t) {
                // A transport failure, such as no connection or a timeout, logs the throwable's
                // message and shows the connection error message; the other three fetches use the
                // generic error message here.
                logger.log("err",t.getMessage());
                callback.showError(Messages.connectionErrorMessage);
            }
        });
    }

    /**
     * Requests simple plans. A SUCCESS body with text goes to showOffers and a FAILURE body with
     * text goes to showFailure. Other 200 replies send the status to showError, and the other HTTP
     * codes are handled as in fetchOffers.
     */
    public void fetchDetails(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getSimplePlans(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> response) {
                logger.log("onResponseCode",""+response.code());
                try{
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody",response.body().getBody());
                            callback.showOffers(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBodyF",response.body().getBody());
                            callback.showFailure(response.body().getBody());
                        } else {
                            logger.log("onResponseBodyElse",response.body().getBody());
                            callback.showError(response.body().getStatus());
                        }
                    }

                    else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (response.code() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace(); callback.showError(Messages.errorMessage);}
            }

            @Override
            public void onFailure(Call<ApiResponse> apiResponseCall, Throwable t) {
                logger.log("err",t.getMessage());
                callback.showError(Messages.errorMessage);
            }
        });
    }

    /**
     * Requests DTH plans. A SUCCESS body with text goes to showOffers, and a FAILURE body with
     * text goes to showCharges, so the receiver gets failure payloads for this request through
     * showCharges.
     */
    public void fetchCharges(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getDthPlans(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> response) {
                logger.log("onResponseCode",""+response.code());
                try{
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody",response.body().getBody());
                            callback.showOffers(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            callback.showCharges(response.body().getBody());
                            } else {
                            // Unlike the two fetches above, the non-200-body paths here log
                            // nothing before calling the callback.
                            callback.showError(response.body().getStatus());
                            }
                    }

                    else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (response.code() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace(); callback.showError(Messages.errorMessage);}
            }

            @Override
            public void onFailure(Call<ApiResponse> apiResponseCall, Throwable t) {
                logger.log("err",t.getMessage());
                callback.showError(Messages.errorMessage);
            }
        });
    }

    /**
     * Requests DTH user data. A SUCCESS body goes to showDetails and a FAILURE body goes to
     * showRates, each only when the body text is non-empty; any other status reaches showError.
     */
    public void fetchRates(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getDthUser(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> response) {
                logger.log("onResponseCode",""+response.code());
                try{
                    if (response.code() == HttpURLConnection.HTTP_OK) {
                        if (response.body().getStatus().equals("SUCCESS") && !response.body().getBody().equals("")) {
                            logger.log("onResponseBody",response.body().getBody());
                            callback.showDetails(response.body().getBody());
                        } else if (response.body().getStatus().equals("FAILURE") && !response.body().getBody().equals("")) {
                            callback.showRates(response.body().getBody());
                        } else {
                            callback.showError(response.body().getStatus());
                        }
                    }

                    else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (response.code() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace(); callback.showError(Messages.errorMessage);}
            }

            @Override
            public void onFailure(Call<ApiResponse> apiResponseCall, Throwable t) {
                logger.log("err",t.getMessage());
                // Network failures here show the generic error message, not the connection message
                // used by fetchOffers.
                callback.showError(Messages.errorMessage);
            }
        });
    }


}
