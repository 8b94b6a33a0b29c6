/*
 * Presenter for the last-transaction screen: it sends the encrypted request and turns replies into
 * view calls. fetchTransactions builds an encrypted auth payload and sends a LastTransaction
 * request with an empty body, registering itself as the request's callback. parseTransactions
 * decrypts a reply with AesCipher and reads it as a JSON list of BillTransaction for the view.
 * handleFailure decrypts an error text and shows it. In either method, any decrypt or parse
 * exception becomes Messages.SERVER_ERROR.
 */
package com.lanbefen.report.lasttransaction;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.userContent.Messages;

import java.util.ArrayList;

public class LastTransactionPresenterImpl implements LastTransactionPresenter {

    LastTransactionView view;

    public LastTransactionPresenterImpl(LastTransactionView view) {
        this.view = view;
    }

    @Override
    public void fetchTransactions() {
        EncryptedPayloadBuilder payloadBuilder = new EncryptedPayloadBuilder();
        String encodedAuth = payloadBuilder.buildEncryptedPayload();
        ApiRequest request = new ApiRequest();
        // The request holds this presenter as its callback.
        request.callback = this;
        request.send("", encodedAuth, "LastTransaction");
        onFetchComplete();
    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void parseTransactions(String transactionData) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptedData = aesCipher.decrypt(transactionData);
            // The TypeToken subclass keeps the generic element type at runtime, which a plain
            // ArrayList.class would lose, so each element becomes a BillTransaction.
            ArrayList<BillTransaction> transactions = gson.fromJson(decryptedData, new TypeToken<ArrayList<BillTransaction>>() {}.getType());
            // Gson returns null for empty input; in that case the view is left unchanged.
            if (transactions != null)
                view.showTransactions(transactions);
        } catch (Exception e) {
            // A decrypt or parse failure shows the server error.
            e.printStackTrace();
            view.showMessage(Messages.SERVER_ERROR);
        }
    }

    public void onFetchComplete() {
    }

    /**
     * The decrypted text is shown to the user.
     */
    @Override
    public void handleFailure(String failureMessage) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decryptedData = aesCipher.decrypt(failureMessage);
            view.showMessage(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(Messages.SERVER_ERROR);
        }
    }


}
