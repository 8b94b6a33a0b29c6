/*
 * Drives the balance transfer, balance reverse, cash collection and member lookup screens behind
 * BalanceTransferView. Each action reads the view's fields and checks them. It then puts the
 * values into a JSONObject, encrypts it with AesCipher and sends it, either through ApiRequest
 * under an operation name (BalanceTransfer, BalanceReverse, ViewUser, DownLineForDropDown) or
 * through CashCollectionApi. Every send sets this presenter as the callback, and replies come back
 * through the callback methods, are decrypted and are handed to the view. The validate methods end
 * only in view.showConfirmation, and sending is a separate call. submitTransfer, submitReverse and
 * lookUpUser show progress after sending, and some callbacks later hide it.
 */
package com.lanbefen.balanceTransfer;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.cashCollection.cashCollection.CashCollectionResponse;
import com.lanbefen.cashCollection.network.CashCollectionApi;
import com.lanbefen.cashCollection.network.CashCollectionApiCallback;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceTransferPresenterImpl implements BalanceTransferPresenter, CashCollectionApiCallback {

    DebugLogger logger = new DebugLogger();
    /**
     * These numbers are parsed in the last validateForm or validateReverseForm call, and each call
     * overwrites them; only validateForm sets parentBalance.
     */
    Double amount = null;
    Double openingBalance = null;
    Double parentBalance = null;
    /**
     * The screen this presenter reads all input from and writes every result, error and progress
     * change back to.
     */
    BalanceTransferView view;

    public BalanceTransferPresenterImpl(BalanceTransferView view) {
        this.view = view;
    }

    @Override
    public void onRequestFailure(String response) {
        // Progress is hidden before the try block, so it is cleared even when decryption throws
        // and nothing else is shown.
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {

            String decrypt = "";
            // The status text is always empty here, so the response is always decrypted
            if ("".equalsIgnoreCase("Unknown Error") || "".contains("Data not available")) {

                decrypt = "Please select member from downline.";
            } else {
                // The failure body is encrypted like a normal reply, and its decrypted text
                // reaches the user through showMessage.
                decrypt = cipher.decrypt(response);
                Log.i("body", decrypt);
            }

            showMessage(decrypt);

        } catch (Exception e) {
            // Decryption errors are only printed, so the user sees no message in that case.
            e.printStackTrace();
        }
    }

    /**
     * Requests the downline list with an empty body and only the encrypted payload from
     * EncryptedPayloadBuilder; no progress is shown for this call.
     */
    @Override
    public void loadDownline() {
        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        String encryptedPayload = encryptedPayloadBuilder.buildEncryptedPayload();
        ApiRequest api = new ApiRequest();
        api.callback = BalanceTransferPresenterImpl.this;
        api.send("", encryptedPayload, "DownLineForDropDown");
    }

    /**
     * Hides progress, decrypts the reply and shows it in the amount dialog through showResult
     * rather than as a transfer message.
     */
    @Override
    public void onTransferSuccess(String response) {
        // Same order as onRequestFailure: progress is hidden first so that a decryption error
        // cannot leave it on screen.
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {

            String decrypt = "";
            // The status text is always empty here, so the response is always decrypted
            if ("".equalsIgnoreCase("Unknown Error")) {

                decrypt = "Please select member from downline.";
            } else {
                decrypt = cipher.decrypt(response);
                Log.i("body", decrypt);
            }

           showResult(decrypt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs validateTransfer, then parses the amount and both opening balances from the view.
     * parseDouble needs numeric text, and validateTransfer only checks that the fields are
     * non-empty, not "0" and that amount and confirmation match.
     */
    @Override
    public void validateForm() {
        if (validateTransfer()) {
            amount = Double.parseDouble(view.getAmount());
            openingBalance = Double.parseDouble(view.getSenderOpeningBalance());
            parentBalance = Double.parseDouble(view.getSecondaryOpeningBalance());

            // Type 1 compares against the recharge balance and type 2 against the DMT balance; after
            // the insufficient balance message no confirmation is shown.
            if (view.getTypeSelection() == 1) {
                // Example: type 1 with an opening balance of 500 and a session recharge balance of
                // 400 shows the insufficient balance text and returns.
                if (openingBalance > UserSession2.rechargeBalance) {
                    showMessage(view.getInsufficientBalanceMessage());
                    return;
                }
            }

            if (view.getTypeSelection() == 2) {
                if (parentBalance > UserSession2.dmtBalance) {
                    showMessage(view.getInsufficientBalanceMessage());
                    return;
                }
            }
            // Reached when the balance check for the chosen type passes, or when the type is
            // neither 1 nor 2, because other types skip both balance checks.
            view.showConfirmation();
        }
    }

    /**
     * Sends the cash collection part of a transfer through CashCollectionApi, taking the sender
     * from UserSession2.userId rather than from the view; no progress is shown.
     */
    @Override
    public void completeTransfer() {
        String encryptedPayload;
        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        encryptedPayload = encryptedPayloadBuilder.buildEncryptedPayload();

        //Encrypting Values
        AesCipher cipher = new AesCipher();

        //Initialise JsonObject for Sending Values
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("SenderID", UserSession2.userId);
            jsonObject.put("ReceiverID", view.getMemberId());
            jsonObject.put("Amount", view.getCashAmount());
            jsonObject.put("Remark", view.getCashRemark());
            String request = jsonObject.toString();
            Log.i("cash collection req", request);
            String encrypted = cipher.encrypt(request);
            Log.i("encrypted String", encrypted);

            // An empty cipher result means there is nothing to send, so the user gets an error
            // instead of a request.
            if (!encrypted.equals("")) {

                CashCollectionApi api = new CashCollectionApi();
                api.callback = BalanceTransferPresenterImpl.this;
                api.submitCashCollection(encrypted, encryptedPayload);

            } else {
                view.showError("Unable to fetch/receive data");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCashCollectionSuccess(String response) {

        Gson gson = new Gson();
        AesCipher cipher = new AesCipher();
        try {

            Log.i("cash collection respo", response);
            String message = cipher.decrypt(response);
            Log.i("cash collection respo", message);

            //Check Status Code
            if (message.toLowerCase().contains("{\"Message\":\"".toLowerCase())) {

                CashCollectionResponse transfer = gson.fromJson(message, CashCollectionResponse.class);

                // With status SUCCESS only the server's message field is shown; any other status
                // shows the whole decrypted JSON. Both go through view.onTransferError.
                if (transfer.getStatus().equalsIgnoreCase("SUCCESS")) {
                    view.onTransferError(transfer.getMessage());
                } else {
                    view.onTransferError(message);
                }
            } else {
                view.onTransferError(message);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onCashCollectionFailure(String status) {
        AesCipher cipher = new AesCipher();
        try {

            Log.i("cash collection respo", status);
            // The failure body is decrypted and shown as is; progress is not touched here.
            String message = cipher.decrypt(status);
            Log.i("cash collection respo", message);

            view.onTransferError(message);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only validates. On success it calls view.onTransferComplete and sends nothing itself;
     * completeTransfer builds the actual request.
     */
    @Override
    public void submitCashCollection() {
        if (validateCashCollection()) {
            view.onTransferComplete();
        }
    }

    /**
     * Checks member, cash amount and remark in that order and stops at the first failure, showing
     * the matching view error. Only the member id is null-checked, and a value that is blank after
     * trim counts as empty, so "  " fails.
     */
    private boolean validateCashCollection() {

        if ((view.getMemberId() == null) || view.getMemberId().trim().isEmpty()) {

            view.showMemberError();
            return false;
        }

        if (view.getCashAmount().trim().isEmpty() || view.getCashAmount().trim().length() <= 0) {
            view.showCashAmountError();
            return false;
        }

        if (view.getCashRemark().trim().isEmpty() || view.getCashRemark().trim().length() <= 0) {
            view.showCashRemarkError();
            return false;
        }

        return true;
    }

    @Override
    public void submitTransfer() {

        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();
        String encryptedPayload = encryptedPayloadBuilder.buildEncryptedPayload();

        //Encrypting Values
        String balType = view.getSelectedType();
        AesCipher cipher = new AesCipher();

        //Initialise JsonObject for Sending Values
        JSONObject jsonObject = new JSONObject();

        if (balType.toLowerCase().equals("Recharge Stock".toLowerCase())) {
            balType = "Recharge";
        } else if (balType.toLowerCase().equals("Utility Stock".toLowerCase())) {
            balType = "Recharge";
        }

        try {

                // SenderID comes from view.getSenderId(), the id of the user who sends.
                jsonObject.put("SenderID", view.getSenderId());
                jsonObject.put("ReceiverID", view.getMemberId());
                // Amount and SenderOpeningBalance go as the text typed in the view, not as parsed
                // numbers; BalanceType is the selector text from getSelectedType.
                jsonObject.put("Amount", view.getAmount());
                jsonObject.put("Type", view.getTransferType());
                jsonObject.put("BalanceType", view.getSelectedType());
                jsonObject.put("SenderOpeningBalance", view.getSenderOpeningBalance());
                jsonObject.put("RechargePin", "1234");
                jsonObject.put("RequestID", "0");
                jsonObject.put("Remark", view.getTransferRemark());

            String request = jsonObject.toString();
            logger.log("Bal transfer request", request);
            String encrypted = cipher.encrypt(request);
            logger.log("encrypted String", encrypted);

            // When encryption returns an empty string, nothing is sent and no progress appears.
            if (!encrypted.equals("")) {
                ApiRequest apiRequest = new ApiRequest();
                apiRequest.callback = BalanceTransferPresenterImpl.this;
                apiRequest.send(encrypted, encryptedPayload, "BalanceTransfer");
                // Progress stays visible until a callback calls hideProgress.
                showProgress();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Every message from this presenter, including the insufficient balance text, reaches the user
     * through view.onTransferError.
     */
    @Override
    public void showMessage(String message) {
        view.onTransferError(message);
    }

    /**
     * In this class only onTransferSuccess uses it, which puts server replies in the amount dialog
     * instead of the error path.
     */
    public void showResult(String message) {
       view.showAmountDialog(message);
    }

    /**
     * Both downline status callbacks are empty, so those replies change nothing on screen.
     */
    @Override
    public void onDownlineSuccess(String status) {

    }

    @Override
    public void onDownlineFailure(String status) {

    }

    /**
     * Reverse check compares the amount against the sender opening balance, and confirms only
     * when it is within it.
     */
    @Override
    public void validateReverseForm() {
        // Example: an amount of 600 against an opening balance of 500 shows
        // Messages.balanceExceededMessage; 500 against 500 passes because the test is strictly
        // greater.
        if (validateReverse()) {
            amount = Double.parseDouble(view.getAmount());
            openingBalance = Double.parseDouble(view.getSenderOpeningBalance());

            if (amount > openingBalance) {
                showMessage(Messages.balanceExceededMessage);
            } else {
                view.showConfirmation();
            }
        }
    }

    /**
     * Unlike onTransferSuccess there is no status check here: the reply is always decrypted and
     * passed to view.onStatus.
     */
    @Override
    public void showDownlineStatus(String response) {
        hideProgress();
        AesCipher cipher = new AesCipher();
        try {

            String decrypt = "";
            decrypt = cipher.decrypt(response);
            Log.i("body", decrypt);

            view.onStatus(decrypt);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void submitReverse() {

        // Only the member id is checked here; the fuller checks are in validateReverse, which this
        // method does not call.
        if (view.getMemberId().equals("") || view.getMemberId().isEmpty()) {
            view.showMemberError();
        } else {

            EncryptedPayloadBuilder encryptedPayloadBuilder2 = new EncryptedPayloadBuilder();
            String encryptedPayload2 = encryptedPayloadBuilder2.buildEncryptedPayload();

            //Encrypting Values
            AesCipher cipher = new AesCipher();

            //Initialise JsonObject for Sending Values
            JSONObject jsonObject = new JSONObject();
            try {

                    jsonObject.put("SenderID", view.getSenderId());
                    jsonObject.put("ReceiverID", view.getMemberId());
                    jsonObject.put("Amount", view.getAmount());
                    jsonObject.put("Type", view.getTransferType());
                    jsonObject.put("BalanceType", view.getSelectedType());
                    // The remark is built from the session, so a user named A with id 7 gives
                    // "Balance reverse by A(7)"; the view's remark is not used.
                    jsonObject.put("Remark", "Balance reverse by " + UserSession2.userName + "(" + UserSession2.userId + ")");
                    jsonObject.put("SenderOpeningBalance", view.getSenderOpeningBalance());
                    jsonObject.put("RechargePin", "1234");
                    // ParentID is the field the reverse request carries and the transfer request
                    // does not.
                    jsonObject.put("ParentID", view.getParentId());
                    jsonObject.put("RequestID", "0");

                String request = jsonObject.toString();
                logger.log("Bal Reverse request", request);
                String encrypted = cipher.encrypt(request);
                logger.log("encrypted String", encrypted);

                if (!encrypted.equals("")) {
                    ApiRequest apiRequest = new ApiRequest();
                    apiRequest.callback = BalanceTransferPresenterImpl.this;
                    apiRequest.send(encrypted, encryptedPayload2, "BalanceReverse");
                    showProgress();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up a user by the mobile number from view.getContactNumber() through the ViewUser call.
     */
    @Override
    public void lookUpUser() {
        EncryptedPayloadBuilder encryptedPayloadBuilder2 = new EncryptedPayloadBuilder();
        String encryptedPayload2 = encryptedPayloadBuilder2.buildEncryptedPayload();

        //Encrypting Values
        AesCipher cipher = new AesCipher();

        //Initialise JsonObject for Sending Values
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNumber", view.getContactNumber());

            String request = jsonObject.toString();
            String encrypted = cipher.encrypt(request);
            logger.log("encrypted String", encrypted);

            if (!encrypted.equals("")) {
                ApiRequest apiRequest = new ApiRequest();
                // Same callback wiring as the other ApiRequest calls, since this and
                // BalanceTransferPresenterImpl.this are the same object here.
                apiRequest.callback = this;
                apiRequest.send(encrypted, encryptedPayload2, "ViewUser");
                showProgress();

            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMembersLoaded(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String body = cipher.decrypt(response);
            Log.i("Downline :", body);
            // The anonymous TypeToken subclass keeps the ArrayList<UserDetails> element type at
            // runtime, which a plain class literal would lose to erasure.
            ArrayList<UserDetails> userDetails = gson.fromJson(body, new TypeToken<ArrayList<UserDetails>>() {
            }.getType());

            // Gson returns null for an empty body, so nothing is shown then, while an empty JSON
            // array still reaches the view as an empty list.
            if (userDetails != null) {
                view.showDownlineMembers(userDetails);
            }

        } catch (Exception e) {
            // Decryption and parse errors are only printed, and progress is not hidden in this
            // callback.
            e.printStackTrace();
        }


    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own view error and returns
     * false: type selection, member and sender id, selected type text, amount, confirmation,
     * amount match, remark, then the optional cash collection.
     */
    public boolean validateTransfer() {

        if (view.getTypeSelection() == 0) {
            view.showTypeError();
            return false;
        }

        // This branch also rejects an empty sender id, shown as a member error.
        if (view.getMemberId().trim().equals("") || view.getMemberId().trim().isEmpty() || view.getSenderId().trim().length() <= 0) {
            view.showMemberError();
            return false;
        }

        if (view.getSelectedType().trim().isEmpty() || view.getSelectedType().trim().length() <= 0) {
            view.showTypeError();
            return false;
        }

        // Only the exact text "0" is rejected; the check is on text, so "0.00" or "00" passes
        // here.
        if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0 || view.getAmount().trim().equals("0")) {
            view.showAmountError();
            return false;
        }

        if (view.getConfirmAmount().trim().isEmpty() || view.getConfirmAmount().trim().length() <= 0) {
            view.showConfirmAmountError();
            return false;
        }

        // The match is a trimmed text comparison, so "100" and "100.0" count as different.
        if (!view.getAmount().trim().equals(view.getConfirmAmount().trim())) {
            view.showAmountMismatch();
            return false;
        }

        if (view.getTransferRemark() == null || view.getTransferRemark().isEmpty() || view.getTransferRemark().length() <= 0) {
            view.showTransferRemarkError();
            return false;
        }

        // Cash collection details are only validated when a cash amount was entered
        if (view.getCashAmount() == null || view.getCashAmount().trim().isEmpty()  || view.getCashAmount().trim().length() < 0  || Double.parseDouble(view.getCashAmount()) == 0) {

        } else {

            // Reached only for a non-empty cash amount that does not parse to zero, such as "250";
            // member, cash amount and remark must then also pass.
            if (!validateCashCollection()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks in this order: sender id (reported as a member error), type selection, selected type
     * text and amount; the text "0" is rejected as in validateTransfer.
     */
    public boolean validateReverse() {
        if (view.getSenderId().trim().equals("") || view.getSenderId().trim().isEmpty() || view.getSenderId().trim().length() <= 0) {
            view.showMemberError();
            return false;
        }

        if (view.getTypeSelection() == 0) {
            view.showTypeError();
            return false;
        }

        if (view.getSelectedType().trim().isEmpty() || view.getSelectedType().trim().length() <= 0) {
            view.showTypeError();
            return false;
        }

        if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0 || view.getAmount().trim().equals("0")) {
            view.showAmountError();
            return false;
        }

        return true;
    }

    /**
     * Shows progress; callers use it right after starting a request.
     */
    public void showProgress() {
       view.showProgress();
    }
}
