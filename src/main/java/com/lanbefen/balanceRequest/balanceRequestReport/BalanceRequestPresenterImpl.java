/*
 * Builds JSON requests to load a balance-request report, accept a request or reject one, encrypts
 * them with AesCipher, and hands them to a new BalanceRequestApi together with a payload from
 * EncryptedPayloadBuilder. Results come back as encrypted strings. Each handler decrypts its
 * string, then either parses it with Gson into a request list or passes the text on as a dialog
 * message or an error. The BalanceRequestReportView is the only shared state: it supplies the date
 * range and status, and every outcome that gets past the exception handlers is shown through it.
 * An exception in any step is printed and goes no further.
 */
package com.lanbefen.balanceRequest.balanceRequestReport;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.balanceRequest.api.BalanceRequestApi;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model2.BalanceRequest;
import com.lanbefen.userContent.InputValidator;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceRequestPresenterImpl implements BalanceRequestPresenter {

    /**
     * Set once in the constructor. Each request reads its filters from this view, and each result
     * is shown through it.
     */
    BalanceRequestReportView view;

    public BalanceRequestPresenterImpl(BalanceRequestReportView view) {
        this.view = view;
    }

    @Override
    public void requestReport() {
        // A new payload builder and cipher are created on every call, so nothing carries over
        // between requests.
        String encryptedPayload=new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject requestObject=new JSONObject();
        try{
            // The dates arrive as dd/MM/yyyy text, as the activity builds them. Status is the
            // spinner text; if it is still null, JSONObject.put drops the Status key instead of
            // sending it.
            requestObject.put("Date",view.getFromDate());
            requestObject.put("ToDate",view.getToDate());
            requestObject.put("Status",view.getStatus());
            String request=requestObject.toString();
            Log.i("bal req report request",request);
            String encryptedRequestString=cipher.encrypt(request);
            Log.i("encrypted String",encryptedRequestString);
            // If the cipher returns an empty string, the view shows an error and nothing is sent
            // to the API.
            if(encryptedRequestString.equals(""))
            {
                view.showError("Unable to fetch/receive data");
                return;
            }
            BalanceRequestApi api=new BalanceRequestApi();
            // The API gets a reference to this presenter through its public field before the call
            // is made.
            api.presenter=this;
            api.requestReport(encryptedRequestString,encryptedPayload);
            // Progress appears only after the request has been handed to the API. The accept and
            // reject paths leave it to the activity to show progress.
            notifyLoading();
        }catch (JSONException jEx){
            jEx.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void acceptRequest(BalanceRequest request) {
        String encryptedPayload=new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject requestObject=new JSONObject();
        try{
            // The keys are the ones the request body uses. SenderID is filled from the request's
            // RequestTo and ReceiverID from its UserId, while Type and RechargePin are fixed
            // values.
            requestObject.put("BalanceType",request.getBalanceType());
            requestObject.put("SenderID",request.getRequestTo());
            requestObject.put("ReceiverID",request.getUserId());
            requestObject.put("Amount",request.getAmount());
            requestObject.put("Type","TRANSFER");
            requestObject.put("RequestID",request.getRequestId());
            requestObject.put("RechargePin","1234");
            requestObject.put("Remark",request.getRemark());
            String requestString=requestObject.toString();
            Log.i("accept Balance Request",requestString);
            String encryptedRequestString=cipher.encrypt(requestString);
            Log.i("Encrypted String",encryptedRequestString);
            InputValidator validator=new InputValidator();
            // If the validator rejects the encrypted text, the view shows "Unable to fetch/receive
            // data" and nothing is sent.
            if(!validator.isValid(encryptedRequestString)) {
                view.showFetchError("data");
                return;
            }
            BalanceRequestApi api=new BalanceRequestApi();
            api.presenter=this;
            api.acceptRequest(encryptedRequestString,encryptedPayload);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void rejectRequest(Integer requestId) {
        String encryptedPayload=new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher=new AesCipher();
        JSONObject rejectRequestObject=new JSONObject();
        try{
            // A rejection sends only the request id and a fixed Reason text.
            rejectRequestObject.put("RequestID",requestId);
            rejectRequestObject.put("Reason","Reject");
            String requestString=rejectRequestObject.toString();
            Log.i("RejectBalanceRequest",requestString);
            String encryptedRequestString=cipher.encrypt(requestString);
            Log.i("Encrypted String",encryptedRequestString);
            InputValidator validator=new InputValidator();
            if(!validator.isValid(encryptedRequestString)) {
                view.showFetchError("data");
                return;
            }
            BalanceRequestApi api=new BalanceRequestApi();
            api.presenter=this;
            api.rejectRequest(encryptedRequestString,encryptedPayload);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(String cause) {
        // Errors go straight to the view. The view turns a message containing "Unable to find
        // data" into the empty-list image instead of a dialog.
        view.showError(cause);
    }

    /**
     * Not part of the interface. Only requestReport calls it, once the report request has been
     * dispatched.
     */
    public void notifyLoading() {
        view.showProgress();
    }

    @Override
    public void onReportReceived(String encryptedReceivedData) {//decipher data, parse, and give to view
        AesCipher cipher=new AesCipher();
        Gson parse=new Gson();
        try{
            String stringData=cipher.decrypt(encryptedReceivedData);
            // The anonymous TypeToken subclass keeps the full ArrayList<BalanceRequest> type at
            // runtime, so Gson builds BalanceRequest elements instead of generic maps.
            ArrayList<BalanceRequest> requests=parse.fromJson(stringData,new TypeToken<ArrayList<BalanceRequest>>(){}.getType());
            // A null parse result, for example from empty text or the literal null, leaves the
            // view untouched, and any progress indicator stays on screen.
            if(requests!=null)
                view.showRequests(requests);
        }catch(Exception exception){
            exception.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        view.hideProgress();
    }

    @Override
    public void onFetchError(String cause) {
        AesCipher cipher=new AesCipher();
        try{
            // Error text from the server arrives encrypted. It is decrypted first and then routed
            // through onError, so it gets the same handling as local errors.
            String decryptedString=cipher.decrypt(cause);
            onError(decryptedString);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    /**
     * Decrypts an action result. Text that passes the validator goes to a message dialog whose OK
     * button reloads the report; otherwise the view shows "Unable to fetch/receive report".
     */
    public void onActionSuccess(String data) {
        AesCipher cipher=new AesCipher();
        try {
            String decryptedData=cipher.decrypt(data);
            InputValidator validator=new InputValidator();
            if(!validator.isValid(decryptedData)){
                view.showFetchError("report");
                return;
            }
            view.showMessageDialog(decryptedData);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public void onActionFailure(String data) {
        AesCipher cipher=new AesCipher();
        try{
            // The decrypted text goes straight to showError without passing through onError, which
            // leads to the same view call.
            String decryptedString=cipher.decrypt(data);
            view.showError(decryptedString);
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

}
