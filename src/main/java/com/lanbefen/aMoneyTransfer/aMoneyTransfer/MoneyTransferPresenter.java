/*
 * Validates the amount typed on the transfer screen and, once the user confirms, sends the
 * transfer. It reads each request field from the MoneyTransferView, builds a JSON object, encrypts
 * it with AesCipher, and hands it to MoneyTransferController together with a header from
 * EncryptedPayloadBuilder. The controller reports back through the MoneyTransferCallback methods
 * here, which pass the reply text to the view, decrypted except for onEmptyResponse.
 * validateAmount runs before submitTransfer, and submitTransfer does no amount checking of its
 * own.
 */
package com.lanbefen.aMoneyTransfer.aMoneyTransfer;

import com.lanbefen.aMoneyTransfer.aMoneyTransfer.api.MoneyTransferCallback;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.api.MoneyTransferController;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyTransferPresenter implements TransferActions,MoneyTransferCallback {
    private MoneyTransferView view;
    public MoneyTransferPresenter(MoneyTransferView view){
        this.view = view;
    }
    @Override
    public void submitTransfer()
    {
        EncryptedPayloadBuilder payloadBuilder = new EncryptedPayloadBuilder();
        String keyData = payloadBuilder.buildEncryptedPayload(); //HEADER (X-Token)
        AesCipher cipher = new AesCipher();
        JSONObject requestBody = new JSONObject();
        try {
            //Beneficiary name
            requestBody.put("BeneficiaryName",view.getBeneficiaryName());
            //Account number
            requestBody.put("BeneficiaryAccountNo",view.getAccountNumber());
            //IFSC
            requestBody.put("IFSCCode", view.getIfscCode());
            //Bank name
            requestBody.put("BankName",view.getBankName());
            //sender mobile number
            requestBody.put("SenderMobileNumber",view.getSenderMobile());
            //Beneficiary Id
            requestBody.put("BeneficiaryID",view.getBeneficiaryId());
            //sender id
            requestBody.put("SenderID",view.getSenderId());
            //sender Name
            requestBody.put("SenderName",view.getSenderName());
            //beneficiary Code
            requestBody.put("BeneficiaryCode",view.getBeneficiaryCode());
            //transfer Amount
            requestBody.put("Amount",view.getAmount());
            //transferType
            requestBody.put("TransferType",view.getTransferType());
            // Type is always "IMPS" and AccountType always "SAVINGS", whatever the spinner chose.
            // The user's choice travels only in TransferType, which JSONObject.put leaves out when
            // the value is null.
            requestBody.put("Type","IMPS");
            requestBody.put("AccountType","SAVINGS");
            requestBody.put("IPAddress", UserSession2.ipAddress);

            DebugLogger debugLogger = new DebugLogger();
            String request = requestBody.toString();
            debugLogger.log("request", request);
            String encryptedRequest = cipher.encrypt(request);
            debugLogger.log("encrypted String",encryptedRequest);
            // An empty encryption result stops the transfer before any request: the loader is
            // hidden and nothing is sent.
            if(encryptedRequest.equals("")){
                view.hideLoader();
                return;
            }
            MoneyTransferController transferController = new MoneyTransferController();
            // The callback is set before transferMoney, so the controller's reply reaches this
            // presenter.
            transferController.transferCallback = this;
            transferController.transferMoney(encryptedRequest,keyData);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String responseBody) {
        AesCipher cipher = new AesCipher();
        try {
            DebugLogger debugLogger = new DebugLogger();
            // The reply is decrypted before it is shown. If decryption throws, the exception is
            // printed and the view is not told.
            String response = cipher.decrypt(responseBody);
            debugLogger.log("getTransferresponseFail", response);
            view.onTransferFailure(response);
        }catch (Exception e){
            e.printStackTrace();;
        }
    }

    @Override
    public void validateAmount() { // validate transfer amount
        // Blank input is rejected before parsing; non-numeric text, such as a lone ".", shows the
        // same amount error.
        if (view.getAmount().isEmpty() || view.getAmount().equals("")) { //Error for blank amount
            view.showAmountError();
        } else {
            Double amount;
            try {
                amount = Double.parseDouble(view.getAmount()); //parse Amount to double
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            // Both bounds are inclusive: 10 and 25000 pass, while 9.99 and 25000.01 get the range
            // dialog.
            if(amount > 25000 || amount < 10){
                view.onTransferError("Please enter amount between \u20B9 10 and \u20B9 25000");

                return;
            }
            // Checked after the range test, so 30000 always gets the range message. Example: with
            // a balance of 5000, an amount of 6000 gives the insufficient-balance dialog.
            if (amount > UserSession2.dmtBalance) { //Error for insufficient balance
                view.onTransferError(Messages.insufficientBalance);
                return; //exit event
            }  // Showing transaction confirmation details
            else if (!view.getAmount().isEmpty() && !view.getAmount().equals("")) {
                // Reached once the text has parsed and the amount is in range and within the
                // balance; the confirm dialog's Yes then calls submitTransfer.
                view.showConfirmDialog();
            } else {
                view.showAmountError();
            }
        }
    }

    @Override
    public void onSuccess(String responseBody) {
        AesCipher cipher = new AesCipher();
        try {
            DebugLogger debugLogger = new DebugLogger();
            // Same handling as onFailure, but the decrypted text goes to onTransferSuccess.
            String response = cipher.decrypt(responseBody);
            debugLogger.log("getTransferresponse", response);

            view.onTransferSuccess(response);
        }catch (Exception e){
            e.printStackTrace();;
        }
    }

    @Override
    public void onEmptyResponse(String msg) {
        // msg is passed on as is, without decryption, and is shown as a success.
        view.onTransferSuccess(msg);
    }
}
