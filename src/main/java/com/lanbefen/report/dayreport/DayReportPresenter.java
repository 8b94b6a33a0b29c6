/*
 * Builds and sends the day report request and turns each answer into calls on DayReportView.
 * requestReport checks that both dates are present, encrypts {"Date", "ToDate"} as JSON, and sends
 * it as "DayReport" with this object as the callback. onResponse and onRawResponse decrypt the
 * body: a parsed list goes to showReport, and raw text goes to showMessage through onError.
 * onRequestFinished hides the loader that requestReport showed.
 */
package com.lanbefen.report.dayreport;

import android.annotation.SuppressLint;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.TransactionDetail;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DayReportPresenter implements ReportResponseCallback {
    DebugLogger logger;
    DayReportView view;

    public DayReportPresenter(DayReportView view) {
        logger = new DebugLogger();
        this.view = view;
    }

    public void requestReport() {

        // An empty from date stops the request before the to date is checked, so only one error
        // dialog shows at a time.
        if (view.getFromDate().equals("") || view.getFromDate().isEmpty()) {
            view.showFromDateError();
            return;
        }
        if (view.getToDate().equals("") || view.getToDate().isEmpty()) {
            view.showToDateError();
            return;
        }
        // A key payload is built for each request and sent next to the encrypted data.
        String key = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject data = new JSONObject();

        try {
            data.put("Date", view.getFromDate());
            data.put("ToDate", view.getToDate());

            String dataObj = data.toString();
            logger.log("Report Request", dataObj);
            //Encrypt the data object
            dataObj = aesCipher.encrypt(dataObj);
            logger.log("encrypted String", dataObj);
            // If encryption yields an empty string, nothing is sent and the loader is not shown.
            if (!dataObj.equals("")) {
                ApiRequest request = new ApiRequest();
                request.callback = this;
                request.send(dataObj, key, "DayReport");
                // The loader is shown after send returns. onRequestFinished is what hides
                // it.
                showLoading();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void onError(String message) {
        view.showMessage(message);
    }

    public void showLoading() {
        view.showLoading();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onResponse(String body) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String response = aesCipher.decrypt(body);
            // The decrypted body is read as a JSON array of TransactionDetail. A JSON null gives
            // null here and the view is left as it is. A body that does not parse shows the server
            // error.
            ArrayList<TransactionDetail> apiresponse = gson.fromJson(response, new TypeToken<ArrayList<TransactionDetail>>() {
            }.getType());
            if (apiresponse != null) {
                view.showReport(apiresponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(Messages.SERVER_ERROR);
        }
    }

    @Override
    public void onRequestFinished() {
        view.hideLoading();
    }

    @Override
    public void onRawResponse(String data) {
        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(data);
            Log.i("Decrept response", response.toString());
            // The decrypted text is not parsed and goes straight to the view as a message. Text
            // containing "Data not avai" switches the view to its no-data layout.
            onError(response);
        } catch (Exception e) {
            e.printStackTrace();
            onError(Messages.SERVER_ERROR);
        }
    }
}
