/*
 * Presenter that requests the downline list with an empty body and a fresh session key. It
 * decrypts the reply, parses it with Gson into UserSummary objects and hands them to the
 * DownlineListView.
 */
package com.lanbefen.downlinelist;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.UserSummary;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

public class DownlineListPresenterImpl implements DownlineListPresenter {
    DownlineListView view;

    public DownlineListPresenterImpl(DownlineListView view) {
        this.view = view;
    }

    @Override
    public void loadDownlines() {
        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        String sessionKey = builder.buildEncryptedPayload();
        ApiRequest request = new ApiRequest();
        request.downlineListCallback = this;
        // This action needs no body, so an empty payload is sent; progress is shown after the
        // request is handed off.
        request.send("", sessionKey, "DownLineList");
        showProgress();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void onDownlinesLoaded(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedString = cipher.decrypt(response);
            Log.i("Downline list :", decryptedString);
            // The TypeToken keeps the element type, so Gson builds UserSummary objects rather than
            // maps; a null result leaves the view unchanged.
            ArrayList<UserSummary> downlines = gson.fromJson(decryptedString, new TypeToken<ArrayList<UserSummary>>() {}.getType());
            if (downlines != null) {
                view.showDownlines(downlines);
            }
        } catch (Exception e) {
            showError(Messages.GENERIC_ERROR);
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void onDownlinesFailed(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptedString  = cipher.decrypt(response);
            showError(decryptedString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }
}
