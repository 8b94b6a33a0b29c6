/*
 * Declares the server's recharge, balance, report, login and bill operations as Retrofit GET
 * endpoints, plus one shared HTTP client and two Retrofit instances that differ only in base URL.
 * Every method takes the same two query strings, Request and Keydata. Each returns a Call whose
 * JSON body Gson maps onto ApiResponse, or onto SSumResponse for the sales summary. Both Retrofit
 * instances use one OkHttpClient, so they share its timeouts and connection pool. A caller can
 * switch from the primary host to the fallback by building the service from the other instance,
 * with no change to any method. Nothing is sent until the returned Call is executed or enqueued.
 */
package com.lanbefen.model;

import okhttp3.OkHttpClient;

import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

/**
 * Fields declared here are implicitly public static final and are built once, when the interface
 * is first initialized. The methods have no body; Retrofit supplies their behaviour through a
 * proxy made by create with this interface.
 */
public interface RechargeApi {

    /**
     * Connect, write and read each get 50 seconds. A stalled server can therefore keep a call
     * pending for roughly that long per phase before it fails with an IOException.
     */
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(50L, TimeUnit.SECONDS)
            .writeTimeout(50L, TimeUnit.SECONDS)
            .readTimeout(50L, TimeUnit.SECONDS)
            .build();

    /**
     * Retrofit requires a base URL that has a path to end with a slash. The endpoint paths below
     * have no leading slash, so they are appended after it. With a base ending in /api/,
     * loginUser("a", "b") requests /api/LoginUser.asmx/SelectUser?Request=a&Keydata=b.
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.BASE_URL_1)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();

    /**
     * Uses the same converter and client as retrofit and differs only in host, so responses parse
     * the same way whichever instance built the service.
     */
    Retrofit fallbackRetrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.FALLBACK_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();

    /**
     * Retrofit URL-encodes both query values, and a null argument drops that parameter from the
     * URL instead of sending it empty.
     */
    @GET("ElectricityViewPay.asmx/PayBill")
    Call<ApiResponse> payElectricityBill(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("CommisionStructure.asmx/SelectCommissionReport")
    Call<ApiResponse> getCommissionReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("Complaint.asmx/ComplaintInsert")
    Call<ApiResponse> insertComplaint(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("Complaint.asmx/ComplaintReport")
    Call<ApiResponse> getComplaintReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/RequestReport")
    Call<ApiResponse> getBalanceRequestReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("ChangeMobileNo.asmx/UpdateMobileNo")
    Call<ApiResponse> updateMobileNumber(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    /**
     * This is the only method typed to SSumResponse, so Gson fills that class rather than
     * ApiResponse. getSalesSummaryReport calls a different service and returns ApiResponse.
     */
    @GET("GetSalesSummery.asmx/SalesSummaryReport")
    Call<SSumResponse> getSalesSummary(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("ROffers.asmx/Select")
    Call<ApiResponse> getRechargeOffers(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("SimplePlans.asmx/Select")
    Call<ApiResponse> getSimplePlans(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("SimplePlans.asmx/SelectDTHPlans")
    Call<ApiResponse> getDthPlans(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("SimplePlans.asmx/SelectDTHUser")
    Call<ApiResponse> getDthUser(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/RequestReject")
    Call<ApiResponse> rejectBalanceRequest(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/RequestAccept")
    Call<ApiResponse> acceptBalanceRequest(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    /**
     * Sends the same path and parameters as submitBalanceRequest, so the two calls produce
     * identical requests.
     */
    @GET("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> requestBalance(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceReverse.asmx/ReverseRequestReport")
    Call<ApiResponse> getBalanceReverseReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("CashCollection.asmx/Insert")
    Call<ApiResponse> insertCashCollection(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("CashCollection.asmx/selectCashCollectionReport")
    Call<ApiResponse> getCashCollectionReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("SalesSummaryReport.asmx/salesSummaryReport")
    Call<ApiResponse> getSalesSummaryReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("LoginUser.asmx/SelectUser")
    Call<ApiResponse> loginUser(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("LoginUser.asmx/SelectUserWithOTP")
    Call<ApiResponse> loginUserWithOtp(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("androidrecharge.asmx/AllOperator")
    Call<ApiResponse> getAllOperators(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("LoginUser.asmx/SelectBalance")
    Call<ApiResponse> getBalance(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    /**
     * This interface defines no POST or body parameters, so the recharge details travel in the
     * Request query value, just as they do for the lookups.
     */
    @GET("AndroidRecharge.ASMX/Recharge")
    Call<ApiResponse> rechargeMobile(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("FreeUserRegistration.asmx/UserRegistration")
    Call<ApiResponse> registerFreeUser(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("UserActivation.asmx/UserRegistration")
    Call<ApiResponse> activateUser(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    /**
     * A non-success HTTP status still reaches the caller as a Response, not as a failure. Its body
     * is then null, so callers check isSuccessful before reading the ApiResponse.
     */
    @GET("LastTenRechargeDetails.asmx/LastTenRechargeReport")
    Call<ApiResponse> getLastTenRecharges(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("DateWiseReport.asmx/RechargeReport")
    Call<ApiResponse> getDateWiseRechargeReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("ChangePassword.asmx/UpdatePassword")
    Call<ApiResponse> changePassword(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceTransfer.asmx/BalTransfer")
    Call<ApiResponse> transferBalance(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> getDownlineMembers(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    /**
     * Produces exactly the same request as getDownlineMembers, so either method can be called.
     */
    @GET("DownlineReport.asmx/DownlineMember")
    Call<ApiResponse> fetchDownlineMembers(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> getBalanceTransferReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> getBalanceReceiveReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceRequest.asmx/BalRequest")
    Call<ApiResponse> submitBalanceRequest(
            @Query("Request") String request,
            @Query("Keydata") String keyData);


    @GET("BalanceTransfer.asmx/WalletReceiver")
    Call<ApiResponse> receiveWalletTransfer(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("update.asmx/UpdatePin")
    Call<ApiResponse> updatePin(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceReverse.asmx/BalReverse")
    Call<ApiResponse> reverseBalance(
            @Query("Request") String request,
            @Query("Keydata") String keyData);


    @GET("Balancetransferreport.asmx/WalletReceiver")
    Call<ApiResponse> getWalletReceiverReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("selectNotification.asmx/selectNotification")
    Call<ApiResponse> getNotifications(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    /**
     * Duplicates the request of getBalanceTransferReport. fetchBalanceReceiveReport below likewise
     * matches getBalanceReceiveReport.
     */
    @GET("BalanceTransferReport.asmx/BalanceTransfer")
    Call<ApiResponse> fetchBalanceTransferReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("BalanceTransferReport.asmx/BalanceReceive")
    Call<ApiResponse> fetchBalanceReceiveReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    @GET("ForgotPassword.asmx/ResetPassword")
    Call<ApiResponse> resetPassword(@Query("Request") String request, @Query("Keydata") String keyData);

    @GET("QuickSearch.asmx/SelectRechargeReport")
    Call<ApiResponse> searchRechargeReport(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

    /**
     * Reads a bill from the same ElectricityViewPay service that payElectricityBill calls to pay
     * it, using the same Request and Keydata pair.
     */
    @GET("ElectricityViewPay.asmx/ViewBill")
    Call<ApiResponse> viewElectricityBill(
            @Query("Request") String request,
            @Query("Keydata") String keyData);

}
