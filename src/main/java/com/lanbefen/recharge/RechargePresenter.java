/*
 * Drives a recharge screen: it reads form fields through RechargeView, validates them, builds JSON
 * requests, encrypts them with AesCipher and sends them through ApiRequest or RofferPlanPresenter
 * with itself set as the callback. Replies arrive as encrypted strings in the overridden callback
 * methods, which decrypt and log them and then either pass the plain text to the view or parse it
 * with Gson and show the first element's text. Every outgoing request also carries a payload from
 * EncryptedPayloadBuilder. Exceptions from building, encrypting, decrypting or parsing are caught
 * and printed, so the view receives nothing on those paths.
 */
package com.lanbefen.recharge;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model.rOfferViewPlan.RofferPlanCallback;
import com.lanbefen.model.rOfferViewPlan.RofferPlanPresenter;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.model2.PlanResponse;
import com.lanbefen.model2.PriceDescription;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargePresenter implements RofferPlanCallback, RechargeListener {
    /**
     * Logs decrypted response bodies and plain request strings under fixed tags.
     */
    DebugLogger logger = new DebugLogger();
    RechargeView view;
    /**
     * Written only by checkBalance with the last successfully parsed amount; it keeps its old
     * value when parsing fails.
     */
    Double amount = 0.0;
    Double pendingAmount = null;
    public RechargePresenter(RechargeView view) {
        this.view = view;
    }

    // Maps DTH display names to the operator names the view-info service expects.
    private String mapOperatorName(String operatorName) {
        // Each label is compared trimmed and case-sensitively, so "dish tv" is not mapped, and any
        // label outside the six DTH labels is returned unchanged. The checks are separate ifs, but
        // no replacement value equals a later label, so at most one replacement happens. A null
        // name throws NullPointerException at trim.
        if (operatorName.trim().equals("DISH TV"))
            operatorName = "Dishtv";

        if (operatorName.trim().equals("TATA SKY"))
            operatorName = "TataSky";

        if (operatorName.trim().equals("Videocon D2H"))
            operatorName = "Videocon";

        if (operatorName.trim().equals("AIRTEL DTH"))
            operatorName = "Airteldth";
        if (operatorName.trim().equals("SUN TV"))
            operatorName = "Sundirect";

        if (operatorName.trim().equals("BIG TV"))
            operatorName = "Bigtv";
        return operatorName;
    }

    /**
     * Checks only for a blank number and an operator index of 0 or less; it does not check length,
     * so fetchBill requires at least 10 characters and fetchOffers and fetchDetails at least 3.
     * Only the first failing check reports an error.
     */
    private boolean validateInput() {
        if (view.getMobileNumber().trim().isEmpty()) {
            view.showMobileError();
            return false;
        }
        if (view.getOperatorIndex() <= 0) {
            view.showOperatorSelectError();
            return false;
        }
        return true;
    }


    @Override
    public void onStart() {
        // Several response handlers call this first, so the view shows progress while it handles a
        // reply.
        view.showProgress();
    }

    @Override
    public void showError(String error) {
        view.showMessage(error);
    }

    public void hideProgress() {
        view.hideProgress();
    }

    @Override
    public void showSuccess(String encryptedRechargeResponse) {
        onStart();

        AesCipher aesCipher = new AesCipher();

        try {
            // A decryption failure is caught below and only printed; the view is not told.
            String rechargeResponse = aesCipher.decrypt(encryptedRechargeResponse);

            logger.log("body", rechargeResponse);

            view.showFailure(rechargeResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs isOperatorValid first, so parseDouble only sees a non-blank amount. Text that is not a
     * number, such as a lone ".", shows the amount error. An amount above
     * UserSession2.rechargeBalance is reported as insufficient balance before the zero check;
     * e.g. with a limit of 500, "600" shows that message and "0" shows the amount error.
     */
    public void checkBalance() {
        if (isOperatorValid()) {
            try {
                amount = Double.parseDouble(view.getAmount());
            } catch (NumberFormatException e) {
                view.showAmountError();
                return;
            }
            // The amount may equal the session balance: with a balance of 500, "500" reaches the
            // confirm dialog.
            if (amount > UserSession2.rechargeBalance) {
                showMessage(Messages.insufficientBalance);
            } else {
                if (amount <= 0.0) {
                    view.showAmountError();
                } else {
                    view.showConfirmDialog();
                }
            }
        }
    }

    /**
     * Expects the decrypted text to be a JSON array of PriceDescription and shows only the first
     * element's description. An empty array makes get(0) throw IndexOutOfBoundsException and a
     * body of "null" yields a null list; both are caught by the generic catch and nothing is
     * shown.
     */
    @Override
    public void showFailure(String encryptedRechargeResponse) {

        onStart();
        Gson gson = new Gson();

        AesCipher aesCipher = new AesCipher();

        try {
            String rechargeResponse = aesCipher.decrypt(encryptedRechargeResponse);

            logger.log("body", rechargeResponse);

            ArrayList<PriceDescription> priceDescriptions = gson.fromJson(rechargeResponse, new TypeToken<ArrayList<PriceDescription>>() {
            }.getType());

            showMessage(priceDescriptions.get(0).getDescription());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The decrypted plan text goes to the view unparsed; parsing is left to the view.
     */
    @Override
    public void showOffers(String encryptedPlanResponse) {

        onStart();
        AesCipher aesCipher = new AesCipher();

        try {
            String planResponse = aesCipher.decrypt(encryptedPlanResponse);

            logger.log("getViewPlanRespo", planResponse);

            view.showOffers(planResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the number, then the operator position, then the amount, and stops at the first
     * failure so only one error is shown. Because the values are trimmed, a number or amount made
     * only of spaces counts as blank.
     */
    public boolean isOperatorValid() {

        if (view.getMobileNumber().trim().isEmpty() || view.getMobileNumber().trim().length() <= 0) {
            view.showMobileError();
            return false;

        } else {
            if (view.getOperatorPosition() == 0) {
                view.showOperatorError();
                return false;
            } else {
                if (view.getAmount().trim().isEmpty() || view.getAmount().trim().length() <= 0) {
                    view.showAmountError();
                    return false;

                } else {
                    return true;
                }
            }
        }
    }

    /**
     * Sends no request body, only the payload and the request name "LastTransactionInRecharge".
     */
    public void fetchLastTransaction() {

        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();

        String encryptedPayload = encryptedPayloadBuilder.buildEncryptedPayload();

        ApiRequest request = new ApiRequest();
        request.callback = this;
        request.send("",encryptedPayload, "LastTransactionInRecharge");
    }

    /**
     * Unlike the other handlers it does not call onStart; the decrypted text is passed to the view
     * as it is.
     */
    @Override
    public void showDetails(String encryptedResponse) {
        AesCipher aesCipher = new AesCipher();
        try {
            String response = aesCipher.decrypt(encryptedResponse);
            logger.log("body", response);
            view.showDetails(response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs no validation of its own and sends the amount as the raw text from the view, not
     * the parsed amount field. Progress is hidden as soon as send returns, not when a reply comes
     * back.
     */
    public void submitRecharge() {


        EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();

        String payload = encryptedPayloadBuilder.buildEncryptedPayload();

        AesCipher aesCipher = new AesCipher();
        String encryptedReqObject;

        JSONObject rechargeRequest = new JSONObject();

        try {
            rechargeRequest.put("OperatorId", view.getOperatorCode());
            rechargeRequest.put("Amount", view.getAmount());
            rechargeRequest.put("ConsumerNo", view.getMobileNumber());
            rechargeRequest.put("ServiceID", view.getServiceType());
            rechargeRequest.put("DeviceId", UserSession2.deviceId);
            rechargeRequest.put("RechargePin", "1234");

            String rechargeRequestStr = rechargeRequest.toString();

            encryptedReqObject = aesCipher.encrypt(rechargeRequestStr);

            logger.log("encrypted String", encryptedReqObject);
            logger.log("Recharge Request", rechargeRequestStr);

            ApiRequest request = new ApiRequest();
            request.callback = this;
            request.send(encryptedReqObject,payload, "Recharge");

            hideProgress();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the decrypted text as a JSON array of PlanResponse and shows the first element's
     * message; an empty array throws at get(0) and is caught, leaving nothing shown.
     */
    @Override
    public void showCharges(String encryptedResponse) {
        onStart();
        Gson gson = new Gson();

        AesCipher aesCipher = new AesCipher();

        try {
            String chargeResponse = aesCipher.decrypt(encryptedResponse);

            logger.log("body", chargeResponse);

            ArrayList<PlanResponse> planResponse = gson.fromJson(chargeResponse, new TypeToken<ArrayList<PlanResponse>>() {
            }.getType());

            view.showMessage(planResponse.get(0).getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires a number of at least 10 characters. The placeholder test trims the operator name
     * and ignores case, so " select operator " is also rejected. The operator name is sent as
     * selected, without the renaming that fetchViewInfo applies.
     */
    public void fetchROffer() {

        if (view.getMobileNumber().length() >= 10 && !view.getMobileNumber().isEmpty()) {
            if (view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase())) {
                view.showOperatorSelectError();
            } else {


                String operatorName = view.getOperatorName();

                EncryptedPayloadBuilder encryptedPayloadBuilder = new EncryptedPayloadBuilder();

                String payload = encryptedPayloadBuilder.buildEncryptedPayload();

                String encryptedReqObject;
                AesCipher aesCipher = new AesCipher();

                JSONObject viewPlanInfoRequest = new JSONObject();

                try {
                    viewPlanInfoRequest.put("OperatorName", operatorName);
                    viewPlanInfoRequest.put("ConsumerNo", view.getMobileNumber());

                    String viewPlanInfoRequestStr = viewPlanInfoRequest.toString();
                    encryptedReqObject = aesCipher.encrypt(viewPlanInfoRequestStr);

                    logger.log("encrypted String", encryptedReqObject);

                    logger.log("R-Offer Request", viewPlanInfoRequestStr);

                    RofferPlanPresenter rofferPlanPresenter  = new RofferPlanPresenter();
                    rofferPlanPresenter.callback = this;
                    rofferPlanPresenter.fetchOffers(encryptedReqObject,payload);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            view.showMobileError();
        }
    }

    /**
     * The decrypted body is only logged; once decryption succeeds the view always gets the same
     * fixed message, whatever the body says.
     */
    @Override
    public void showRates(String encryptedResponse) {
        AesCipher aesCipher = new AesCipher();

        try {
            String chargeResponse = aesCipher.decrypt(encryptedResponse);

            logger.log("body", chargeResponse);

            view.showMessage("Please check DTH number");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The placeholder test here is exact and case-sensitive, unlike fetchROffer and fetchViewInfo,
     * so a label with different case or extra spaces passes as a real operator.
     */
    public void fetchViewPlan() {

        if (view.getOperatorName().equals("Select Operator")) {
            view.showOperatorSelectError();

        } else {

            String operatorName = view.getOperatorName();
            String circleName;

            // Either of the two labels, matched ignoring case, selects the circle "Mumbai"; every
            // other operator, including any DTH or postpaid label, gets "Maharashtra Goa".
            if (view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI".toLowerCase()) || view.getOperatorName().toLowerCase().equalsIgnoreCase("MTNL-MUMBAI TOP".toLowerCase())) {
                circleName = "Mumbai";
            } else {
                circleName = "Maharashtra Goa";
            }
            String payload = new EncryptedPayloadBuilder().buildEncryptedPayload();
            String encryptedReqObject;
            AesCipher aesCipher = new AesCipher();

            JSONObject viewPlanMobRequest = new JSONObject();

            try {
                viewPlanMobRequest.put("OperatorName", operatorName);
                viewPlanMobRequest.put("CircleName", circleName);

                String viewPlanMobRequestStr = viewPlanMobRequest.toString();
                encryptedReqObject = aesCipher.encrypt(viewPlanMobRequestStr);

                logger.log("encrypted String", encryptedReqObject);

                logger.log("viewplan Mob Request", viewPlanMobRequestStr);
                RofferPlanPresenter presenter = new RofferPlanPresenter();
                presenter.callback = this;
                presenter.fetchDetails(encryptedReqObject,payload);
                hideProgress();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    @Override
    public void showMessage(String message) {
        view.showMessage(message);
    }

    /**
     * Sends only the operator name, with the same exact placeholder test as fetchViewPlan;
     * progress is hidden right after fetchCharges returns.
     */
    public void fetchPlanDetails() {
        if (view.getOperatorName().equals("Select Operator")) {
            view.showOperatorSelectError();

        } else {

            String payload = new EncryptedPayloadBuilder().buildEncryptedPayload();

            String encryptedReqObject;
            AesCipher aesCipher = new AesCipher();

            JSONObject rechargeRequest = new JSONObject();

            try {
                rechargeRequest.put("OperatorName", view.getOperatorName());
                String rechargeRequestStr = rechargeRequest.toString();
                encryptedReqObject = aesCipher.encrypt(rechargeRequestStr);

                logger.log("encrypted String", encryptedReqObject);
                logger.log("Recharge Request", rechargeRequestStr);

                RofferPlanPresenter rofferPlanPresenter = new RofferPlanPresenter();
                rofferPlanPresenter.callback = this;
                rofferPlanPresenter.fetchCharges(encryptedReqObject,payload);
                hideProgress();
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides progress before the dialog opens, then shows the decrypted reply text in the success
     * dialog.
     */
    @Override
    public void onRechargeSuccess(String encryptedResponse) {
        AesCipher aesCipher = new AesCipher();
        try {
            String decryptRechargeResponse = aesCipher.decrypt(encryptedResponse);

            logger.log("decryptRechargeResponse", decryptRechargeResponse);

            view.hideProgress();
            view.showSuccessDialog(decryptRechargeResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs only 3 characters of number, not the 10 that fetchROffer requires. The trimmed
     * operator label goes through mapOperatorName, so any of the six DTH labels is replaced by its
     * service name before being put in the request, while any other label is sent trimmed but
     * otherwise unchanged.
     */
    public void fetchViewInfo() {

        if (view.getMobileNumber().length() >= 3 && !view.getMobileNumber().isEmpty()) {
            if (view.getOperatorName().trim().toLowerCase().equalsIgnoreCase("Select Operator".toLowerCase())) {
                view.showOperatorSelectError();
            } else {

                String payload = new EncryptedPayloadBuilder().buildEncryptedPayload();

                String operatorName = mapOperatorName(view.getOperatorName().trim());
                String encryptedReqObject;
                AesCipher aesCipher = new AesCipher();

                JSONObject viewPlanInfoRequest = new JSONObject();

                try {
                    viewPlanInfoRequest.put("OperatorName", operatorName);
                    viewPlanInfoRequest.put("ConsumerNo", view.getMobileNumber());

                    String viewPlanInfoRequestStr = viewPlanInfoRequest.toString();
                    encryptedReqObject = aesCipher.encrypt(viewPlanInfoRequestStr);

                    logger.log("encrypted String", encryptedReqObject);

                    logger.log("viewinfo Request", viewPlanInfoRequestStr);

                    RofferPlanPresenter presenter = new RofferPlanPresenter();
                    presenter.callback = this;
                    presenter.fetchRates(encryptedReqObject,payload);
                    hideProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            view.showMobileError();
        }
    }

    /**
     * The encrypted string is logged before decryption, and the decrypted body is logged through
     * Log.i rather than the logger. Gson parses it into a list of Object, so JSON objects arrive
     * as maps and numbers as Double; the view must read them in that form.
     */
    @Override
    public void parseOperators(String encryptedResponse) {

        logger.log("OperatorResponse", encryptedResponse);

        AesCipher aesCipher = new AesCipher();

        try {
            String operatorResponse = aesCipher.decrypt(encryptedResponse);

            Log.i("Decrypted body", operatorResponse);

            Gson gson = new Gson();

            ArrayList<Object> operators = gson.fromJson(operatorResponse, new TypeToken<ArrayList<Object>>() {
            }.getType());

            view.storePlans(operators);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After validateInput it needs at least 10 trimmed characters; a 9-character number shows the
     * mobile error and onPaymentDone is not called.
     */
    public void fetchBill() {
        if (validateInput()) {
            if (view.getMobileNumber().trim().length() < 10) {
                view.showMobileError();
            } else {
                view.onPaymentDone();
            }
        }
    }




    /**
     * Gson returns null for an empty body or the literal "null", which the check below filters
     * out; an empty JSON array is still passed to the view.
     */
    @Override
    public void parseTransactions(String encryptedTransactions) {
        AesCipher aesCipher = new AesCipher();
        Gson gson = new Gson();

        try {
            String decryptedTransactionResponse = aesCipher.decrypt(encryptedTransactions);

            ArrayList<BillTransaction> lastTransactions = gson.fromJson(decryptedTransactionResponse, new TypeToken<ArrayList<BillTransaction>>() {
            }.getType());

            if (lastTransactions != null) {
                view.showTransactions(lastTransactions);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same checks as fetchDetails: validateInput, then at least 3 trimmed characters, before
     * onRechargeDone is called.
     */
    public void fetchOffers() {
        if (validateInput()) {
            if (view.getMobileNumber().trim().length() < 3) {
                view.showMobileError();
            } else {
                view.onRechargeDone();
            }
        }
    }

    /**
     * The decrypted text is shown as the message itself, with no parsing.
     */
    @Override
    public void onRequestFailed(String encryptedResponse) {
        AesCipher aesCipher = new AesCipher();

        try {
            String decryptResponse = aesCipher.decrypt(encryptedResponse);
            showMessage(decryptResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Identical checks to fetchOffers; only the view method called at the end differs.
     */
    public void fetchDetails() {
        if (validateInput()) {
            if (view.getMobileNumber().trim().length() < 3) {
                view.showMobileError();
            } else {
                view.onRechargeFailed();
            }
        }
    }

}
