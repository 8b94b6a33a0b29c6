/*
 * Validates the form values read through ElectricityView and builds JSON requests for bill lookup
 * and bill payment. Each request is encrypted with AesCipher and sent through ApiRequest with a
 * token from EncryptedPayloadBuilder. Reply handlers decrypt the response body and hand the text,
 * or a BillDetails parsed by Gson, back to the view. Exceptions are printed and swallowed, so a
 * failed step shows the user no message.
 */
package com.lanbefen.recharge.electricity;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ElectricityPresenterImpl implements ElectricityPresenter {

    ElectricityView view;
    public ElectricityPresenterImpl(ElectricityView view) {
        this.view = view;
    }

    /**
     * Sends every form value: Optional1 to Optional3 carry the billing unit, consumer name and
     * processing cycle, while Optional4 to Optional6 are always empty. Nothing is sent if
     * encryption returns an empty string.
     */
    private void sendPayment() {
        String accessToken = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("OperatorId", view.getOperatorId());
            object.put("Amount", view.getAmount());
            object.put("ConsumerNo", view.getConsumerNumber());
            object.put("ServiceID", view.getServiceId());
            object.put("RechargePin", view.getRechargePin());
            object.put("Optional1", view.getBillingUnit());
            object.put("Optional2", view.getConsumerName());
            object.put("Optional3", view.getProcessingCycle());
            object.put("Optional4", "");
            object.put("Optional5", "");
            object.put("Optional6", "");
            object.put("CustomerMobileNo", view.getMobileNumber());

            String request = object.toString();
            String encryptedString = cipher.encrypt(request);
            Log.i("encryptedPay String", encryptedString);
            if (!encryptedString.equals("")) {
                ApiRequest request1 = new ApiRequest();
                // Registers this presenter as the listener for the reply.
                request1.listener = this;
                request1.send(encryptedString, accessToken, "ElectricityBillPay");
                // view.showLoader is called straight after send is called, whether or not the
                // reply has arrived.
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader(){
        view.showLoader();
    }

    @Override
    public void onMessage(String message) {
        view.showMessage(message);
    }

    @Override
    public void hideLoader() {
        view.hideLoader();
    }

    /**
     * Decrypts the reply and passes the whole text to showPaymentResult, which also resets the
     * form and refreshes the balance.
     */
    @Override
    public void parsePaymentResponse(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptString = cipher.decrypt(response);
            Log.i("Elect. body response", decryptString);
            if (decryptString != null) {
                view.showPaymentResult(decryptString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The consumer number must trim to at least 6 characters and the mobile number to exactly 10.
     * The first failing check reports its error and stops.
     */
    @Override
    public void validateAndFetch() {
        if (view.getConsumerNumber().trim().isEmpty() || view.getConsumerNumber().trim().length() < 6)
            view.showConsumerError();
        else if (view.getMobileNumber().trim().isEmpty() || view.getMobileNumber().trim().length() != 10)
            view.showMobileError();
        else {
            sendBillQuery();
        }
    }

    /**
     * The request JSON holds only the trimmed consumer number and is sent under the name
     * Electricity.
     */
    private void sendBillQuery() {
        String accessToken = new EncryptedPayloadBuilder().buildEncryptedPayload();
        AesCipher cipher = new AesCipher();
        JSONObject object = new JSONObject();
        try {
            object.put("ConsumerNo", view.getConsumerNumber().trim());
            String request = object.toString().trim();
            Log.i("BillView Request", request);
            String encryptedString = cipher.encrypt(request);
            Log.i("encrypted String", encryptedString);
            if (!encryptedString.equals("")) {
                ApiRequest request1 = new ApiRequest();
                request1.listener = this;
                request1.send(encryptedString, accessToken, "Electricity");
                showLoader();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void parseBillMessage(String response) {
        AesCipher cipher = new AesCipher();
        try {
            String decryptString = cipher.decrypt(response);
            Log.i("Elect. body response", decryptString);
            if (decryptString != null) {
                view.showMessage(decryptString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in this order: consumer number non-empty, mobile exactly 10 characters, an
     * operator other than position 0, then amount and processing cycle both non-empty. A blank
     * cycle is reported through showAmountError because there is no separate cycle error.
     */
    @Override
    public void validateAndPay() {
        if (view.getConsumerNumber().trim().isEmpty() || view.getConsumerNumber().trim().length() <= 0)
            view.showConsumerError();
        else if (view.getMobileNumber().trim().isEmpty() || view.getMobileNumber().trim().length() != 10)
            view.showMobileError();
        else if (view.getOperatorPosition() == 0)
            view.showOperatorRequired();

        else if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0 || view.getProcessingCycle().trim().isEmpty() || view.getProcessingCycle().trim().length() <= 0)
            view.showAmountError();
        else {
            sendPayment();
        }
    }


    @Override
    public void parseBillDetails(String response) {
        AesCipher cipher = new AesCipher();
        Gson gson = new Gson();
        try {
            String decryptString = cipher.decrypt(response);
            Log.i("Elect. body response", decryptString);
            BillDetails billDetails = gson.fromJson(decryptString, new TypeToken<BillDetails>() {
            }.getType());
            if (billDetails != null) {
                view.showBillDetails(billDetails);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the raw response, then shows the decrypted text through onMessage, which also reopens
     * the details section and the pay button.
     */
    @Override
    public void onPayFailure(String response) {
        Log.i("Electr. Fail Response", response);
        AesCipher cipher = new AesCipher();
        try {
            String decryptString = cipher.decrypt(response);
            Log.i("DElectr. Fail Response", decryptString);
            onMessage(decryptString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
