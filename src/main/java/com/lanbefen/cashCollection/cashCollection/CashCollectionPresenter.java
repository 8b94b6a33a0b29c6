package com.lanbefen.cashCollection.cashCollection;

import android.util.Log;

import com.google.gson.Gson;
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

/**
 * Presenter for the cash collection screen. It validates input, builds the encrypted requests, and
 * decrypts responses for the view.
 */
public class CashCollectionPresenter implements CashCollectionApiCallback, CashCollectionActions {
    CashCollectionView view;

    /**
     * Initializing current view
     *
     * @param view current interface reference
     */
    public CashCollectionPresenter(CashCollectionView view) {
        this.view = view;
    }

    @Override
    public void loadDownline() {
        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        String body = encryptedPayloadBuilder.buildEncryptedPayload();
        CashCollectionApi api = new CashCollectionApi();
        api.callback = this;
        // The member name filter goes out empty, which asks for the downline without a name
        // filter.
        api.requestDownline("",body);
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    /**
     * to validate the inputs from user and call confirmation dialog
     */
    @Override
    public void validateAndConfirm() {
        InputValidator inputValidator = new InputValidator();

        if (!inputValidator.isValid(view.getMemberName())) {
            view.showMemberIdError();
            return;
        }

        // Rejects the placeholder "Select User" in any letter case.
        if(view.getMemberName().toLowerCase().equals("Select User".toLowerCase())){
            view.showMemberIdError();
            return;
        }

        if (!inputValidator.isValid(view.getMemberId())) {
            view.showMemberIdError();
            return;
        }

        // Only checks that the amount passes the general validator; it is not parsed as a number
        // here.
        if (!inputValidator.isValid(view.getAmount())) {
            view.showAmountError();
            return;
        }

        if (!inputValidator.isValid(view.getRemark())) {
            view.showRemarkError();
            return;
        }

        // calling confirmation dialog to submit the collected amount
        view.showConfirmDialog();
    }

    /**
     * Method to submit the collected amount
     */
    @Override
    public void submitCashCollection() {

        // Creating encrypted body to be send to the server
        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        String body = encryptedPayloadBuilder.buildEncryptedPayload();

        // Instance of cipher class for the encryption and decryption
        AesCipher cipher = new AesCipher();
        // Organizing cash collection details in JSON format
        JSONObject jsonObject = new JSONObject();
        try {
            // These keys make up the request the server reads; ReceiverID is the selected member's
            // ID.
            jsonObject.put("SenderID", UserSession2.userId);
            jsonObject.put("ReceiverID", view.getMemberId());
            jsonObject.put("Amount", view.getAmount());
            jsonObject.put("Remark", view.getRemark());

            String jsonString = jsonObject.toString();
            Log.i("cash collection req", jsonString);
            jsonString = cipher.encrypt(jsonString);

            Log.i("encrypted String", jsonString);
            // An empty result from encryption is treated as a failure, and nothing is sent.
            if (jsonString.equals("")) {
                view.showToast("Unable to fetch/receive data");
            } else {
                // Preparing API call with the encrypted request
                CashCollectionApi api = new CashCollectionApi();
                api.callback = this;
                api.submitCashCollection(jsonString, body);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the downline search operation is success,
     * the encrypted list of downline members is shown as suggestions
     *
     */
    @Override
    public void onDownlineSuccess(String body) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        String decryptedData;

        try {
            decryptedData = cipher.decrypt(body);
            Log.i("Downline :", decryptedData);
            ArrayList<UserDetails> downlineMembers = gson.fromJson(decryptedData, new com.google.gson.reflect.TypeToken<ArrayList<UserDetails>>() {
            }.getType());
            if (downlineMembers != null) {
                view.showMemberSuggestions(downlineMembers);
            } else {
                // A null list, for example from a JSON "null" body, shows the raw decrypted text.
                view.showToast(decryptedData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the downline search operation fails
     *
     * @param body Encrypted response body
     */
    @Override
    public void onDownlineFailure(String body) {
        AesCipher cipher = new AesCipher();
        String decryptedData;
        try {
            decryptedData = cipher.decrypt(body);
            view.showToast(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param body Encrypted response body from server
     */
    @Override
    public void onCashCollectionSuccess(String body) {
        AesCipher cipher = new AesCipher();
        String decryptedData;

        // Handling response received
        try {
            Log.i("cash collection respo", body);
            decryptedData = cipher.decrypt(body);
            Log.i("cash collection respo", decryptedData);

            // The response is parsed only when it contains a Message key, and a status other than
            // SUCCESS shows its message as an error. Otherwise the raw text is shown through
            // showSuccess, which clears the form.
            if (decryptedData.toLowerCase().contains("{\"Message\":\"".toLowerCase())) {
                // Parsing the response string to json object and show its message if success
                Gson gson = new Gson();
                CashCollectionResponse cashCollectionResponse = gson.fromJson(decryptedData,CashCollectionResponse.class);
                if (cashCollectionResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    view.showSuccess(cashCollectionResponse.getMessage());
                } else {
                    view.showError(cashCollectionResponse.getMessage());
                }
            }else{
                view.showSuccess(decryptedData);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param body Encrypted response body from server
     */
    @Override
    public void onCashCollectionFailure(String body) {
        AesCipher cipher = new AesCipher();
        String decryptedData;
        try {
            Log.i("cash collection respo", body);
            decryptedData = cipher.decrypt(body);
            Log.i("cash collection respo", decryptedData);
            view.showError(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
