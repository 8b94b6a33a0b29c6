/*
 * Builds one Retrofit call from an operation name, enqueues it, and sorts the reply into success,
 * failure or error. The caller sets one listener field before send. Each of the three sorting
 * methods walks the listeners in the same fixed order, and the first that matches gets the reply,
 * so leaving an older field set can take replies meant for a newer one. reportFinished closes a
 * report listener's progress as a side effect of being checked, just before that same listener
 * gets its result.
 */
package com.lanbefen.model;

import com.lanbefen.changeMobileNumber.ChangeMobileNumberPresenter;
import com.lanbefen.changePassword.ChangePinPresenter;
import com.lanbefen.balanceTransfer.BalanceTransferPresenter;
import com.lanbefen.activation.ActivationFragment;
import com.lanbefen.addComplaint.ComplaintPresenter;
import com.lanbefen.purchaseReport.PurchaseReportPresenter;
import com.lanbefen.report.balanceReport.ReportPresenter;
import com.lanbefen.report.commissionStructure.CommissionPresenter;
import com.lanbefen.report.dayreport.ReportResponseCallback;
import com.lanbefen.report.lasttransaction.LastTransactionPresenter;
import com.lanbefen.report.searchMobile.SearchCallback;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downlinelist.DownlineListPresenter;
import com.lanbefen.freeUserRegistration.FreeUserRegistrationPresenter;
import com.lanbefen.login.LoginPresenter;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.recharge.RechargeListener;
import com.lanbefen.recharge.electricity.ElectricityPresenter;
import com.lanbefen.userContent.Messages;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

/**
 * Sends one operation to the server and hands the reply to the callback that asked for it. HTTP
 * 200 with status "SUCCESS" goes to the success method with the still-encrypted body, "FAILURE" or
 * "FAIL" to the failure method, any other status to the error method with the raw body; another
 * HTTP code or a transport failure gives the error method a message.
 */
public class ApiRequest {
    /** The presenter or loader the reply goes to; its type picks the methods called. */
    public Object callback;
    // Account screens: the password and PIN screens' presenter, and the downline list's.
    public ChangePinPresenter changePasswordCallback;
    /**
     * Checked only after changePasswordCallback and the four callback types before it, so it
     * receives a reply only when none of those matched.
     */
    public DownlineListPresenter downlineListCallback;
    /** The electricity presenter, for the ops "Electricity" and "ElectricityBillPay". */
    public ElectricityPresenter listener;
    // Reports: the complaint form's and the complaint report's presenters both come here.
    public Object complaintPresenter;
    /**
     * Used only when no earlier callback type or field matched, including neither complaint
     * presenter.
     */
    public CommissionPresenter commissionPresenter;
    /**
     * Last in every chain: it gets a reply only when every other listener was unset or of another
     * type.
     */
    public PurchaseReportPresenter responseListener;

