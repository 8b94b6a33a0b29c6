/*
 * Builds encrypted requests to load a sender's beneficiaries, delete one, verify an account and
 * check an OTP, and turns the decrypted server replies into calls on a BeneficiaryView. Each
 * request method puts fields into a JSONObject, logs it and encrypts it with AesCipher. It then
 * hands the ciphertext, plus a freshly built EncryptedPayloadBuilder payload, to a new
 * AccountRemoteClient whose listener is this presenter. Many reply methods decrypt first, treat
 * null, empty or "[]" as nothing to show and parse the rest with Gson. Exceptions in the try
 * blocks are printed and swallowed, so in that case the view gets no call.
 */
package com.lanbefen.aMoneyTransfer.beneficiary;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.listener.OtpResponseListener;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.model.ApiResponse;
import com.lanbefen.aMoneyTransfer.client.AccountRemoteClient;
import com.lanbefen.aMoneyTransfer.response.BeneficiaryDetails;
import com.lanbefen.aMoneyTransfer.response.BeneficiaryListResponse;
import com.lanbefen.aMoneyTransfer.response.BeneficiaryNameStatusResponse;
import com.lanbefen.aMoneyTransfer.response.GenericResponse;
import com.lanbefen.aMoneyTransfer.response.ResponseEnvelope;
import com.lanbefen.aMoneyTransfer.response.StatusMessageResponse;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also implements OtpResponseListener, which supplies onBeneficiaryAdded, onBeneficiaryFailed,
 * showError, onBeneficiaryUpdated and onBeneficiaryUpdateFailed, since BeneficiaryPresenter
 * declares none of them.
 */
public class BeneficiaryPresenterImpl implements BeneficiaryPresenter, OtpResponseListener {

    /**
     * The only state. Every outcome reaches the user through it, and it is assigned only in the
     * constructor.
     */
    private BeneficiaryView view;

    public BeneficiaryPresenterImpl(BeneficiaryView view) {
        this.view = view;
    }

