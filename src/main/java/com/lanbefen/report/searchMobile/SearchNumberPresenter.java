/*
 * Carries a number search from the view to the server and back. validateAndSearch rejects an empty
 * number. sendSearchRequest wraps the number as JSON under ConsumerNo, encrypts it and sends it
 * through ApiRequest with the action name "SearchNumber" and itself as callback. Responses come
 * back through SearchCallback: success bodies are decrypted and parsed into SearchResultItem rows,
 * failure bodies are decrypted and shown as messages, and onSearchFinished hides the loader.
 */
package com.lanbefen.report.searchMobile;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchNumberPresenter implements SearchCallback {

    SearchNumberView view;

    public SearchNumberPresenter(SearchNumberView view) {
        this.view = view;
    }

    @Override
    public void onSearchFinished() {
        view.hideLoader();
    }

    @Override
    public void onError(String message) {
        view.showMessage(message);
    }

    public void showLoader() {
        view.showLoader();
    }

    @Override
    public void onSuccess(String body) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decypted = cipher.decrypt(body);

            Log.i("response", decypted);

            // TypeToken keeps the element type, so Gson builds SearchResultItem objects; an empty
            // JSON array still reaches showResults as an empty list, while a null result is
            // ignored.
            ArrayList<SearchResultItem> results = gson.fromJson(decypted, new TypeToken<ArrayList<SearchResultItem>>() {
            }.getType());

            if (results != null) {
                view.showResults(results);
            }
        } catch (Exception e) {
            e.printStackTrace();
            onError(Messages.SERVER_ERROR);
        }
    }

    @Override
    public void onFailure(String body) {
        AesCipher cipher = new AesCipher();
        try {
            String decypted = cipher.decrypt(body);

            Log.i("failure response", decypted);

            // The decrypted text is passed on as it stands, so a server message containing "Data
            // not avai" makes the activity show its no-data view.
            onError(decypted);

        } catch (Exception e) {
            e.printStackTrace();
            onError(Messages.SERVER_ERROR);
        }
    }

    public void validateAndSearch() {
        if (view.getNumber().isEmpty()) {
            view.showInvalidNumber();
        } else {
            sendSearchRequest();
        }
    }

    public void sendSearchRequest() {
        EncryptedPayloadBuilder payloadBuilder = new EncryptedPayloadBuilder();
        String keyData = payloadBuilder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject json = new JSONObject();
        try {
            json.put("ConsumerNo", view.getNumber());

            String request = json.toString();
            Log.i("Report Request", request);
            String encryptedValue = cipher.encrypt(request);
            Log.i("encrypted String", encryptedValue);
            // An empty encrypted value sends nothing and shows neither the loader nor a message.
            if (!encryptedValue.equals("")) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.callback = this;
                apiRequest.send(encryptedValue, keyData, "SearchNumber");
                // The loader appears only after the request has been handed to ApiRequest.
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
