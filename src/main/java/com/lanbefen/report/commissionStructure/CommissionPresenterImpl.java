/*
 * Builds and reads the encrypted traffic for the commission screen. requestCommissions encrypts
 * the member ID and hands it to ApiRequest with this presenter attached, and refreshCommissions
 * asks CommissionStructureApi for downline members. The parse and show methods decrypt replies and
 * pass the result to the CommissionView. Messages go to showMessage as dialogs, while
 * parseDownlines and showServerError use showError, which also dismisses the loading dialog.
 */
package com.lanbefen.report.commissionStructure;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CommissionPresenterImpl implements CommissionPresenter {
    CommissionView view;


    public CommissionPresenterImpl(CommissionView view){
        this.view = view;

    }
    @Override
    public void requestCommissions() {

        // A fresh nonce is built for each request and sent alongside the encrypted body.
        String requestNonce = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is JSON such as {"UserID":"42","ServiceID":"0"}, with the ID read from the
            // view at this moment.
            jsonObject.put("UserID",view.getMemberId());
            jsonObject.put("ServiceID","0");
            String requestData = jsonObject.toString();
            Log.i("Commi. Stru. Req",requestData);
            String requestDataEncrypted = aesCipher.encrypt(requestData);
            Log.i("encrypted String",requestDataEncrypted);
            // An empty encryption result sends nothing and shows an error toast; a thrown
            // exception here is only printed.
            if(!requestDataEncrypted.equals("")){
                ApiRequest request = new ApiRequest();
                request.commissionPresenter = this;
                request.send(requestDataEncrypted,requestNonce,"CommmissionStructure");

            }else{
                view.showError("Unable to Fetch/Data");
                return;
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void parseCommissions(String commissions) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try{
            String decryptedData = aesCipher.decrypt(commissions);
            Log.i("Commission Structure",decryptedData);
            // A null result from Gson, for example on empty input, shows nothing. Decrypt or parse
            // errors show the server error.
            ArrayList<CommissionItem> commissionItems = gson.fromJson(decryptedData,new TypeToken<ArrayList<CommissionItem>>(){}.getType());
            if(commissionItems!=null){
                view.showCommissions(commissionItems);
            }
        }catch (Exception e){
            e.printStackTrace();
            view.showMessage(Messages.SERVER_ERROR);
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showServerMessage(String message) {
        // The server message arrives encrypted. The plain text is shown in a dialog, and a failed
        // decrypt shows the generic server error instead.
        AesCipher cipher = new AesCipher();
        try{
            String errorMessage = cipher.decrypt(message);
            view.showMessage(errorMessage);
        }catch (Exception e){
            e.printStackTrace();
            view.showMessage(Messages.SERVER_ERROR);
        }
    }

    @Override
    public void refreshCommissions() {
        // Fetches the downline members. The api's presenter field is set before the call because
        // its callbacks report through it.
        String requestNonce = new EncryptedPayloadBuilder().buildEncryptedPayload();
        CommissionStructureApi api = new CommissionStructureApi();
        api.presenter = this;
        api.fetchCommissions("",requestNonce);
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void submitRequest() {
        // The null check comes first so isEmpty is never called on null. A valid ID goes back to
        // the view, which repeats its own network check before requesting.
        if(view.getMemberId()==null || view.getMemberId().isEmpty() || view.getMemberId().equals("")){
            view.showMemberIdRequired();
        }else{
            view.loadCommissions();
        }
    }

    public void parseDownlines(String downlines) {

        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try{
            String decryptedData = aesCipher.decrypt(downlines);
            Log.i("Downline :",decryptedData);
            // A null or empty decrypted reply is passed to showError as it is, and parsing stops.
            if(decryptedData==null||decryptedData.isEmpty()||decryptedData.length()<=0||decryptedData.equals("")){
                view.showError(decryptedData);
                return;
            }
            // A null result from Gson also goes to showError with the decrypted text; any
            // exception shows the generic server error as a toast.
            ArrayList<UserDetails> downlineData = gson.fromJson(decryptedData,new TypeToken<ArrayList<UserDetails>>(){}.getType());
            if(downlineData!=null){
                view.showDownlines(downlineData);
            }else{
                view.showError(decryptedData);
            }
        }catch (Exception e){
            e.printStackTrace();
            view.showError(Messages.SERVER_ERROR);
        }
    }

    public void showServerError(String errormsg) {
        AesCipher cipher = new AesCipher();
        try{
            // Decrypts like showServerMessage, but shows the result through showError, which
            // dismisses the loading dialog and uses a toast.
            String decryptedData = cipher.decrypt(errormsg);
            view.showError(decryptedData);
        }catch (Exception e){
            e.printStackTrace();
            view.showError(Messages.SERVER_ERROR);
        }

    }
}
