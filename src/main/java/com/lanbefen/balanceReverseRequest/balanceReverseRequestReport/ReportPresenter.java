/*
 * Builds, encrypts and sends the report, accept and reject requests for the reverse request
 * screen, and turns decrypted replies into calls on ReportView. Each request builds a JSON body,
 * encrypts it with AesCipher, pairs it with a token from EncryptedPayloadBuilder and hands both to
 * a new ReverseRequestApi that is given this presenter. The handle methods decrypt the replies:
 * report data becomes ReportItems for showReports, accept and reject results go to
 * showMessageDialog, and errors go to showError. Each request and handler method catches its own
 * exceptions and only prints them.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.balanceReverseRequest.api.ReverseRequestApi;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPresenter {

    ReportView view;

    DebugLogger logger = new DebugLogger();

    public ReportPresenter(ReportView view) {
        this.view = view;
    }

    public void showProgress() {
        view.showProgress();
    }

    /**
     * Returns before building anything if either date field is empty. payMode is the spinner
     * status and is sent as Status.
     */
    public void requestReport(String payMode) {
        if (view.getFromDate().equals("") || view.getFromDate().isEmpty()) {
            view.showFromDateError();
            return;
        }
        if (view.getToDate().equals("") || view.getToDate().isEmpty()) {
            view.showToDateError();
            return;
        }
        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        String payload = builder.buildEncryptedPayload();

        AesCipher cipher = new AesCipher();
        JSONObject obj = new JSONObject();

        try {
            obj.put("Date", view.getFromDate());
            obj.put("ToDate", view.getToDate());
            obj.put("Status", payMode);

            String body = obj.toString();

            logger.log("Report Request", body);

            String encrypted = cipher.encrypt(body);

            logger.log("encrypted String", encrypted);

            ReverseRequestApi api = new ReverseRequestApi();
            api.reportPresenter = this;
            api.fetchReport(encrypted, payload);
            // Progress is shown only after fetchReport returns, and not at all if anything above
            // throws.
            showProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * senderId is sent as SenderID, and userId is sent as both ReceiverID and ParentID.
     */
    public void acceptRequest(String requestId, Integer senderId, Integer userId, Integer amount, String balanceType, double openingBalance) {
        // This method shows no progress itself, because the activity shows the loading dialog
        // before calling it. Type is fixed to "RE", and the amount arrives already truncated to an
        // int.
        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        String tocken = builder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();

        try {
            JSONObject obj = new JSONObject();
            obj.put("SenderID", senderId);
            obj.put("ReceiverID", userId);
            obj.put("Amount", amount);
            obj.put("Type", "RE");
            obj.put("BalanceType", balanceType);
            obj.put("SenderOpeningBalance", openingBalance);
            obj.put("RechargePin", "1234");
            obj.put("ParentID", userId);
            obj.put("RequestID", requestId);

            String body = obj.toString();
            logger.log("Reverse Accept Req", body);

            String encrypted = cipher.encrypt(body);
            logger.log("encrypted Request", encrypted);

            ReverseRequestApi api = new ReverseRequestApi();
            api.reportPresenter = this;
            api.acceptReverseRequest(encrypted, tocken);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * dismissProgress and hideProgress both only hide the view's loading dialog.
     */
    public void hideProgress() {
        view.hideProgress();
    }

    public void showError(String errorMessage) {
        view.showError(errorMessage);
    }

    public void dismissProgress() {
        view.hideProgress();
    }

    public void handleError(String error) {
        // Hides progress first, then the decrypted error goes to showError, where no-data text
        // switches the activity to its empty layout.
        hideProgress();
        String message;
        AesCipher cipher = new AesCipher();
        try {
            Log.i("BalanceRevReqFail", error);

            // codeFrom is never filled, so the error is always decrypted
            String codeFrom = "";

            if (codeFrom.equalsIgnoreCase("Unknown Error") || codeFrom.contains("Data not available")) {
                message = "Please select member from downline.";
            } else {
                message = cipher.decrypt(error);
                Log.i("body", message);
            }

            showError(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void handleResponse(String response) {
        dismissProgress();
        AesCipher cipher = new AesCipher();
        try {
            // The decrypted text goes to showError, so it appears as an alert, or as the empty
            // layout when it is no-data text.
            String reasonFrom = cipher.decrypt(response);
            Log.i("body", reasonFrom);
            showError(reasonFrom);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only the request id and a fixed Reason; the activity has already shown the loading
     * dialog.
     */
    public void rejectRequest(String requestId) {
        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        String tocken = builder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject obj = new JSONObject();

        try {
            obj.put("RequestID", requestId);
            obj.put("Reason", "Rejected");

            String body = obj.toString();
            Log.i("RejectBalanceRequest", body);

            String encrypted = cipher.encrypt(body);
            Log.i("Encrypted String", encrypted);

            ReverseRequestApi api = new ReverseRequestApi();
            api.reportPresenter = this;
            api.rejectReverseRequest(encrypted, tocken);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void handleActionResponse(String response) {
        String message;

        dismissProgress();
        AesCipher cipher = new AesCipher();
        try {
            // With codeFrom empty, the else branch runs: the reply is decrypted and shown in the
            // message dialog, whose OK reloads the report.
            String codeFrom = "";

            if (codeFrom.equalsIgnoreCase("Unknown Error")) {
                showError("Please select member from downline.");
            } else {
                message = cipher.decrypt(response);
                Log.i("body", message);
                view.showMessageDialog(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void handleReportResponse(String response) {
        hideProgress();

        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();

        try {
            String decryptedResponse = cipher.decrypt(response);
            Log.i("BalReverseRequestReport", decryptedResponse.toString());
            // TypeToken keeps the ArrayList<ReportItem> element type that erasure would lose, so
            // Gson builds ReportItems rather than maps.
            Type listType = new TypeToken<ArrayList<ReportItem>>() {
            }.getType();
            ArrayList<ReportItem> reports = gson.fromJson(decryptedResponse, listType);
            // A null result, which Gson returns for empty input, shows nothing; malformed JSON
            // throws and is only printed. In both cases the list stays as the activity left it.
            if (reports != null) {
                view.showReports(reports);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
