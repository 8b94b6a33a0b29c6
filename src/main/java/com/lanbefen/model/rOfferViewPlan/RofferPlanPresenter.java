package com.lanbefen.model.rOfferViewPlan;

import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;

import d.c_2;
import d.e;
import d.p;

/**
 * Sends the four offer and plan requests. Every result goes to callback, which must be set before
 * any fetch method is called.
 */
public class RofferPlanPresenter {
    public RofferPlanCallback callback=null;
    DebugLogger logger=new DebugLogger();
    public void fetchOffers(String rchUserId,String keyHash){
        c_2<ApiResponse> call= RechargeApi.retrofit.a(RechargeApi.class).getRechargeOffers(rchUserId, keyHash);
        call.a(new e<ApiResponse>() {
            @Override
            public void a(c_2<ApiResponse> apiResponseCall, p<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.a());
                try{
                    if (apiResponsep.a() == 200) {
                        // Status is matched case-sensitively here, unlike SSumPresenter.
                        if (apiResponsep.b().getStatus().equals("SUCCESS") && !apiResponsep.b().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.b().getBody());
                            callback.showSuccess(apiResponsep.b().getBody());
                        }
                            else if (apiResponsep.b().getStatus().equals("FAILURE") && !apiResponsep.b().getBody().equals("")) {
                                logger.log("onResponseBodyF",apiResponsep.b().getBody());
                                callback.showFailure(apiResponsep.b().getBody());
                            } else {
                            logger.log("onResponseBodyElse",apiResponsep.b().getBody());
                            callback.showError(apiResponsep.b().getStatus());
                        }
                    }

                    else if (apiResponsep.a() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.a() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void a(c_2<ApiResponse> apiResponseCall, Throwable t) {
                logger.log("err",t.getMessage());
                callback.showError(Messages.connectionErrorMessage);
            }
        });
    }

    /**
     * Requests getSimplePlans. A success goes to showOffers rather than showSuccess.
     */
    public void fetchDetails(String rchUserId,String keyHash){
        c_2<ApiResponse> call= RechargeApi.retrofit.a(RechargeApi.class).getSimplePlans(rchUserId, keyHash);
        call.a(new e<ApiResponse>() {
            @Override
            public void a(c_2<ApiResponse> apiResponseCall, p<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.a());
                try{
                    if (apiResponsep.a() == 200) {
                        if (apiResponsep.b().getStatus().equals("SUCCESS") && !apiResponsep.b().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.b().getBody());
                            callback.showOffers(apiResponsep.b().getBody());
                        } else if (apiResponsep.b().getStatus().equals("FAILURE") && !apiResponsep.b().getBody().equals("")) {
                            logger.log("onResponseBodyF",apiResponsep.b().getBody());
                            callback.showFailure(apiResponsep.b().getBody());
                        } else {
                            logger.log("onResponseBodyElse",apiResponsep.b().getBody());
                            callback.showError(apiResponsep.b().getStatus());
                        }
                    }

                    else if (apiResponsep.a() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.a() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void a(c_2<ApiResponse> apiResponseCall, Throwable t) {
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
        c_2<ApiResponse> call= RechargeApi.retrofit.a(RechargeApi.class).getDthPlans(rchUserId, keyHash);
        call.a(new e<ApiResponse>() {
            @Override
            public void a(c_2<ApiResponse> apiResponseCall, p<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.a());
                try{
                    if (apiResponsep.a() == 200) {
                        if (apiResponsep.b().getStatus().equals("SUCCESS") && !apiResponsep.b().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.b().getBody());
                            callback.showOffers(apiResponsep.b().getBody());
                        } else if (apiResponsep.b().getStatus().equals("FAILURE") && !apiResponsep.b().getBody().equals("")) {
                            callback.showCharges(apiResponsep.b().getBody());
                            } else {
                            callback.showError(apiResponsep.b().getStatus());
                            }
                    }

                    else if (apiResponsep.a() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.a() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void a(c_2<ApiResponse> apiResponseCall, Throwable t) {
                logger.log("err",t.getMessage());
                callback.showError(Messages.errorMessage);
            }
        });
    }

    /**
     * Requests getDthUser. A success goes to showDetails, and a FAILURE body goes to showRates.
     */
    public void fetchRates(String rchUserId,String keyHash){
        c_2<ApiResponse> call= RechargeApi.retrofit.a(RechargeApi.class).getDthUser(rchUserId, keyHash);
        call.a(new e<ApiResponse>() {
            @Override
            public void a(c_2<ApiResponse> apiResponseCall, p<ApiResponse> apiResponsep) {
                logger.log("onResponseCode",""+apiResponsep.a());
                try{
                    if (apiResponsep.a() == 200) {
                        if (apiResponsep.b().getStatus().equals("SUCCESS") && !apiResponsep.b().getBody().equals("")) {
                            logger.log("onResponseBody",apiResponsep.b().getBody());
                            callback.showDetails(apiResponsep.b().getBody());
                        } else if (apiResponsep.b().getStatus().equals("FAILURE") && !apiResponsep.b().getBody().equals("")) {
                            callback.showRates(apiResponsep.b().getBody());
                        } else {
                            callback.showError(apiResponsep.b().getStatus());
                        }
                    }

                    else if (apiResponsep.a() == 404) {
                        callback.showError(Messages.notFoundMessage);
                    }

                    else if (apiResponsep.a() == 500) {
                        callback.showError(Messages.serverErrorMessage);
                    } else {
                        callback.showError(Messages.errorMessage);
                    }
                }catch (Exception e){e.printStackTrace();}
            }

            @Override
            public void a(c_2<ApiResponse> apiResponseCall, Throwable t) {
                logger.log("err",t.getMessage());
                callback.showError(Messages.errorMessage);
            }
        });
    }


}
