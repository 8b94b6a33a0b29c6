package com.lanbefen.model.rOfferViewPlan;

import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the four offer and plan requests. Every result goes to callback, which must be set before
 * any fetch method is called.
 */
public class RofferPlanPresenter {
    public RofferPlanCallback callback=null;
    DebugLogger logger=new DebugLogger();
    public void fetchOffers(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getRechargeOffers(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.code());
                try{
                    if (apiResponsep.code() == 200) {
                        // Status is matched case-sensitively here, unlike SSumPresenter.
                        if (apiResponsep.body().getStatus().equals("SUCCESS") && !apiResponsep.body().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.body().getBody());
                            callback.showSuccess(apiResponsep.body().getBody());
                        }
                            else if (apiResponsep.body().getStatus().equals("FAILURE") && !apiResponsep.body().getBody().equals("")) {
                                logger.log("onResponseBodyF",apiResponsep.body().getBody());
                                callback.showFailure(apiResponsep.body().getBody());
                            } else {
                            logger.log("onResponseBodyElse",apiResponsep.body().getBody());
                            callback.showError(apiResponsep.body().getStatus());
                        }
                    }

                    else if (apiResponsep.code() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.code() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace(); callback.showError(Messages.errorMessage);}
            }

            @Override
            public void onFailure(Call<ApiResponse> apiResponseCall, Throwable t) {
                logger.log("err",t.getMessage());
                callback.showError(Messages.connectionErrorMessage);
            }
        });
    }

    /**
     * Requests getSimplePlans. A success goes to showOffers rather than showSuccess.
     */
    public void fetchDetails(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getSimplePlans(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.code());
                try{
                    if (apiResponsep.code() == 200) {
                        if (apiResponsep.body().getStatus().equals("SUCCESS") && !apiResponsep.body().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.body().getBody());
                            callback.showOffers(apiResponsep.body().getBody());
                        } else if (apiResponsep.body().getStatus().equals("FAILURE") && !apiResponsep.body().getBody().equals("")) {
                            logger.log("onResponseBodyF",apiResponsep.body().getBody());
                            callback.showFailure(apiResponsep.body().getBody());
                        } else {
                            logger.log("onResponseBodyElse",apiResponsep.body().getBody());
                            callback.showError(apiResponsep.body().getStatus());
                        }
                    }

                    else if (apiResponsep.code() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.code() == 500) {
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
     * Requests getDthPlans. A success goes to showOffers, and a FAILURE body goes to showCharges
     * rather than showFailure.
     */
    public void fetchCharges(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getDthPlans(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.code());
                try{
                    if (apiResponsep.code() == 200) {
                        if (apiResponsep.body().getStatus().equals("SUCCESS") && !apiResponsep.body().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.body().getBody());
                            callback.showOffers(apiResponsep.body().getBody());
                        } else if (apiResponsep.body().getStatus().equals("FAILURE") && !apiResponsep.body().getBody().equals("")) {
                            callback.showCharges(apiResponsep.body().getBody());
                            } else {
                            callback.showError(apiResponsep.body().getStatus());
                            }
                    }

                    else if (apiResponsep.code() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.code() == 500) {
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
     * Requests getDthUser. A success goes to showDetails, and a FAILURE body goes to showRates.
     */
    public void fetchRates(String rchUserId,String keyHash){
        Call<ApiResponse> call= RechargeApi.retrofit.create(RechargeApi.class).getDthUser(rchUserId, keyHash);
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> apiResponseCall, Response<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.code());
                try{
                    if (apiResponsep.code() == 200) {
                        if (apiResponsep.body().getStatus().equals("SUCCESS") && !apiResponsep.body().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.body().getBody());
                            callback.showDetails(apiResponsep.body().getBody());
                        } else if (apiResponsep.body().getStatus().equals("FAILURE") && !apiResponsep.body().getBody().equals("")) {
                            callback.showRates(apiResponsep.body().getBody());
                        } else {
                            callback.showError(apiResponsep.body().getStatus());
                        }
                    }

                    else if (apiResponsep.code() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.code() == 500) {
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


}
