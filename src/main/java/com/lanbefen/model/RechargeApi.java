package com.lanbefen.model;

import b.x;

import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.ApiUrls;

import d.b.f;
import d.b.s;
import d.c_2;
import d.q;

import java.util.concurrent.TimeUnit;

/**
 * Every call takes the same two strings under the names "Request" and "Keydata", and the paths are
 * relative, so each call resolves against whichever of the two base URLs below the interface is
 * bound through. Keep path spelling and letter case exactly as written, since they differ between
 * services.
 */
public interface RechargeApi {

    /**
     * Interface fields are implicitly static and final, so this client is built once when the
     * interface is first initialised and is shared by both instances below. The three settings all
     * use 50 seconds, so one slow call can hold a screen for that long per setting.
     */
    x httpClient = new x.a_2()
            .a(50L, TimeUnit.SECONDS)
            .c(50L, TimeUnit.SECONDS)
            .b(50L, TimeUnit.SECONDS)
            .a();

    /**
     * Primary instance built on BASE_URL_1. It shares the client above, so changing a timeout
     * there affects this instance and the fallback alike.
     */
    q retrofit = new q.a_2()
            .a(ApiUrls.BASE_URL_1)
            .a(d.a.a.a_2.a())
            .a(httpClient)
            .a();

    /**
     * Same converter and client as the primary instance; only the base URL differs, so the same
     * interface can be sent to FALLBACK_BASE_URL unchanged.
     */
    q fallbackRetrofit = new q.a_2()
            .a(ApiUrls.FALLBACK_BASE_URL)
            .a(d.a.a.a_2.a())
            .a(httpClient)
            .a();

    @f(a = "ElectricityViewPay.asmx/PayBill")
    c_2<ApiResponse> payElectricityBill(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "CommisionStructure.asmx/SelectCommissionReport")
    c_2<ApiResponse> getCommissionReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "Complaint.asmx/ComplaintInsert")
    c_2<ApiResponse> insertComplaint(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "Complaint.asmx/ComplaintReport")
    c_2<ApiResponse> getComplaintReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/RequestReport")
    c_2<ApiResponse> getBalanceRequestReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "ChangeMobileNo.asmx/UpdateMobileNo")
    c_2<ApiResponse> updateMobileNumber(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * This is the only call that yields SSumResponse rather than ApiResponse. Do not confuse it
     * with getSalesSummaryReport, which uses a different service path.
     */
    @f(a = "GetSalesSummery.asmx/SalesSummaryReport")
    c_2<SSumResponse> getSalesSummary(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "ROffers.asmx/Select")
    c_2<ApiResponse> getRechargeOffers(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "SimplePlans.asmx/Select")
    c_2<ApiResponse> getSimplePlans(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "SimplePlans.asmx/SelectDTHPlans")
    c_2<ApiResponse> getDthPlans(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "SimplePlans.asmx/SelectDTHUser")
    c_2<ApiResponse> getDthUser(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/RequestReject")
    c_2<ApiResponse> rejectBalanceRequest(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/RequestAccept")
    c_2<ApiResponse> acceptBalanceRequest(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * submitBalanceRequest uses this same path, so both methods reach one endpoint.
     */
    @f(a = "BalanceRequest.asmx/BalRequest")
    c_2<ApiResponse> requestBalance(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "BalanceReverse.asmx/ReverseRequestReport")
    c_2<ApiResponse> getBalanceReverseReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "CashCollection.asmx/Insert")
    c_2<ApiResponse> insertCashCollection(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "CashCollection.asmx/selectCashCollectionReport")
    c_2<ApiResponse> getCashCollectionReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "SalesSummaryReport.asmx/salesSummaryReport")
    c_2<ApiResponse> getSalesSummaryReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "LoginUser.asmx/SelectUser")
    c_2<ApiResponse> loginUser(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "LoginUser.asmx/SelectUserWithOTP")
    c_2<ApiResponse> loginUserWithOtp(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "androidrecharge.asmx/AllOperator")
    c_2<ApiResponse> getAllOperators(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "LoginUser.asmx/SelectBalance")
    c_2<ApiResponse> getBalance(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * This path is written in a different case from the other androidrecharge.asmx path; keep it
     * as it is.
     */
    @f(a = "AndroidRecharge.ASMX/Recharge")
    c_2<ApiResponse> rechargeMobile(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "FreeUserRegistration.asmx/UserRegistration")
    c_2<ApiResponse> registerFreeUser(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "UserActivation.asmx/UserRegistration")
    c_2<ApiResponse> activateUser(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "LastTenRechargeDetails.asmx/LastTenRechargeReport")
    c_2<ApiResponse> getLastTenRecharges(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "DateWiseReport.asmx/RechargeReport")
    c_2<ApiResponse> getDateWiseRechargeReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "ChangePassword.asmx/UpdatePassword")
    c_2<ApiResponse> changePassword(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "BalanceTransfer.asmx/BalTransfer")
    c_2<ApiResponse> transferBalance(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * fetchDownlineMembers uses this same path, so the two methods are interchangeable at the wire
     * level.
     */
    @f(a = "DownlineReport.asmx/DownlineMember")
    c_2<ApiResponse> getDownlineMembers(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "DownlineReport.asmx/DownlineMember")
    c_2<ApiResponse> fetchDownlineMembers(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * fetchBalanceTransferReport uses this same path.
     */
    @f(a = "BalanceTransferReport.asmx/BalanceTransfer")
    c_2<ApiResponse> getBalanceTransferReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * fetchBalanceReceiveReport uses this same path.
     */
    @f(a = "BalanceTransferReport.asmx/BalanceReceive")
    c_2<ApiResponse> getBalanceReceiveReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "BalanceRequest.asmx/BalRequest")
    c_2<ApiResponse> submitBalanceRequest(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);


    @f(a = "BalanceTransfer.asmx/WalletReceiver")
    c_2<ApiResponse> receiveWalletTransfer(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "update.asmx/UpdatePin")
    c_2<ApiResponse> updatePin(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "BalanceReverse.asmx/BalReverse")
    c_2<ApiResponse> reverseBalance(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);


    /**
     * The service name here is lower-case, unlike BalanceTransferReport above, and the method
     * differs from BalanceTransfer.asmx/WalletReceiver at line 207.
     */
    @f(a = "Balancetransferreport.asmx/WalletReceiver")
    c_2<ApiResponse> getWalletReceiverReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "selectNotification.asmx/selectNotification")
    c_2<ApiResponse> getNotifications(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * Same endpoint as getBalanceTransferReport; a change to one path should be matched in the
     * other.
     */
    @f(a = "BalanceTransferReport.asmx/BalanceTransfer")
    c_2<ApiResponse> fetchBalanceTransferReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    /**
     * Same endpoint as getBalanceReceiveReport.
     */
    @f(a = "BalanceTransferReport.asmx/BalanceReceive")
    c_2<ApiResponse> fetchBalanceReceiveReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "ForgotPassword.asmx/ResetPassword")
    c_2<ApiResponse> resetPassword(@s(a = "Request") String request, @s(a = "Keydata") String keyData);

    @f(a = "QuickSearch.asmx/SelectRechargeReport")
    c_2<ApiResponse> searchRechargeReport(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

    @f(a = "ElectricityViewPay.asmx/ViewBill")
    c_2<ApiResponse> viewElectricityBill(
            @s(a = "Request") String request,
            @s(a = "Keydata") String keyData);

}
