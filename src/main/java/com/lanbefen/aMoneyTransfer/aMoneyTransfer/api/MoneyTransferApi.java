package com.lanbefen.aMoneyTransfer.aMoneyTransfer.api;

import com.lanbefen.aMoneyTransfer.aMoneyTransfer.response.MoneyTransferResponse;
import com.lanbefen.userContent.ApiUrls;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.concurrent.TimeUnit;

/**
 * It's an interface wich is used to create api end points
 */
public interface MoneyTransferApi {

    /**
     * One shared client for both Retrofit instances; the three builder calls each set a 300-second
     * limit.
     */
    OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(300, TimeUnit.SECONDS)
            .writeTimeout(300, TimeUnit.SECONDS)
            .readTimeout(300, TimeUnit.SECONDS)
            .build();

    /**
     * Retrofit clients for the money transfer and report services
     */
    Retrofit transferRetrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.MONEY_TRANSFER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();
    /**
     * Uses BASE_URL while transferRetrofit uses MONEY_TRANSFER_URL; endpoints on this interface
     * resolve against whichever instance creates them.
     */
    Retrofit reportRetrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient)
            .build();

    /**
     * It's an endpoint to get bank details
     */
    @GET("emoneyTransfer.asmx/GetBanks")
    Call<MoneyTransferResponse> getBanks(@Query("Keydata") String data);

    /**
     * It's an endpoint to get sender details
     */
    @GET("emoneyTransfer.asmx/GetSenderDetails")
    Call<MoneyTransferResponse> getSenderDetails(@Query("Request") String data, @Query("Keydata") String key);

    /**
     * It's an endpoint to register a sender
     */
    @GET("emoneyTransfer.asmx/SendertBeneficiaryRegistration")
    Call<MoneyTransferResponse> registerSender(@Query("Request") String data, @Query("Keydata") String key);

    /**
     * It's an endpoint to register a beneficiary
     */
    @GET("emoneyTransfer.asmx/BeneficiaryRegistration")
    Call<MoneyTransferResponse> registerBeneficiary(@Query("Request") String data, @Query("Keydata") String key);

    /**
     * It's an endpoint to resend otp
     */
    @GET("emoneyTransfer.asmx/ReSendOTP")
    Call<MoneyTransferResponse> resendOtp(@Query("Request") String data, @Query("Keydata") String key);

    /**
     * It's an endpoint to verify a registration request
     */
    @GET("emoneyTransfer.asmx/VerifyRegistrationRequest")
    Call<MoneyTransferResponse> verifyRegistration(@Query("Request") String data, @Query("Keydata") String key);

    /**
     * It's an endpoint to delete a beneficiary
     */
    @GET("emoneyTransfer.asmx/DeleteBeneficiary")
    Call<MoneyTransferResponse> deleteBeneficiary(@Query("Request") String data, @Query("Keydata") String key);

    /**
     * It's a second endpoint on the same registration verification
     */
    @GET("emoneyTransfer.asmx/VerifyRegistrationRequest")
    Call<MoneyTransferResponse> verifyRegistrationRetry(@Query("Request") String data, @Query("Keydata") String keyData);

    /**
     * It's an endpoint to transfer money
     */
    @GET("emoneyTransfer.asmx/MoneyTransferCall")
    Call<MoneyTransferResponse> transferMoneyCall(@Query("Request") String data, @Query("Keydata") String keyData);

    /**
     * It's an endpoint to verify account
     */
    @GET("emoneyTransfer.asmx/VerifyAccount")
    Call<MoneyTransferResponse> verifyAccount(@Query("Request") String data, @Query("Keydata") String keyData);

    /**
     * Only valid when created from reportRetrofit, as fetchTransferReport does.
     */
    @GET("MoneyTransferReport.asmx/SelectMoneyTransferReport")
    Call<MoneyTransferResponse> getTransferReport(@Query("Request") String data, @Query("Keydata") String keyData);

    /**
     * Created from transferRetrofit in fetchReceipt.
     */
    @GET("emoneyTransfer.asmx/TransactionReceipt")
    Call<MoneyTransferResponse> getTransactionReceipt(@Query("Request") String data, @Query("Keydata") String keyData);}