    /**
     * request and keyData are passed unchanged to the chosen endpoint. The reply arrives later on
     * Retrofit's callback, so the listener fields must already be set when this is called.
     */
    public void send(String request, String keyData, final String op) {
        // A new service proxy is created on every send from the shared Retrofit instance.
        RechargeApi api = RechargeApi.retrofit.create(RechargeApi.class);
        Call<ApiResponse> call;
        // op must match one of these strings exactly, case included. A null op makes the switch
        // throw NullPointerException.
        switch (op) {
            case "Login":
                call = api.loginUser(request, keyData);
                break;
            case "LoginWithOTP":
                call = api.loginUserWithOtp(request, keyData);
                break;
            case "ForgotPassword":
                call = api.resetPassword(request, keyData);
                break;
            case "CheckAvailableBalance":
                call = api.getBalance(request, keyData);
                break;
            case "ChangePassword":
                call = api.changePassword(request, keyData);
                break;
            // Both PIN operations use the same endpoint; the request content is what tells them
            // apart.
            case "ChangePin":
            case "ForgotPin":
                call = api.updatePin(request, keyData);
                break;
            case "ChangeMobileNo":
                call = api.updateMobileNumber(request, keyData);
                break;
            case "DownLineList":
                call = api.getDownlineMembers(request, keyData);
                break;
            case "FreeUserRegistration":
                call = api.registerFreeUser(request, keyData);
                break;
            case "DownLineForDropDown":
                call = api.fetchDownlineMembers(request, keyData);
                break;
            case "BalanceTransfer":
                call = api.transferBalance(request, keyData);
                break;
            case "BalanceReverse":
                call = api.reverseBalance(request, keyData);
                break;
            case "ViewUser":
                call = api.receiveWalletTransfer(request, keyData);
                break;
            case "Recharge":
                call = api.rechargeMobile(request, keyData);
                break;
            case "Electricity":
                call = api.viewElectricityBill(request, keyData);
                break;
            case "ElectricityBillPay":
                call = api.payElectricityBill(request, keyData);
                break;
            case "AddComplaint":
                call = api.insertComplaint(request, keyData);
                break;
            case "ViewComplaint":
                call = api.getComplaintReport(request, keyData);
                break;
            case "BalanceTransReport":
                call = api.getBalanceTransferReport(request, keyData);
                break;
            case "BalanceReceiveReport":
                call = api.getBalanceReceiveReport(request, keyData);
                break;
            case "WalletReport":
                call = api.getWalletReceiverReport(request, keyData);
                break;
            // Matched with three m's, so callers must send that exact spelling.
            case "CommmissionStructure":
                call = api.getCommissionReport(request, keyData);
                break;
            case "DayReport":
                call = api.getDateWiseRechargeReport(request, keyData);
                break;
            case "SearchNumber":
                call = api.searchRechargeReport(request, keyData);
                break;
            case "PurchaseReport":
                call = api.fetchBalanceTransferReport(request, keyData);
                break;
            case "PurchaseReportCredit":
                call = api.fetchBalanceReceiveReport(request, keyData);
                break;
            // Both last-transaction operations use one endpoint; the listener's type decides which
            // screen gets the rows.
            case "LastTransaction":
            case "LastTransactionInRecharge":
                call = api.getLastTenRecharges(request, keyData);
                break;
            case "ActivateUser":
                call = api.activateUser(request, keyData);
                break;
            default:
                // Thrown before anything is enqueued, so an unknown op starts no request and calls
                // no start method.
                throw new IllegalArgumentException("Unknown operation " + op);
        }
        // Runs before enqueue, so the downline caller's start step happens on the calling thread
        // before any reply can arrive.
        if (callback instanceof DownlineCallback) {
            ((DownlineCallback) callback).onBalanceStart();
        }
        // Both paths below end in exactly one of success, failure or error.
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> c, Response<ApiResponse> response) {
                // Runs on every reply before the status is read, whatever the callback, whenever
                // the electricity listener is set.
                if (listener != null) {
                    // its hideLoader() dismisses the electricity loader: any reply ends the wait
                    listener.hideLoader();
                }
                // A non-200 code or a missing body goes to error with the generic server text and
                // never reaches the status checks.
                if (response.code() != HttpURLConnection.HTTP_OK || response.body() == null) {
                    error(op, Messages.SERVER_ERROR);
                    return;
                }
                // String.valueOf turns a null status into "null", which matches neither test below
                // and so ends up in error with the body.
                String status = String.valueOf(response.body().getStatus());
                // The body is passed on as received; each listener decodes it itself.
                String body = response.body().getBody();
                // Status tests ignore case, so "success" and "Fail" are handled like "SUCCESS" and
                // "FAIL".
                if (status.equalsIgnoreCase("SUCCESS")) {
                    success(op, body);
                } else if (status.equalsIgnoreCase("FAILURE") || status.equalsIgnoreCase("FAIL")) {
                    failure(op, body);
                } else {
                    // Any other status goes to error with the body itself used as the message.
                    error(op, body);
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> c, Throwable t) {
                if (listener != null) {
                    listener.hideLoader();
                }
                // A transport failure carries no body, so listeners get the fixed network error
                // text.
                error(op, Messages.NETWORK_ERROR);
            }
        });
    }

    /**
     * Tried top to bottom and the first match wins. If callback is a LoginPresenter and
     * changePasswordCallback is also set, the login presenter gets the reply and the password
     * screen gets nothing.
     */
    private void success(String op, String body) {
        if (callback instanceof LoginPresenter) {
            LoginPresenter presenter = (LoginPresenter) callback;
            presenter.hideProgress();
            // One login presenter serves several operations, so op picks the handler:
            // "ForgotPassword" goes to the reset handler, every other op to the login handler.
            if (op.equals("ForgotPassword")) {
                presenter.handleForgotPasswordResponse(body);
            } else {
                presenter.handleLoginResponse(body);
            }
        } else if (callback instanceof DownlineCallback) {
            ((DownlineCallback) callback).onBalanceResponse(body);
        } else if (callback instanceof ChangeMobileNumberPresenter) {
            ((ChangeMobileNumberPresenter) callback).hideProgress();
            ((ChangeMobileNumberPresenter) callback).handleResponse(body);
        } else if (callback instanceof FreeUserRegistrationPresenter) {
            ((FreeUserRegistrationPresenter) callback).hideProgress();
            ((FreeUserRegistrationPresenter) callback).handleResponse(body);
        } else if (changePasswordCallback != null) {
            // Picked because the field is set, not by op, so it takes any reply whose callback is
            // none of the four types above.
            changePasswordCallback.hideProgress();
            changePasswordCallback.onChangePasswordSuccess(body);
        } else if (downlineListCallback != null) {
            downlineListCallback.hideProgress();
            downlineListCallback.onDownlinesLoaded(body);
        } else if (callback instanceof BalanceTransferPresenter) {
            // Serves both loading members and moving balance, told apart by op.
            BalanceTransferPresenter presenter = (BalanceTransferPresenter) callback;
            presenter.hideProgress();
            // Both the dropdown list and the "ViewUser" lookup load members; every other op, e.g.
            // "BalanceTransfer", is a completed transfer.
            if (op.equals("DownLineForDropDown") || op.equals("ViewUser")) {
                presenter.onMembersLoaded(body);
            } else {
                presenter.onTransferSuccess(body);
            }
        } else if (callback instanceof RechargeListener) {
            // Only the "Recharge" op is a finished recharge; any other op sent with a
            // RechargeListener is parsed as a transaction list.
            if (op.equals("Recharge")) {
                ((RechargeListener) callback).onRechargeSuccess(body);
            } else {
                ((RechargeListener) callback).parseTransactions(body);
            }
        } else if (op.equals("Electricity")) {
            // These two branches are chosen by op, not by a type check, and rely on listener being
            // set for those ops.
            listener.parseBillDetails(body);
        } else if (op.equals("ElectricityBillPay")) {
            listener.parsePaymentResponse(body);
        } else if (reportFinished()) {
            // reportFinished has already closed this listener's progress; the chain below follows
            // the same order, so the listener it closed is the one that gets the body.
            if (callback instanceof ReportPresenter) {
                ((ReportPresenter) callback).parseReportBody(body);
            } else if (callback instanceof ReportResponseCallback) {
                ((ReportResponseCallback) callback).onResponse(body);
            } else if (callback instanceof LastTransactionPresenter) {
                ((LastTransactionPresenter) callback).parseTransactions(body);
            } else if (callback instanceof SearchCallback) {
                ((SearchCallback) callback).onSuccess(body);
            } else if (complaintPresenter instanceof ComplaintPresenter) {
                ((ComplaintPresenter) complaintPresenter).onSuccessResponse(body);
            } else if (complaintPresenter instanceof com.lanbefen.report.complaintReport.ComplaintPresenter) {
                ((com.lanbefen.report.complaintReport.ComplaintPresenter) complaintPresenter).parseReports(body);
            } else if (commissionPresenter != null) {
                // The commission screen gets the body to parse on success.
                commissionPresenter.parseCommissions(body);
            } else if (responseListener != null) {
                // The purchase report gets the body on success.
                responseListener.onBodyResponse(body);
            }
        } else if (callback instanceof ActivationFragment) { // home
            ((ActivationFragment) callback).showResult(body);
        }
    }

    /**
     * Mirrors success in order. Some failures are passed on to success, so the listener cannot
     * tell them apart.
     */
    private void failure(String op, String body) {
        // Goes through success before any type check, so a LoginPresenter gets hideProgress and
        // handleForgotPasswordResponse even for a refused reset.
        if (op.equals("ForgotPassword")) {
            // The reset answer is shown whatever its status.
            success(op, body);
        } else if (callback instanceof LoginPresenter) {
            ((LoginPresenter) callback).hideProgress();
            ((LoginPresenter) callback).handleUpdateResponse(body);
        } else if (callback instanceof DownlineCallback) {
            ((DownlineCallback) callback).onBalanceError(body);
        } else if (callback instanceof ChangeMobileNumberPresenter) {
            ((ChangeMobileNumberPresenter) callback).hideProgress();
            ((ChangeMobileNumberPresenter) callback).handleFailure(body);
        } else if (callback instanceof FreeUserRegistrationPresenter) {
            // Sent through success, so the registration presenter gets hideProgress and
            // handleResponse with the failure body, just as for an accepted form.
            success(op, body);
        } else if (changePasswordCallback != null) {
            // Same field rule as in success: a set field takes the failure ahead of the types
            // below it.
            changePasswordCallback.hideProgress();
            changePasswordCallback.onChangePasswordFailure(body);
        } else if (downlineListCallback != null) {
            downlineListCallback.hideProgress();
            downlineListCallback.onDownlinesFailed(body);
        } else if (callback instanceof BalanceTransferPresenter) {
            // Only a failed dropdown load is shown as a downline status; a failed "ViewUser" or
            // transfer goes to onRequestFailure.
            if (op.equals("DownLineForDropDown")) {
                ((BalanceTransferPresenter) callback).showDownlineStatus(body);
            } else {
                ((BalanceTransferPresenter) callback).onRequestFailure(body);
            }
        } else if (callback instanceof RechargeListener) {
            ((RechargeListener) callback).onRequestFailed(body);
        } else if (op.equals("Electricity")) {
            // A refused bill lookup gives its body as a message, not as bill details.
            listener.parseBillMessage(body);
        } else if (op.equals("ElectricityBillPay")) {
            // A refused payment goes to the pay-failure handler.
            listener.onPayFailure(body);
        } else if (reportFinished()) {
            // Same rule as in success: reportFinished closes progress first, then the same
            // listener gets the refusal.
            if (callback instanceof ReportPresenter) {
                ((ReportPresenter) callback).handleResponse(body);
            } else if (callback instanceof ReportResponseCallback) {
                ((ReportResponseCallback) callback).onRawResponse(body);
            } else if (callback instanceof LastTransactionPresenter) {
                ((LastTransactionPresenter) callback).handleFailure(body);
            } else if (callback instanceof SearchCallback) {
                ((SearchCallback) callback).onFailure(body);
            } else if (complaintPresenter instanceof ComplaintPresenter) {
                ((ComplaintPresenter) complaintPresenter).onFailureResponse(body);
            } else if (complaintPresenter instanceof com.lanbefen.report.complaintReport.ComplaintPresenter) {
                ((com.lanbefen.report.complaintReport.ComplaintPresenter) complaintPresenter).showServerMessage(body);
            } else if (commissionPresenter != null) {
                // The commission screen shows the refusal body as a server message.
                commissionPresenter.showServerMessage(body);
            } else if (responseListener != null) {
                // On refusal the purchase report gets the body through onResponse, not
                // onBodyResponse.
                responseListener.onResponse(body);
            }
        } else if (callback instanceof ActivationFragment) { // home
            ((ActivationFragment) callback).showResult(body);
        }
    }

    /**
     * message is a fixed Messages text for a bad HTTP reply or a transport failure, or the raw
     * body when the status was unknown.
     */
    private void error(String op, String message) {
        // The login presenter gets the error text through its raw-response handler.
        if (callback instanceof LoginPresenter) {
            ((LoginPresenter) callback).onLoginRawResponse(message);
        } else if (callback instanceof DownlineCallback) {
            ((DownlineCallback) callback).onBalanceError(message);
        } else if (callback instanceof ChangeMobileNumberPresenter) {
            ((ChangeMobileNumberPresenter) callback).hideProgress();
            ((ChangeMobileNumberPresenter) callback).showError(message);
        } else if (callback instanceof FreeUserRegistrationPresenter) {
            ((FreeUserRegistrationPresenter) callback).hideProgress();
            ((FreeUserRegistrationPresenter) callback).showMessage(message);
        } else if (changePasswordCallback != null) {
            // A set password-screen field takes the error unless one of the four types above
            // matched first.
            changePasswordCallback.hideProgress();
            changePasswordCallback.showError(message);
        } else if (downlineListCallback != null) {
            // A set downline-list field takes the error next.
            downlineListCallback.hideProgress();
            downlineListCallback.showError(message);
        } else if (callback instanceof BalanceTransferPresenter) {
            ((BalanceTransferPresenter) callback).hideProgress();
            ((BalanceTransferPresenter) callback).showMessage(message);
        } else if (callback instanceof RechargeListener) {
            ((RechargeListener) callback).showMessage(message);
        } else if (listener != null) {
            // Unlike success and failure, chosen because the field is set rather than by op, so
            // any error not taken above reaches the electricity screen while listener is set.
            listener.onMessage(message);
        } else if (reportFinished()) {
            // Same rule as above: progress is closed first, then that listener gets the error
            // text.
            if (callback instanceof ReportPresenter) {
                ((ReportPresenter) callback).showError(message);
            } else if (callback instanceof ReportResponseCallback) {
                ((ReportResponseCallback) callback).onError(message);
            } else if (callback instanceof LastTransactionPresenter) {
                ((LastTransactionPresenter) callback).showMessage(message);
            } else if (callback instanceof SearchCallback) {
                ((SearchCallback) callback).onError(message);
            } else if (complaintPresenter instanceof ComplaintPresenter) {
                ((ComplaintPresenter) complaintPresenter).onEmptyResponse(message);
            } else if (complaintPresenter instanceof com.lanbefen.report.complaintReport.ComplaintPresenter) {
                ((com.lanbefen.report.complaintReport.ComplaintPresenter) complaintPresenter).showMessage(message);
            } else if (commissionPresenter != null) {
                // The commission screen shows the error text.
                commissionPresenter.showMessage(message);
            } else if (responseListener != null) {
                // The purchase report shows the error text through showError.
                responseListener.showError(message);
            }
        } else if (callback instanceof ActivationFragment) { // home
            ((ActivationFragment) callback).showResult(message);
        }
    }

    /**
     * Reports: the reply has come, so the listener's "finished" method closes its progress. True
     * when a report listener is set.
     */
    private boolean reportFinished() {
        // Runs the first matching listener's finished step and returns true. Its order matches the
        // inner chains of success, failure and error, so the same listener is closed and then
        // served. The complaint form's finished step is detach.
        if (callback instanceof ReportPresenter) {
            ((ReportPresenter) callback).hideProgress();
        } else if (callback instanceof ReportResponseCallback) {
            ((ReportResponseCallback) callback).onRequestFinished();
        } else if (callback instanceof LastTransactionPresenter) {
            ((LastTransactionPresenter) callback).hideProgress();
        } else if (callback instanceof SearchCallback) {
            ((SearchCallback) callback).onSearchFinished();
        } else if (complaintPresenter instanceof ComplaintPresenter) {
            ((ComplaintPresenter) complaintPresenter).detach();
        } else if (complaintPresenter instanceof com.lanbefen.report.complaintReport.ComplaintPresenter) {
            ((com.lanbefen.report.complaintReport.ComplaintPresenter) complaintPresenter).hideProgress();
        } else if (commissionPresenter != null) {
            // Commission screen: closes its progress.
            commissionPresenter.hideProgress();
        } else if (responseListener != null) {
            // Purchase report: closes its loader.
            responseListener.hideLoader();
        } else {
            // No report listener is set, so nothing is closed and the caller moves on to the
            // ActivationFragment check.
            return false;
        }
        // Reached only after one listener's finished step ran.
        return true;
    }
}
