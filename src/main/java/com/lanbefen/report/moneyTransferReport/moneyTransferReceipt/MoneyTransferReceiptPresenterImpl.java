/*
 * Validates the view's bill number, sends it encrypted to the money transfer controller, and turns
 * the encrypted reply into one of the view's show calls. The controller gets this object as its
 * receiptListener, and the public on...Response methods handle the outcomes. A success reply is
 * decrypted and parsed into receipt items, and a failure reply is decrypted and shown as a no-data
 * message. An error message goes to showFailure unchanged.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.api.MoneyTransferController;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.userContent.InputValidator;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferReceiptPresenterImpl implements MoneyTransferReceiptPresenter {

    MoneyTransferReceiptView view;


    public MoneyTransferReceiptPresenterImpl(MoneyTransferReceiptView view) {
        this.view = view;
    }

    /**
     * Sends {"BillNumber": value} encrypted, with keyData from the payload builder passed
     * alongside it. An empty cipher result stops with a fetch error. Any thrown exception is only
     * printed, and no view method is called for it.
     */
    @Override
    public void fetchReceipt() {

        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        String keyData = builder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("BillNumber",view.getBillNumber());

            String request = jsonObject.toString();
            Log.i("receipt request",request);
            String encryptedString = cipher.encrypt(request);
            Log.i("encrypted String",encryptedString);

            if (encryptedString.equals("")) {
                this.view.showFetchError("data.");
                return;
            }
            MoneyTransferController controller = new MoneyTransferController();
            controller.receiptListener = this;
            controller.fetchReceipt(encryptedString,keyData);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message reaches the dialog as is, without the "Unable to fetch/receive" wrapping.
     */
    public void onErrorResponse(String message) {
        this.view.showFailure(message);
    }

    /**
     * Only the trimmed copy is checked. fetchReceipt later calls getBillNumber again and sends the
     * value as stored.
     */
    @Override
    public void validateAndLoad() {
        InputValidator validator = new InputValidator();

        String enteredBillNumber = this.view.getBillNumber().trim();


        if (!validator.isValid(enteredBillNumber)) {
            this.view.showFetchError("bill number.");
            return;
        }
        

        this.view.showLoading();
    }

    /**
     * An exception while decrypting leads to the same fetch error as text the validator rejects.
     */
    public void onFailureResponse(String response) {

        AesCipher cipher = new AesCipher();
        try {
            String decryptedString = cipher.decrypt(response);
            Log.i("MoneyTransferReceiptF", decryptedString);

            InputValidator validator = new InputValidator();

            if (!validator.isValid(decryptedString)) {
                this.view.showFetchError("data.");
                return;
            }
            this.view.showNoData(decryptedString);

        } catch (Exception e) {
            e.printStackTrace();
            this.view.showFetchError("data.");
        }

    }

    /**
     * An exact "[]" or an empty plaintext counts as no data before Gson runs. Text that is not a
     * JSON array of receipt objects throws and ends in the generic fetch error.
     */
    public void onSuccessResponse(String encryptedString) {

        AesCipher cipher = new AesCipher();
        try {
            String decryptedString = cipher.decrypt(encryptedString);

            if (decryptedString.equals("[]") || decryptedString.isEmpty()) {
                this.view.showNoData(decryptedString);
                return;
            }

            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the ArrayList element type, which a plain
            // class literal would lose to erasure.
            Type type = new TypeToken<ArrayList<MoneyTransferReceiptItem>>() {
            }.getType();
            ArrayList<MoneyTransferReceiptItem> report;

            report = gson.fromJson(decryptedString, type);

            // A null or empty list shows the fetch error instead of a receipt.
            if (report == null || report.isEmpty() || report.equals("")) {
                this.view.showFetchError("data.");
                return;
            }
            this.view.showReceipt(report);

        } catch (Exception e) {
            e.printStackTrace();
            this.view.showFetchError("data.");
        }
    }
}
