/*
 * Drives the sales summary request. submitReport checks the two dates and the balance type from
 * the view, builds a JSON request and encrypts it. It then hands the request, with a separately
 * built key payload, to SummaryRequester and registers itself as the listener. The requester calls
 * back onSuccess, onFailure or showError, and each of these decrypts what it needs and forwards a
 * list or a message to the view. The presenter keeps no state beyond the view reference, so each
 * submit creates a fresh cipher, builder and requester.
 */
package com.lanbefen.report.salesSummaryReport;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.report.salesSummaryReport.model.SalesSummaryItem;
import com.lanbefen.report.salesSummaryReport.remote.SummaryCallback;
import com.lanbefen.report.salesSummaryReport.remote.SummaryRequester;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SalesSummaryPresenter implements SummaryCallback {

    SalesSummaryReportView view;

    public SalesSummaryPresenter(SalesSummaryReportView view){
        this.view = view;
    }


    public void submitReport() {
        InputValidator validator = new InputValidator();

        // The checks run in order and stop at the first failure, so only one error is shown: from
        // date, then to date, then type.
        if (!validator.isValid(view.getFromDate().trim())) {
            view.showFromDateError();
            return;
        }
        if (!validator.isValid(view.getToDate().trim())) {
            view.showToDateError();
            return;
        }

        if (!validator.isValid(view.getSelectedType().trim())) {

            view.showError("Please select type");
            return;
        }

        // This case-insensitive substring test rejects a placeholder such as "Select Type", which
        // passes the non-empty check above.
        if(view.getSelectedType().toLowerCase().contains("Select".toLowerCase())){
            view.showError("Please select type");
            return;
        }

        EncryptedPayloadBuilder payloadBuilder = new EncryptedPayloadBuilder();
        String keyData = payloadBuilder.buildEncryptedPayload();

        AesCipher cipher = new AesCipher();
        JSONObject json = new JSONObject();

        try {

            // The untrimmed view values are sent, although the checks above used trimmed copies.
            json.put("FromDate", view.getFromDate());
            json.put("ToDate", view.getToDate());
            json.put("BalanceType", view.getSelectedType());
            // UserType is always sent as "0" from this screen.
            json.put("UserType", "0");


            String request = json.toString();
            Log.i("Report Request", request);

            String encryptedValue = cipher.encrypt(request);
            Log.i("encrypted String", encryptedValue);

            // An empty value shows a failure and sends nothing.
            if (encryptedValue.equals("")) {
                view.showFailure("dates.");
                return;
            }

            SummaryRequester requester = new SummaryRequester();
            // The listener must be set before requestSummary, because the requester's callbacks
            // call it directly.
            requester.listener= this;
            requester.requestSummary(encryptedValue, keyData);

            // The loader is shown only once the request has been handed off; a validation or
            // encryption failure above returns before this line.
            showLoading();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    public void showLoading() {
        view.showLoading();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onSuccess(String body) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();

        try {
            String decryptedString = cipher.decrypt(body);
            Log.i("Decrept response in day report", decryptedString);

            // An empty string or the empty JSON array "[]" means there are no rows, and ends here
            // with a message instead of an empty list.
            if (decryptedString.isEmpty() || decryptedString.equals("") || decryptedString.equals("[]")) {
                view.showError("Unable to find data");
                return;
            }
            // TypeToken keeps the generic element type, so Gson builds SalesSummaryItem objects; a
            // null result, as from a body of "null", is skipped without any message.
            ArrayList<SalesSummaryItem> summary = gson.fromJson(decryptedString, new TypeToken<ArrayList<SalesSummaryItem>>() {
            }.getType());

            if (summary != null) {
                view.showSummary(summary);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any decrypt or parse error, including malformed JSON, reaches the user as the
            // generic server error.
            view.showError(Messages.SERVER_ERROR);
        }

    }

    @Override
    public void onFailure(String body) {
        AesCipher cipher = new AesCipher();


        try {
            String decryptedString = cipher.decrypt(body);
            Log.i("Decrept response", decryptedString);

            InputValidator inputValidator = new InputValidator();

            // The decrypted failure body becomes the error text as it stands when it passes the
            // validator; otherwise a fixed fallback message is shown.
            if (!inputValidator.isValid(decryptedString)) {
                showError("Unable to find data.");
                return;
            }
            showError(decryptedString);

        } catch (Exception e) {
            e.printStackTrace();
            showError(Messages.SERVER_ERROR);
        }

    }
}
