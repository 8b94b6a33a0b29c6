/*
 * Presenter for the money transfer report: it validates the date texts, sends the encrypted
 * request and turns responses into view calls. validateAndFetch checks the from date, then the to
 * date, and asks the view to start the request only when both pass; that request comes back into
 * requestReport. requestReport encrypts a JSON body with both dates and hands it, with an
 * encrypted auth payload, to MoneyTransferController, registering this presenter as its
 * reportListener. The response handlers end in showReport, showMessage or showFetchError.
 */
package com.lanbefen.report.moneyTransferReport;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.api.MoneyTransferController;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.InputValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferReportPresenterImpl implements MoneyTransferReportPresenter {

    MoneyTransferReportView view;
    DebugLogger logger = new DebugLogger();

    public MoneyTransferReportPresenterImpl(MoneyTransferReportView view) {
        this.view = view;
    }

    @Override
    public void validateAndFetch() {
        InputValidator validator = new InputValidator();
        // The trimmed text is checked, so surrounding spaces are ignored. The from date is checked
        // first, so only its message shows when both fail.
        if (!validator.isValid(view.getFromDate().trim())) {
            view.onFromDateInvalid();
        } else if (!validator.isValid(view.getToDate().trim())) {
            view.onToDateInvalid();
        } else {
            view.startReportRequest();
        }
    }

    /**
     * Parses a successful encrypted report response.
     */
    public void onSuccessResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decryptedData = aesCipher.decrypt(response);
            // A null or empty decryption shows the report fetch error instead of being parsed.
            if (decryptedData == null || decryptedData.isEmpty() || decryptedData.equals("")) {
                view.showFetchError("report.");
            } else {
                Gson gson = new Gson();
                ArrayList<MoneyTransferItem> reports = gson.fromJson(decryptedData, new TypeToken<ArrayList<MoneyTransferItem>>() {
                }.getType());
                // A JSON array with no rows, or input that Gson reads as null, shows "Data not
                // available." instead of an empty list.
                if (reports == null || reports.isEmpty() || reports.equals("")) {
                    view.showMessage("Data not available.");
                } else {
                    view.showReport(reports);
                }
            }
        } catch (Exception e) {
            // A decrypt or parse failure shows the fetch error, which closes the loading dialog.
            e.printStackTrace();
            view.showFetchError("report.");
        }
    }

    @Override
    public void requestReport() {

        EncryptedPayloadBuilder payloadBuilder = new EncryptedPayloadBuilder();
        String encodedAuth = payloadBuilder.buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        JSONObject myJSON = new JSONObject();
        try {
            // The dates go in as the displayed text, so the body looks like {"FromDate":"<from
            // text>","ToDate":"<to text>"} before encryption.
            myJSON.put("FromDate", view.getFromDate());
            myJSON.put("ToDate", view.getToDate());
            String rawRequestString = myJSON.toString();

            logger.log("JsonRequest",rawRequestString);

            String encryptedString = aesCipher.encrypt(rawRequestString);
            Log.i("encrypted String", encryptedString);
            // An empty cipher text is treated as an encryption failure, and nothing is sent.
            if (encryptedString.equals("")) {
                view.showFetchError("data.");
            } else {
                MoneyTransferController controller = new MoneyTransferController();
                // The controller holds this presenter as its report listener.
                controller.reportListener = this;
                controller.fetchTransferReport(encryptedString, encodedAuth);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onErrorResponse(String message) {
        // Unlike the failure handler, this one shows the message as received, without decryption.
        view.showMessage(message);
    }

    public void onFailureResponse(String failureMessage) {
        AesCipher aesCipher = new AesCipher();
        try {
            // Failure texts arrive encrypted like successful replies; the decrypted text is logged
            // before it is shown.
            String decryptedData = aesCipher.decrypt(failureMessage);
            logger.log("getReportFail",decryptedData);

            // An empty or null text shows only the fetch error.
            if (decryptedData == null || decryptedData.isEmpty() || decryptedData.equals("")) {
                view.showFetchError("data.");
                return;
            }
            view.showMessage(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            view.showFetchError("data.");
        }
    }
}