    @Override
    public void loadSenderDetails() {
        // Built before the try, so a failure while building the payload propagates to the caller
        // instead of being caught.
        String PAYLOAD = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MobileNo", view.getMobileNumber());
            String request = jsonObject.toString();
            DebugLogger logger = new DebugLogger();
            logger.log("request", request);
            String RequestText = aesCipher.encrypt(request);
            logger.log("encrypted String", RequestText);
            // An empty encrypt result stops the request: progress is hidden and no client is
            // created.
            if (RequestText.equals("")) {
                view.hideProgress();
                return;
            }
            AccountRemoteClient remoteClient = new AccountRemoteClient();
            // Assigned before getSenderDetails, so the client already holds this presenter as its
            // listener when the request starts.
            remoteClient.listener = this;
            remoteClient.getSenderDetails(RequestText, PAYLOAD);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteBeneficiary(Integer beneficiaryId) {
        String PAYLOAD = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            // Sender id, mobile and action type come from static UserSession fields, so those must
            // be set before this is called; only the beneficiary id comes from the caller.
            jsonObject.put("SenderID", UserSession.senderId);
            jsonObject.put("BeneficiaryID", beneficiaryId);
            jsonObject.put("Mobile", UserSession.senderMobileNumber);
            jsonObject.put("Actiontype", UserSession.actionType);
            DebugLogger logger = new DebugLogger();
            String request = jsonObject.toString();
            logger.log("bene delete request", request);
            String RequestText = aesCipher.encrypt(request);
            Log.i("encrypted String", RequestText);
            if (RequestText.equals("")) {
                view.hideProgress();
                return;
            }
            AccountRemoteClient remoteClient = new AccountRemoteClient();
            remoteClient.listener = this;
            remoteClient.deleteBeneficiary(RequestText, PAYLOAD);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyBeneficiaryAccount(Integer beneficiaryId, Integer senderId, String beneficiaryName, String mobile, String accountNo, String bankName, String ifscCode) {
        String PAYLOAD = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("BeneficiaryID", beneficiaryId);
            jsonObject.put("SenderID", senderId);
            jsonObject.put("BeneficiaryName", beneficiaryName);
            jsonObject.put("SenderMobileNumber", mobile);
            jsonObject.put("BeneficiaryAccountNo", accountNo);
            jsonObject.put("BankName", bankName);
            // Amount is fixed at 1, with Type IMPS and AccountType SAVING; the IP address and user
            // id come from UserSession2.
            jsonObject.put("Amount", 1);
            jsonObject.put("IFSCCode", ifscCode);
            jsonObject.put("Type", "IMPS");
            jsonObject.put("AccountType", "SAVING");
            jsonObject.put("IPAddress", UserSession2.ipAddress);
            jsonObject.put("Through", "Android");
            jsonObject.put("UserID", UserSession2.userId);
            DebugLogger logger = new DebugLogger();
            String request = jsonObject.toString();
            logger.log("verify initially bene Account request", request);
            String RequestText = aesCipher.encrypt(request);
            Log.i("encrypted String", RequestText);
            if (RequestText.equals("")) {
                view.hideProgress();
                return;
            }
            AccountRemoteClient remoteClient = new AccountRemoteClient();
            remoteClient.listener = this;
            remoteClient.verifyAccount(RequestText, PAYLOAD);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDeleteBeneResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            DebugLogger logger = new DebugLogger();
            response = aesCipher.decrypt(response);
            logger.log("deleteBeneOTPVerifyResponse", response);
            // A blank or "[]" reply only hides progress.
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.hideProgress();
            } else {
                Gson gson = new Gson();
                ApiResponse apiResponse = gson.fromJson(response, new TypeToken<ApiResponse>() {
                }.getType());
                // Success is recognized only by the body status "Deleted successfully", in any
                // case. Any other status is reported as "Not Verified" through showError.
                if (!apiResponse.getBody().getStatus().equalsIgnoreCase("Deleted successfully")) {
                    showError("Not Verified");
                } else {
                    view.showMessage(apiResponse.getBody().getStatus());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void verifyOtp(String otp, String senderId, String beneficiaryId) {
        String PAYLOAD = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher aesCipher = new AesCipher();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("OTP", otp);
            jsonObject.put("SenderID", senderId);
            jsonObject.put("BeneID", beneficiaryId);
            DebugLogger logger = new DebugLogger();
            String request = jsonObject.toString();
            logger.log("resendOTP Verification request", request);
            String RequestText = aesCipher.encrypt(request);
            Log.i("encrypted String", RequestText);
            if (RequestText.equals("")) {
                view.hideProgress();
                return;
            }
            AccountRemoteClient remoteClient = new AccountRemoteClient();
            remoteClient.listener = this;
            // The OTP check is sent through verifyRegistration.
            remoteClient.verifyRegistration(RequestText, PAYLOAD);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleSenderDetailsFail(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            DebugLogger logger = new DebugLogger();
            response = aesCipher.decrypt(response);
            logger.log("senderDetailsFailResponse", response);
            // The decrypted text itself is shown as the error, without parsing.
            view.showError(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeneficiaryAdded(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            DebugLogger logger = new DebugLogger();
            response = aesCipher.decrypt(response);
            logger.log("getVerifyOTPResponse", response);
            // An empty body only hides progress; a non-empty one shows its message.
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.hideProgress();
            } else {
                view.showMessage(new Gson().fromJson(response, ApiResponse.class).getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeneficiaryFailed(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            DebugLogger logger = new DebugLogger();
            response = aesCipher.decrypt(response);
            logger.log("getVerifyOTPFailResponse", response);
            view.showError(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes straight to the view; handleDeleteBeneResponse reports its "Not Verified" error
     * through here.
     */
    @Override
    public void showError(String response) {
        view.showError(response);
    }

    /**
     * A non-empty reply is parsed as ApiResponse, and its message goes to showResendResult
     * whatever the status says.
     */
    @Override
    public void onBeneficiaryUpdated(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            response = aesCipher.decrypt(response);
            DebugLogger logger = new DebugLogger();
            logger.log("getResendOTPResponse", response);
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.hideProgress();
            } else {
                Gson gson = new Gson();
                ApiResponse apiResponse = gson.fromJson(response, new TypeToken<ApiResponse>() {
                }.getType());
                if (apiResponse.getStatus().equalsIgnoreCase("SUCCESS")) {
                    view.showResendResult(apiResponse.getMessage());
                } else {
                    view.showResendResult(apiResponse.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBeneficiaryUpdateFailed(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            response = aesCipher.decrypt(response);
            DebugLogger logger = new DebugLogger();
            logger.log("getResendOTPResponse", response);
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.hideProgress();
            } else {
                Gson gson = new Gson();
                // The failure reply is read as StatusMessageResponse. Its status is only logged,
                // and its message goes to showResendResult.
                StatusMessageResponse msgResponse = gson.fromJson(response, new TypeToken<StatusMessageResponse>() {
                }.getType());
                logger.log("resendOTPResponseFailStatus", msgResponse.getStatus());
                view.showResendResult(msgResponse.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleDeleteBeneResult(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            response = aesCipher.decrypt(response);
            DebugLogger logger = new DebugLogger();
            logger.log("DeleteBeneResponse", response);
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.hideProgress();
            } else {
                Gson gson = new Gson();
                ResponseEnvelope envelope = gson.fromJson(response, ResponseEnvelope.class);
                // Lower-casing both sides makes this an ignore-case match, so "Success" passes.
                // Either way the user sees the body's status text.
                if (!envelope.getStatus().toLowerCase().equals("SUCCESS".toLowerCase())) {
                    view.showError(envelope.getBody().getStatus());
                } else {
                    view.showMessage(envelope.getBody().getStatus());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleSenderDetailsFailResult(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            DebugLogger logger = new DebugLogger();
            response = aesCipher.decrypt(response);
            logger.log("senderDetailsFailResponse", response);
            view.showError(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void handleSenderDetailsResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            response = aesCipher.decrypt(response);
            new DebugLogger().log("senderDetailsResponse", response);
            // Here an empty reply means there are no beneficiaries, so showEmptyResponse is called
            // rather than just hiding progress.
            if (response == null || response.isEmpty() || response.equals("[]")) {
                view.showEmptyResponse();
            } else {
                Gson gson = new Gson();
                // Parsed first as GenericResponse only to read the message. When neither not-found
                // message matches, the same text is parsed again as BeneficiaryListResponse.
                GenericResponse genericResponse = gson.fromJson(response, GenericResponse.class);
                if (genericResponse.getMessage().equalsIgnoreCase("Sender Not Found")) {
                    view.hideProgress();
                    view.showSenderNotFound();
                } else if (genericResponse.getMessage().equalsIgnoreCase("Beneficiary Not Found")) {
                    view.hideProgress();
                    view.showBeneficiaryNotFound();
                } else {
                    BeneficiaryListResponse beneficiaryListResponse = gson.fromJson(response, new TypeToken<BeneficiaryListResponse>() {
                    }.getType());
                    // Either field equal to SUCCESS, in any case, is enough. If neither matches,
                    // no view method is called and progress is left as it was.
                    if (beneficiaryListResponse.getStatus().equalsIgnoreCase("SUCCESS") || beneficiaryListResponse.getMessage().equalsIgnoreCase("SUCCESS")) {
                        List<BeneficiaryDetails> beneficiaries = beneficiaryListResponse.getBody();
                        // Only the first entry is checked. A sender or beneficiary id of 0 there
                        // suppresses the list and is reported as an empty response. An empty list
                        // throws and is caught.
                        if (!beneficiaries.get(0).getSenderId().toString().equalsIgnoreCase("0") && !beneficiaries.get(0).getBeneficiaryId().toString().equalsIgnoreCase("0")) {
                            view.hideProgress();
                            view.showBeneficiaries(beneficiaries);
                        } else {
                            view.showEmptyResponse();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleSenderDetailsError(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            DebugLogger logger = new DebugLogger();
            // Decrypts into a separate variable only for the emptiness test; the non-empty branch
            // decrypts the original ciphertext again and shows that text.
            String decrypted = aesCipher.decrypt(response);
            logger.log("senderDetailsFailResponse", decrypted);
            if (decrypted == null || decrypted.isEmpty() || decrypted.equals("[]")) {
                view.hideProgress();
            } else {
                try {
                    response = aesCipher.decrypt(response);
                    logger.log("senderDetailsFailResponse", response);
                    view.showError(response);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleErrorAlert(String alert) {
        // Unlike the other handlers, the alert is logged and shown as given, with no decryption.
        new DebugLogger().log("errorAlert", alert);
        view.showError(alert);
    }

    @Override
    public void handleVerifyAccountResponse(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            response = aesCipher.decrypt(response);
            new DebugLogger().log("verrifyAccountResponse", response);
            Gson gson = new Gson();
            BeneficiaryNameStatusResponse beneficiaryNameStatusResponse = gson.fromJson(response, new TypeToken<BeneficiaryNameStatusResponse>() {
            }.getType());
            // A missing status is reported with the message. Otherwise the status must equal
            // "SUCCESS" exactly, case-sensitive unlike the checks elsewhere, so "Success" shows an
            // error.
            if (beneficiaryNameStatusResponse.getStatus() == null) {
                view.showError(beneficiaryNameStatusResponse.getMessage());
            } else {
                if (!beneficiaryNameStatusResponse.getStatus().equals("SUCCESS")) {
                    view.showError(beneficiaryNameStatusResponse.getMessage());
                } else {
                    view.showVerifiedAccount(beneficiaryNameStatusResponse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleVerifyBeneAccountFail(String response) {
        AesCipher aesCipher = new AesCipher();
        try {
            DebugLogger logger = new DebugLogger();
            response = aesCipher.decrypt(response);
            logger.log("verifyBeneAccountFailResponse", response);
            // Shown raw, like the other failure handlers.
            view.showError(response);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
