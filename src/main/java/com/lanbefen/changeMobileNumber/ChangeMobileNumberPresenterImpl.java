/*
 * Validates the mobile-number form and drives the encrypted change request for a
 * ChangeMobileNumberView. requestChange runs isInputValid and opens the view's confirm dialog;
 * confirming there calls sendChangeRequest, which encrypts the new number, sends it and shows
 * progress. Replies arrive as encrypted strings in handleResponse or handleFailure, which decrypt
 * them with AesCipher and pass the text to the view.
 */
package com.lanbefen.changeMobileNumber;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;

public class ChangeMobileNumberPresenterImpl implements ChangeMobileNumberPresenter {
    ChangeMobileNumberView view;
    DebugLogger logger = new DebugLogger();

    public ChangeMobileNumberPresenterImpl(ChangeMobileNumberView view) {
        this.view = view;
    }

    @Override
    public void requestChange() {
        // Nothing is sent here; the request goes out only after the user confirms in the dialog.
        if (isInputValid())
            view.showConfirmDialog();
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void handleResponse(String body) {
        AesCipher cipher = new AesCipher();

        String decryptedString = "";
        try {
            decryptedString = cipher.decrypt(body);

            Log.i("body", decryptedString);
            view.showSuccess(decryptedString);
        } catch (Exception ex) {

            // If decryption fails decryptedString is still empty, so the error dialog shows an empty message.
            view.showError(decryptedString);
        }
    }

    public boolean isInputValid() {

        // Checks run in order and stop at the first failure, so only one error shows; for example,
        // a new number "98765" fails on length and the confirm field is never checked.
        if (view.getOldNumber().isEmpty()) {
            logger.log("old no", view.getOldNumber());
            view.showOldNumberError();
            return false;
        }

        // Only a minimum of 10 characters is enforced here; longer or non-digit input passes.
        if ((view.getNewNumber().isEmpty() || view.getNewNumber().length() < 10)) {
            view.showNewNumberError();
            return false;
        }
        if (view.getConfirmNumber().isEmpty() || view.getConfirmNumber().length() < 10) {
            view.showConfirmNumberError();
            return false;
        }
        if (!view.getConfirmNumber().equals(view.getNewNumber())) {

            view.showError("New and confirm mobile number should be same");

            return false;
        }

        return true;
    }


    @Override
    public void sendChangeRequest() {
        EncryptedPayloadBuilder payBuilder = new EncryptedPayloadBuilder();
        String encryptedPayload = payBuilder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonobject = new JSONObject();
        try {
            // The encrypted body carries only the new number, as {"MobileNo": <new number>}.
            jsonobject.put("MobileNo", view.getNewNumber());
            String encryptedString = cipher.encrypt(jsonobject.toString());

            logger.log("encrypted String", encryptedString);


            ApiRequest request = new ApiRequest();
            request.callback = this;
            // The presenter is set as the request's callback before sending. If any step above
            // throws, the exception is only printed, so no progress appears and the view gets no
            // message.
            request.send(encryptedString, encryptedPayload, "ChangeMobileNo");
            showProgress();

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleFailure(String message) {
        AesCipher cipher = new AesCipher();

        String decryptedString = "";
        try {
            // Uses the same empty-message fallback as handleResponse when the text cannot be
            // decrypted.
            decryptedString = cipher.decrypt(message);
            view.showError(decryptedString);
            logger.log("ChangePasswordFailureResponse", decryptedString);
        } catch (Exception ex) {
            view.showError(decryptedString);
        }
    }

    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }
}
