/*
 * Turns the view's date range and type into an encrypted report request and handles the replies.
 * fetchReport checks the dates, then picks the credit or plain endpoint by type. Both request
 * methods build the same JSON with Date and ToDate, encrypt it with AesCipher, add a payload from
 * EncryptedPayloadBuilder and send it through ApiRequest with this presenter set as
 * responseListener. A decrypted body becomes a BalanceTransfer list for the view; other replies
 * and errors become message dialogs.
 */
package com.lanbefen.purchaseReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.BalanceTransfer;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseReportPresenterImpl implements PurchaseReportPresenter {
    @Override
    public void showError(String error) {
        // Errors and decrypted replies from onResponse reach the user as an info dialog through
        // the view.
        view.showMessage(error);
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    /**
     * This reply is treated as text for the user, not as list data. Decryption errors show the
     * server error.
     */
    @Override
    public void onResponse(String response) {
        logger.log("Report response", response);
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        String raw = null;
        try {
            // The decrypted response is shown to the user as a message
            raw = cipher.decrypt(response);
            showError(raw);
        } catch (Exception e) {
            e.printStackTrace();
            showError(Messages.SERVER_ERROR);
        }
    }

    PurchaseReportView view;
    DebugLogger logger = new DebugLogger();

    public void startLoading(){
        view.showLoader();
    }

    /**
     * The view must be supplied here, since every other method calls back into it.
     */
    public PurchaseReportPresenterImpl(PurchaseReportView view) {
        this.view = view;
    }

    /**
     * The reply body is decrypted and parsed as a JSON array of BalanceTransfer. A null parse
     * result leaves the current list unchanged; a body that does not decrypt or parse shows the
     * server error.
     */
    @Override
    public void onBodyResponse(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();



        try {


            String decryptedResponse = cipher.decrypt(response);
            logger.log("Report body response", decryptedResponse);

            // The TypeToken keeps the generic element type, so Gson builds BalanceTransfer objects
            // rather than plain maps.
            ArrayList<BalanceTransfer> balanceTransfers = gson.fromJson(decryptedResponse, new TypeToken<ArrayList<BalanceTransfer>>() {
            }.getType());

            if(balanceTransfers != null){
                view.showReport(balanceTransfers);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showError(Messages.SERVER_ERROR);
        }
    }
    public void fetchReport(){

        // Dates are checked in order, so at most one error dialog appears per call and the to date
        // is checked only once a from date is set.
        if(view.getFromDate().isEmpty()||view.getFromDate().equals(""))
            view.showFromDateError();
        else {

            if(view.getToDate().isEmpty()||view.getToDate().equals(""))
            view.showToDateError();
            else {
                // Only "Credit" reaches the credit endpoint; "Debit" and any other type use the
                // plain purchase report.
                if (view.getType().equals("Debit"))
                requestReport();
            else{
                    if(view.getType().equals("Credit"))
                        requestCreditReport();
                    else
                        requestReport();
                }
            }

        }
    }

    public void requestReport(){
        EncryptedPayloadBuilder payloadBuilder = new EncryptedPayloadBuilder();
        // The payload is built before the request body and passed to send as a separate argument.
        String encryptedPayLoad = payloadBuilder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject request = new JSONObject();
        try {
            // Both dates go in the dd/MM/yyyy form that the activity stores.
            request.put("Date",view.getFromDate());
            request.put("ToDate",view.getToDate());
            String reportRequestString = request.toString();
            logger.log("Report Request", reportRequestString);
            String encryptedRequest = cipher.encrypt(reportRequestString);
            logger.log("encrypted String", encryptedRequest);

            // An empty encryption result sends nothing and shows neither a loader nor a message.
            if (!encryptedRequest.equals("")) {
                ApiRequest reportRequest = new ApiRequest();
                reportRequest.responseListener = this;
                reportRequest.send(encryptedRequest,encryptedPayLoad,"PurchaseReport");
                // The loader is shown only after the request has been handed to send.
                startLoading();

            }
        } catch (JSONException e) {
            // JSON or encryption failures are only printed; the user sees no dialog and no loader.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches requestReport step for step except for the PurchaseReportCredit endpoint name.
     */
    public void requestCreditReport(){
        EncryptedPayloadBuilder payloadBuilder = new EncryptedPayloadBuilder();
        String encryptedPayLoad = payloadBuilder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject request = new JSONObject();
        try {
            request.put("Date",view.getFromDate());
            request.put("ToDate",view.getToDate());
            String reportRequestString = request.toString();
            logger.log("Report Request", reportRequestString);
            String encryptedRequest = cipher.encrypt(reportRequestString);
            logger.log("encrypted String", encryptedRequest);

            if (!encryptedRequest.equals("")) {
                ApiRequest reportRequest = new ApiRequest();
                reportRequest.responseListener = this;
                reportRequest.send(encryptedRequest,encryptedPayLoad,"PurchaseReportCredit");
                startLoading();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
