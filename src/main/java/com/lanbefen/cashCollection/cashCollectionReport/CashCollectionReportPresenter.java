/*
 * Drives the report screen's logic: it requests the downline and the report, checks the inputs in
 * order, and turns server responses into view calls. Requests carry a signature from
 * EncryptedPayloadBuilder, and the report body is AES-encrypted. Downline and report success and
 * failure responses are decrypted with AesCipher before Gson parses them or the text is shown.
 * Each request uses a new CashCollectionApi with this presenter set as its callback. Exceptions
 * during decryption or parsing are only printed, and the view gets no call.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.cashCollection.network.CashCollectionApi;
import com.lanbefen.cashCollection.network.CashCollectionApiCallback;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.userContent.InputValidator;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CashCollectionReportPresenter implements CashCollectionApiCallback, CashCollectionReportActions {
    CashCollectionReportView view;
    public CashCollectionReportPresenter(CashCollectionReportView view){
        this.view=view;
    }
    @Override
    public void onDownlineSuccess(String data) {
        AesCipher cipher=new AesCipher();
        Gson gson=new Gson();
        try {
            String decryptedData=cipher.decrypt(data);
            Log.i("Downline :",decryptedData);
            // Gson returns null for empty text, and in that case the decrypted text itself is
            // shown as the error.
            ArrayList<UserDetails> userDetailsArrayList=gson.fromJson(decryptedData,new TypeToken<ArrayList<UserDetails>>(){}.getType());
            if(userDetailsArrayList!=null){
                view.showDownline(userDetailsArrayList);
            }else {
                view.showError(decryptedData);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onDownlineFailure(String data) {
        AesCipher cipher=new AesCipher();
        try {
            String decryptedData= cipher.decrypt(data);
            view.showError(decryptedData);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onCashCollectionSuccess(String data) {
    }
    @Override
    public void onCashCollectionFailure(String data) {
    }

    @Override
    public void loadDownline() {
        String signature= new EncryptedPayloadBuilder().buildEncryptedPayload();
        CashCollectionApi api=new CashCollectionApi();
        api.callback=this;
        api.requestDownline("",signature);
    }


    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }
    @Override
    public void validateAndSubmit() {
        // Checks run in a fixed order and stop at the first failure: report type, member, from
        // date, to date. Only when all pass does the view open the progress dialog and call
        // fetchReport back.
        InputValidator inputValidator=new InputValidator();
        if(!inputValidator.isValid(UserSession2.reportFor)){
            view.showMessage("Please select cash collection type");
            return;
        }
        if(!inputValidator.isValid(view.getSelectedUserId())){
            view.showMemberRequired();
            return;
        }
        if(!inputValidator.isValid(view.getFromDate())){
            view.showFromDateRequired();
            return;
        }
        if(!inputValidator.isValid(view.getToDate())){
            view.showToDateRequired();
            return;
        }
        view.submitReport();
    }
    /**
     * Report response handlers: a success is parsed into rows, failure text is decrypted and
     * shown, and an error message is shown as received.
     */
    public void onReportSuccess(String data){
        parseReport(data);
    }
    public void onReportFailure(String data){
        decryptAndShow(data);
    }
    public void onReportError(String message){
        view.showMessage(message);
    }
    public void parseReport(String data){
        AesCipher cipher=new AesCipher();
        Gson gson=new Gson();
        try {
            String decryptedData=cipher.decrypt(data);
            Log.i("cash coll. report",decryptedData);
            // Keys in the decrypted JSON array map onto entries by their SerializedName, such as
            // "Amount" and "ClosingBalance".
            ArrayList<CashCollectionEntry> cashCollectionEntries=gson.fromJson(decryptedData,new TypeToken<ArrayList<CashCollectionEntry>>(){}.getType());
            if(cashCollectionEntries!=null){
                    view.showReport(cashCollectionEntries);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void fetchReport() {
        String signature= new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        String aesBodyString="";
        // The body is a JSON object such as
        // {"FromDate":"…","ToDate":"…","ReceiverID":"0","ShowReportFor":"…"}, with both dates
        // trimmed. ReceiverID is "0" when the All entry was picked.
        JSONObject aesBodyJsonObject = new JSONObject();
        try {
            aesBodyJsonObject.put("FromDate", view.getFromDate().trim());
            aesBodyJsonObject.put("ToDate", view.getToDate().trim());
            aesBodyJsonObject.put("ReceiverID", view.getReceiverId());
            aesBodyJsonObject.put("ShowReportFor", UserSession2.reportFor);
            aesBodyString=aesBodyJsonObject.toString();
            Log.i("cash collection req",aesBodyString);
            aesBodyString=cipher.encrypt(aesBodyString);
            Log.i("encrypted String",aesBodyString);
            // An empty ciphertext counts as a failure and goes to showError, which closes the
            // progress dialog.
            if(!aesBodyString.equals("")) {
                CashCollectionApi api = new CashCollectionApi();
                api.reportCallback = this;
                api.requestReport(aesBodyString, signature);
            }else view.showError("Unable to fetch/receive data");
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decrypted failure text goes through showMessage, so a no-data reply shows the not-found
     * image instead of a dialog.
     */
    public void decryptAndShow(String data){
        AesCipher cipher=new AesCipher();
        try {
            String decryptedData=cipher.decrypt(data);
            Log.i("Decrept response",decryptedData);
            view.showMessage(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
