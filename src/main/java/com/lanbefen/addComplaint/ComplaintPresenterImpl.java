/*
 * Validates the form through the view, builds a JSON object from five view values, encrypts it
 * with AesCipher, and hands it to ApiRequest with a key payload and the "AddComplaint" action
 * name. It registers itself on the request as the complaint presenter. Success and failure replies
 * are decrypted and passed to showSuccess or showError; if decryption throws or returns null,
 * nothing is shown. detach and onEmptyResponse do nothing, so an empty reply gives the user no
 * feedback.
 */
package com.lanbefen.addComplaint;

import android.util.Log;

import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresenterImpl implements ComplaintPresenter {

    ComplaintView view;

    public ComplaintPresenterImpl(ComplaintView view) {
        this.view = view;
    }

    /**
     * The key payload is built before the body. A JSONException returns before anything is
     * encrypted or sent.
     */
    private void buildAndSendComplaint() {

        // Key data sent along with the encrypted request
        EncryptedPayloadBuilder builder= new EncryptedPayloadBuilder();
        String keyData = builder.buildEncryptedPayload();

        //Intializing the encryption object
        AesCipher cipher = new AesCipher();

        //Constructing the json payload
        JSONObject params = new JSONObject();
        try {
            params.put("Subject", view.getSubject());
            params.put("CustomerNumber", view.getCustomerNumber());
            params.put("Operator", view.getOperator());
            params.put("TransactionNumber", view.getTransactionNumber());
            params.put("Description", view.getDescription());
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        String reqString = params.toString();
        Log.i("add complaint Request", reqString);

        try {

            //Encrypting the json payload
            reqString = cipher.encrypt(reqString);
            Log.i("encrypted String", reqString);
            // An empty encrypted string stops the send silently, with no message to the user.
            if (!reqString.equals("")) {
                ApiRequest request = new ApiRequest();
                request.complaintPresenter = this;
                request.send(reqString, keyData, "AddComplaint");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void submitComplaint() {
        // Nothing is built or sent unless every check in validateForm passes.
        if (validateForm()) {
            buildAndSendComplaint();
        }
    }

    @Override
    public void onSuccessResponse(String response) {

        //Initializing decryption object
        AesCipher cipher = new AesCipher();

        try {
            //Decrypting the response
            response = cipher.decrypt(response);
            // Only a non-null decrypted reply reaches the view.
            if (response != null) {

                view.showSuccess(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailureResponse(String response) {

        //Initializing decryption object
        AesCipher cipher = new AesCipher();

        try {
            //Decrypting the response
            response = cipher.decrypt(response);
            if (response != null) {
                // Failure replies are decrypted the same way as success replies before being
                // shown.
                view.showError(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void detach() {

    }

    @Override
    public void onEmptyResponse(String message) {

    }

    /**
     * Checks in order and stops at the first error. For example, "Prepaid Complaint" with an empty
     * customer number shows only the customer number error. A subject outside the listed five
     * skips every field check and returns true. getSubject must not return null, since its result
     * is used without a check.
     */
    public boolean validateForm() {

        // Matches the placeholder "select subject" in any case.
        if (view.getSubject().equalsIgnoreCase("Select Subject".toLowerCase())) {
            view.showSubjectError();
            return false;
        }

        if (view.getSubject().contains("Other Complaint")) {
            if (view.getDescription().isEmpty()) {
                view.showDescriptionError();
                return false;
            }
        } else if (view.getSubject().contains("Prepaid Complaint") || view.getSubject().equalsIgnoreCase("Postpaid Complaint")
                || view.getSubject().contains("Dth Complaint") || view.getSubject().equalsIgnoreCase("Electricity Complaint")) {
            if (view.getCustomerNumber().isEmpty()) {
                view.showCustomerNumberError();
                return false;
            }
            // Both sides are lowercased, so any case of the "Select Operator" placeholder is
            // rejected.
            if (view.getOperator().toLowerCase().equals("SELECT OPERATOR".toLowerCase())) {
                view.showOperatorError();
                return false;
            }
            if (view.getTransactionNumber().isEmpty()) {
                view.showTransactionNumberError();
                return false;
            }
            if (view.getDescription().isEmpty()) {
                view.showDescriptionError();
                return false;
            }
        }
        return true;
    }
}
