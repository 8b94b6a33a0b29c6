package com.lanbefen.aMoneyTransfer.aMoneyTransfer.api;

import com.lanbefen.aMoneyTransfer.aMoneyTransfer.response.MoneyTransferResponse;
import com.lanbefen.userContent.ApiUrls;

import d.b.f;
import d.b.s;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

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
            .a(300, TimeUnit.SECONDS)
            .c(300, TimeUnit.SECONDS)
            .b(300, TimeUnit.SECONDS)
            .build();

    /**
     * Retrofit clients for the money transfer and report services
     */
    Retrofit transferRetrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.MONEY_TRANSFER_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .a(httpClient)
            .build();
    /**
     * Uses BASE_URL while transferRetrofit uses MONEY_TRANSFER_URL; endpoints on this interface
     * resolve against whichever instance creates them.
     */
    Retrofit reportRetrofit = new Retrofit.Builder()
            .baseUrl(ApiUrls.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .a(httpClient)
            .build();

    /**
     * It's an endpoint to get bank details
     */
    @f(a = "emoneyTransfer.asmx/GetBanks")
    Call<MoneyTransferResponse> getBanks(@s(a = "Keydata") String data);

    /**
     * It's an endpoint to get sender details
     */
    @f(a = "emoneyTransfer.asmx/GetSenderDetails")
    Call<MoneyTransferResponse> getSenderDetails(@s(a = "Request") String data, @s(a = "Keydata") String key);

    /**
     * It's an endpoint to register a sender
     */
    @f(a = "emoneyTransfer.asmx/SendertBeneficiaryRegistration")
    Call<MoneyTransferResponse> registerSender(@s(a = "Request") String data, @s(a = "Keydata") String key);

    /**
     * It's an endpoint to register a beneficiary
     */
    @f(a = "emoneyTransfer.asmx/BeneficiaryRegistration")
    Call<MoneyTransferResponse> registerBeneficiary(@s(a = "Request") String data, @s(a = "Keydata") String key);

    /**
     * It's an endpoint to resend otp
     */
    @f(a = "emoneyTransfer.asmx/ReSendOTP")
    Call<MoneyTransferResponse> resendOtp(@s(a = "Request") String data, @s(a = "Keydata") String key);

    /**
     * It's an endpoint to verify a registration request
     */
    @f(a = "emoneyTransfer.asmx/VerifyRegistrationRequest")
    Call<MoneyTransferResponse> verifyRegistration(@s(a = "Request") String data, @s(a = "Keydata") String key);

    /**
     * It's an endpoint to delete a beneficiary
     */
    @f(a = "emoneyTransfer.asmx/DeleteBeneficiary")
    Call<MoneyTransferResponse> deleteBeneficiary(@s(a = "Request") String data, @s(a = "Keydata") String key);

    /**
     * It's a second endpoint on the same registration verification
     */
    @f(a = "emoneyTransfer.asmx/VerifyRegistrationRequest")
    Call<MoneyTransferResponse> verifyRegistrationRetry(@s(a = "Request") String data, @s(a = "Keydata") String keyData);

    /**
     * It's an endpoint to transfer money
     */
    @f(a = "emoneyTransfer.asmx/MoneyTransferCall")
    Call<MoneyTransferResponse> transferMoneyCall(@s(a = "Request") String data, @s(a = "Keydata") String keyData);

    /**
     * It's an endpoint to verify account
     */
    @f(a = "emoneyTransfer.asmx/VerifyAccount")
    Call<MoneyTransferResponse> verifyAccount(@s(a = "Request") String data, @s(a = "Keydata") String keyData);

    /**
     * Only valid when created from reportRetrofit, as fetchTransferReport does.
     */
    @f(a = "MoneyTransferReport.asmx/SelectMoneyTransferReport")
    Call<MoneyTransferResponse> getTransferReport(@s(a = "Request") String data, @s(a = "Keydata") String keyData);

    /**
     * Created from transferRetrofit in fetchReceipt.
     */
    @f(a = "emoneyTransfer.asmx/TransactionReceipt")
    Call<MoneyTransferResponse> getTransactionReceipt(@s(a = "Request") String data, @s(a = "Keydata") String keyData);}
