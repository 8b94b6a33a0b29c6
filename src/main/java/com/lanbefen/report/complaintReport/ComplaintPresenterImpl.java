/*
 * Checks the date range entered on the complaint report screen and sends an encrypted
 * ViewComplaint request through ApiRequest with this presenter attached. It then turns the
 * encrypted reply into RechargeRecord rows for the ComplaintView. The loading dialog is shown only
 * once a request is sent, and both reply handlers hide it first, so it is dismissed even when
 * decrypting or parsing fails.
 */
package com.lanbefen.report.complaintReport;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.RechargeRecord;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresenterImpl implements ComplaintPresenter{
    ComplaintView view;
    DebugLogger logger = new DebugLogger();

    public ComplaintPresenterImpl(ComplaintView view){
        this.view = view;
    }
    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void validateAndRequest(String type) {

        // The from date is checked before the to date, so with both empty only the from-date
        // prompt appears; the request goes out only when both are set.
        if(view.getFromDate().isEmpty() || view.getFromDate().equals("")){
            view.showFromDateRequired();
        }else{
            if(view.getToDate().isEmpty() || view.getToDate().equals("")){
                view.showToDateRequired();
            }else{
                requestReport(type);
            }
        }
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void parseReports(String encryptedReports) {
        // Progress is hidden before decrypting so a failure below still clears the dialog; a null
        // list from Gson shows nothing.
        hideProgress();
        AesCipher aesCipher = new AesCipher();
        Gson gson  = new Gson();
        try{
            String decryptedString  = aesCipher.decrypt(encryptedReports);
            Log.i("ComplaintReport",decryptedString);
            ArrayList<RechargeRecord> reportList = gson.fromJson(decryptedString, new TypeToken<ArrayList<RechargeRecord>>(){

            }.getType());
            if(reportList!=null){
                view.showReports(reportList);
            }
        }catch (Exception e){
            e.printStackTrace();
            showMessage(Messages.SERVER_ERROR);
        }
    }

    @Override
    public void showServerMessage(String errorMessage) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        try{
            String decryptedString = cipher.decrypt(errorMessage);
            showMessage(decryptedString);
        }catch (Exception e){
            e.printStackTrace();
            showMessage(Messages.SERVER_ERROR);
        }
    }

    public void showProgress(){
        view.showProgress();
    }
    public void requestReport(String type){

        String requestNonce = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body carries both dates as the view's text, in the dd/MM/yyyy form the screen
            // sets, plus the chosen status, which is empty if no selection was reported.
            jsonObject.put("Date", view.getFromDate());
            jsonObject.put("ToDate",view.getToDate());
            jsonObject.put("Status",type);
            String requestData = jsonObject.toString();
            logger.log("Report Request",requestData);
            String requestDataEncrypted = aesCipher.encrypt(requestData);
            logger.log("encrypted String",requestDataEncrypted);
            // An empty encryption result sends nothing and shows no progress or message;
            // exceptions are only printed.
            if(!requestDataEncrypted.equals("")){
                ApiRequest request = new ApiRequest();
                request.complaintPresenter = this;
                request.send(requestDataEncrypted,requestNonce,"ViewComplaint");
                showProgress();

            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
