/*
 * Presenter for the balance reverse screen. It validates the view's inputs, builds the request
 * JSON, encrypts it with AesCipher and sends it through a new ReverseRequestApi whose presenter
 * field points back here. Replies come back through onDownlineLoaded, showDecryptedMessage,
 * onReverseSucceeded, onReverseFailed and showErrorMessage, which decrypt the body where needed
 * and pass text to the view. Each network call builds its own EncryptedPayloadBuilder payload and
 * sends it as the user key.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

import android.util.Log;

import com.google.gson.Gson;
import com.lanbefen.balanceReverseRequest.api.ReverseRequestApi;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model2.UserDetails;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ReverseRequestPresenterImpl implements ReverseRequestPresenter {

    ReverseRequestView view;

    public ReverseRequestPresenterImpl(ReverseRequestView view) {
        this.view = view;
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, so only one error shows
     * at a time: member, then type, then amount, then remark. The amount check rejects empty text
     * or exactly "0", so "0.0" or "00" pass here.
     */
    private boolean validateForm() {


        if (view.getSelectedUserId().trim().equals("") || view.getSelectedUserId().trim().isEmpty() ||
                view.getSelectedUserId().trim().length() <= 0) {

            view.showSelectMemberError();
            return false;
        } else if ((view.getBalanceType().trim().equals("") || view.getBalanceType().trim().isEmpty())
                || view.getBalanceType().trim().equalsIgnoreCase("Select Type")) {
            view.showTypeError();
            return false;
        } else if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0 || view.getAmount().trim().equals("0")) {
            view.showAmountError();
            return false;
        } else if (view.getRemark().trim().equals("") || view.getRemark().trim().isEmpty() ||
                view.getRemark().trim().length() <= 0) {
            view.showRemarkError();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void loadDownline() {

        // reqData is sent empty; the encrypted payload travels in the userkey argument.
        String request = new EncryptedPayloadBuilder().buildEncryptedPayload();
        ReverseRequestApi api = new ReverseRequestApi();
        // Must be set before fetchDownline, because the reply callbacks call back into this
        // presenter.
        api.presenter = this;

        api.fetchDownline("", request);
    }

    /**
     * Decrypts the body, parses it as a JSON array of UserDetails and hands the list to the view.
     * A decrypt or parse exception is printed, and the view is not updated.
     */
    public void onDownlineLoaded(String downline) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String body = cipher.decrypt(downline);

            Log.i("Downline :", body);

            ArrayList<UserDetails> downlines = gson.fromJson(body, new com.google.gson.reflect.TypeToken<ArrayList<UserDetails>>() {
            }.getType());

            // Gson returns null for an empty body, and in that case the view is left untouched.
            if (downlines != null) {
                view.showDownlineList(downlines);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submit() {
        if (!validateForm()) {
            return;
        } else {
            // parseDouble refuses non-numeric input before the dialog appears; the value itself
            // is not used.
            try {
                Double amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            view.showConfirmDialog();
        }
    }

    /**
     * Used for FAILURE or FAIL downline replies: the decrypted server text is shown as a toast.
     */
    public void showDecryptedMessage(String message) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptedMessage = cipher.decrypt(message);
            view.showToast(decryptedMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendRequest() {
        // validateForm checked selectedUserId; this separately checks the parent id and shows the
        // same member error when it is empty.
        if (view.getMemberId().equals("") || view.getMemberId().isEmpty()) {
            view.showSelectMemberError();
        } else {
            String userKey = new EncryptedPayloadBuilder().buildEncryptedPayload();
            AesCipher cipher = new AesCipher();
            // ReceiverID carries the selected member's parent id, Type is always REVERSE and
            // RequestID is "0". Amounts and balances go as the strings the view returns, e.g.
            // "500".
            JSONObject object = new JSONObject();
            try {
                object.put("SenderID", view.getSelectedUserId());
                object.put("ReceiverID", view.getMemberId());
                object.put("Amount", view.getAmount());
                object.put("Type", "REVERSE");
                object.put("BalanceType", view.getBalanceType());
                object.put("SenderOpeningBalance", view.getOpeningBalance());
                object.put("RechargePin", "1234");
                object.put("ParentID", view.getSelectedUserId());
                object.put("RequestID", "0");
                object.put("Remark", view.getRemark());

                String reqData = object.toString();
                Log.i("Bal transfer request", reqData);
                // Only the encrypted text is sent. A JSON or encryption exception is printed, and
                // no request is made.
                String encReq = cipher.encrypt(reqData);

                Log.i("encrypted String", encReq);
                ReverseRequestApi api = new ReverseRequestApi();
                // The reply comes back to onReverseSucceeded, onReverseFailed or showErrorMessage
                // on this instance.
                api.presenter = this;
                api.submitReverseRequest(encReq, userKey);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every error path ends here and goes to view.showError, which also clears the form.
     */
    public void showErrorMessage(String message) {

        view.showError(message);
    }

    /**
     * A decrypted "Unknown Error" in any case, or any text containing "Data not available", is
     * replaced by a prompt to pick a downline member. Any other text is decrypted again and shown
     * as it is.
     */
    public void onReverseFailed(String message) {
        AesCipher cipher = new AesCipher();
        try {
            Log.i("BalanceRevReqFail",  message);
            String body;
            String decrypt =cipher.decrypt(message);

            if(decrypt.equalsIgnoreCase("Unknown Error")||decrypt.contains("Data not available")){
                body ="Please select member from downline.";
            }else{
                body = cipher.decrypt(message);
                Log.i("body", body);

            }
            showErrorMessage(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrypts the success body and passes it to view.showSuccess, which logs the event, clears
     * the form and refreshes the balance.
     */
    public void onReverseSucceeded(String message) {
        AesCipher cipher = new AesCipher();
        try {
            Log.i("BalanceRevReqSuccess",  message);
            String body;
            if("".equalsIgnoreCase("Unknown Error")){
                body ="Please select member from downline.";
                view.showSuccess(body);
            }else{
                body = cipher.decrypt(message);
                Log.i("body", body);
                view.showSuccess(body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
