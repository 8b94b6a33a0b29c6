/*
 * Presenter behind the change PIN screen. It pulls the entered values from a ChangePasswordView,
 * builds a small JSON body and encrypts it with AesCipher. It sends that body with a session key
 * from EncryptedPayloadBuilder through a new ApiRequest, with this presenter set as its
 * changePasswordCallback. Replies come in as encrypted strings to onChangePasswordSuccess or
 * onChangePasswordFailure, which decrypt them and pass the text back to the view. The view is the
 * only shared state, so the constructor must set it before any method runs.
 */
package com.lanbefen.changePassword;

import android.util.Log;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePinPresenterImpl implements ChangePinPresenter {
    ChangePasswordView view;
    DebugLogger logger = new DebugLogger();

    public ChangePinPresenterImpl(ChangePasswordView view) {
        this.view = view;
    }

    @Override
    public void validateInput() {
        // Fields are checked in a fixed order (old, new, confirm, then equality), and only the
        // first failure is reported. Input made only of spaces counts as empty because of trim. If
        // every check passes, the view's showConfirmDialog is called.
        if (view.getOldPassword().trim().isEmpty() || view.getOldPassword().trim().length() <= 0) {
            view.showOldPasswordError();
        } else if (view.getNewPassword().trim().isEmpty() || view.getNewPassword().trim().length() <= 0) {
            view.showNewPasswordError();
        }else if (view.getConfirmPassword().trim().isEmpty() || view.getConfirmPassword().trim().length() <= 0) {
            view.showConfirmPasswordError();
        }else if (!view.getConfirmPassword().equals(view.getNewPassword())) {
            view.showError("New and confirmation passwords should be same");
        } else {
            view.showConfirmDialog();
        }
    }

    @Override
    public void showError(String message) {
        view.showError(message);
    }

    @Override
    public void changePassword() {
        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        // A fresh session key is built for each request and sent alongside the encrypted body.
        String sessionKey = builder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("OldPassword", view.getOldPassword());
            jsonBody.put("Password",    view.getNewPassword());
            String encryptedString = cipher.encrypt(jsonBody.toString());
            logger.log("encrypted String", encryptedString);
            // The request is sent only when encryption yields text; an empty result sends nothing
            // and shows no progress.
            if (!encryptedString.equals("")) {
                ApiRequest request = new ApiRequest();
                request.changePasswordCallback = this;
                request.send(encryptedString, sessionKey, "ChangePassword");
                // Progress appears only on this path, after the request is handed off.
                showProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onChangePasswordSuccess(String response) {
        AesCipher cipher = new AesCipher();
        String decryptedString = "";
        // decryptedString starts empty, so if decrypt throws, the error dialog gets that empty
        // text. If showMessageDialog throws instead, the error shows the decrypted reply.
        try {
            decryptedString = cipher.decrypt(response);
            Log.i("body", decryptedString);
            view.showMessageDialog(decryptedString);
        } catch (Exception ex) {
            view.showError(decryptedString);
        }
    }

    public void showProgress() {
        view.showProgress();
    }

    @Override
    public void onChangePasswordFailure(String response) {
        AesCipher cipher = new AesCipher();
        String decryptedString = "";
        try {
            // The failure reply is also encrypted; once decrypted it is both logged and shown as
            // the error text.
            decryptedString = cipher.decrypt(response);
            logger.log("ChangePasswordFailureResponse", decryptedString);
            view.showError(decryptedString);
        } catch (Exception ex) {
            view.showError(decryptedString);
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void requestPinReset(String mobileNumber) {
        // Builds a body holding only MobileNumber and sends it under the ForgotPin action. Unlike
        // the change methods, it sends even if encryption gives empty text, and it shows no
        // progress.
        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        String sessionKey = builder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("MobileNumber",    mobileNumber);
            String encryptedString = cipher.encrypt(jsonBody.toString());
            logger.log("encrypted String", encryptedString);
            ApiRequest request = new ApiRequest();
            request.changePasswordCallback = this;
            request.send(encryptedString, sessionKey, "ForgotPin");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPinResetComplete() {
        view.navigateToLogin();
    }

    @Override
    public void changePin() {
        EncryptedPayloadBuilder builder = new EncryptedPayloadBuilder();
        String sessionKey = builder.buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("OldPassword", view.getOldPassword());
            jsonBody.put("Password",    view.getNewPassword());
            String encryptedString = cipher.encrypt(jsonBody.toString());
            logger.log("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                ApiRequest request = new ApiRequest();
                request.changePasswordCallback = this;
                request.send(encryptedString, sessionKey, "ChangePin");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
