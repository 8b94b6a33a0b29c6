/*
 * Turns the view's date range and report type into an encrypted request, and turns an encrypted
 * reply into view updates. fetchReport checks that both dates are non-empty, then picks one of
 * three endpoints by type name. Each request sends the dates as the JSON fields "Date" and
 * "ToDate", encrypted with AesCipher, together with a key payload from EncryptedPayloadBuilder,
 * and sets this presenter as the ApiRequest callback. parseReportBody decrypts a reply into a
 * ledger list for showReport, and handleResponse shows a decrypted reply as a message.
 */
package com.lanbefen.report.balanceReport;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.TransferLedger;
import com.lanbefen.userContent.Messages;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Defines the Balance Report Presenter
 */


public class BalanceReportPresenter implements ReportPresenter {

    /**
     * Presenter that checks the view's dates and sends the encrypted transfer, receive or wallet
     * report request, then hands the decrypted reply back to the view.
     */
    BalanceReportView view;
    /**
     * Logs request bodies, encrypted strings and replies under fixed tags.
     */
    DebugLogger logger = new DebugLogger();

    public BalanceReportPresenter(BalanceReportView view) {
        this.view = view;
    }

    /**
     * Not part of ReportPresenter; the request methods call it once a request has been sent.
     */
    public void showProgress() {
        this.view.showProgress();
    }

    @Override
    public void showError(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * Whatever the decrypted text is, it goes to showMessage, so a reply containing "data not
     * avai" shows the no-data image and any other reply opens a dialog.
     */
    @Override
    public void handleResponse(String body) {
        logger.log("Report response",body);
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String response = cipher.decrypt(body);
            showError(response);
        } catch (Exception e) {
            // A failed decryption shows the server error.
            e.printStackTrace();
            showError(Messages.SERVER_ERROR);
        }

    }

    @Override
    public void fetchReport() {
        // The from date is checked first, so when both dates are empty only the from-date error
        // appears.
        if (view.getFromDate().isEmpty() || view.getFromDate().equals("")) {
            view.showFromDateError();
        } else if (view.getToDate().isEmpty() || view.getToDate().equals("")) {
            view.showToDateError();
        } else {
            // "Transfer", "Receive" and "Wallet Report" each send their request; any other value
            // does nothing.
            if (view.getTransactionType().equals("Transfer")) {
                requestTransferReport();
            } else if (view.getTransactionType().equals("Receive")) {
                requestReceiveReport();
            } else if (view.getTransactionType().equals("Wallet Report")) {
                requestReport("WalletReport");
            }
        }
    }

    /**
     * Decrypts the body and parses it as a JSON array of TransferLedger; a null result, as Gson
     * gives for an empty string, leaves the view unchanged.
     */
    @Override
    public void parseReportBody(String body) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        ArrayList<TransferLedger> dataList;
        try {
            String response = cipher.decrypt(body);
            logger.log("Report body response",response);
            Type listType = new TypeToken<ArrayList<TransferLedger>>() {
            }.getType();
            dataList = gson.fromJson(response, listType);
            if (dataList != null) {
                view.showReport(dataList);
            }
        } catch (Exception e) {
            // Decryption or parse failures show the server error.
            e.printStackTrace();
            showError(Messages.SERVER_ERROR);
        }

    }

    /**
     * Sends the encrypted request for the balance transfer report
     */
    public void requestTransferReport() {
        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        // A fresh key payload is built for each request and passed to send together with the
        // encrypted body.
        String aesKey = encryptedPayloadBuilder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Date", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());
            String body = jsonObject.toString();
            logger.log("Report Request",body);
            String encryptedString = cipher.encrypt(body);
            logger.log("encrypted String",encryptedString);
            // An empty encrypted string means nothing is sent and no progress is shown; exceptions
            // below are only printed, so the user sees no message.
            if (!encryptedString.equals("")) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.callback = this;
                apiRequest.send(encryptedString, aesKey, "BalanceTransReport");
                this.showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Receive reports reuse requestReport with the BalanceReceiveReport endpoint.
     */
    public void requestReceiveReport() {
        requestReport("BalanceReceiveReport");
    }

    /**
     * op names the endpoint; the callers pass "WalletReport" and "BalanceReceiveReport".
     */
    private void requestReport(String op) {
        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        String aesKey = encryptedPayloadBuilder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Date", view.getFromDate());
            jsonObject.put("ToDate", view.getToDate());
            String body = jsonObject.toString();
            logger.log("Report Request",body);
            String encryptedString = cipher.encrypt(body);
            logger.log("encrypted String",encryptedString);
            if (!encryptedString.equals("")) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.callback = this;
                // Same request as the transfer report except for the endpoint name.
                apiRequest.send(encryptedString, aesKey, op);
                this.showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
