/*
 * Turns login-screen actions into encrypted server calls and turns the replies into view updates.
 * Each outgoing call puts its fields in a JSONObject, encrypts the string with AesCipher and hands
 * it to an ApiRequest named Login, ForgotPassword or LoginWithOTP, with this presenter as its
 * callback. Replies come back through the handle methods, which decrypt them and choose among the
 * OTP dialog, a failure message, the update prompt or a successful login. The LoginView passed to
 * the constructor is the only UI it touches.
 */
package com.lanbefen.login;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.UserProfile2;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenterImpl implements LoginPresenter {
    DebugLogger logger = new DebugLogger();
    LoginView view;
    /**
     * These hold the trimmed values from the last login() call and are used only for its emptiness
     * checks.
     */
    String username;
    String password;

    public LoginPresenterImpl(LoginView view) {
        this.view = view;
    }

    private void showOtpDialog() {
        view.showOtpDialog();
    }

    /**
     * The trimmed values decide validity, but the untrimmed view values are what get sent. For
     * example, " abc " passes the check and is sent as " abc ".
     */
    public void login() {
        username = view.getUsername().trim();
        password = view.getPassword().trim();
        if (username.isEmpty()) {
            view.showUsernameError();
        } else if (password.isEmpty()) {
            view.showPasswordError();
        } else {
            // UserSession2.ipAddress is read as it stands; this class never sets it.
            sendLoginRequest(view.getUsername(), view.getPassword(),
                    UserSession2.ipAddress, view.getUserType());
        }
    }

    public void onLoginFailure(String message) {
        hideProgress();
        view.showLoginError(message);
    }


    public void deliverLoginResults(ArrayList<UserProfile2> login) {
        view.onLoginSuccess(login);
    }

    /**
     * Returns true only when the request was encrypted and handed to ApiRequest, and false on a
     * null or empty ciphertext or on any exception. login() ignores the result.
     */
    public boolean sendLoginRequest(String username, String password, String ipAddress,
                                    String userType) {
        AesCipher rijndaelFunctions = new AesCipher();
        JSONObject jsonRequestObject = new JSONObject();
        String encryptedString, jsonRequest;
        try {
            jsonRequestObject.put("UserName", username);
            jsonRequestObject.put("Password", password);
            jsonRequestObject.put("IpAddress", ipAddress);
            jsonRequestObject.put("UserType", userType);
            jsonRequestObject.put("AndroidToken", UserSession2.androidToken);
            jsonRequestObject.put("AndroidVersion", UserSession2.appVersion);

            jsonRequest = jsonRequestObject.toString();

            encryptedString = rijndaelFunctions.encrypt(jsonRequest);
            logger.log("encrypted String", encryptedString);

            // Nothing is sent and no spinner appears when encryption yields null or "".
            if (encryptedString == null || encryptedString.equals(""))
                return false;

            ApiRequest request = new ApiRequest();
            request.callback = this;
            request.send(encryptedString, "", "Login");
            // The spinner is shown only after a successful send, so failed attempts leave none
            // showing.
            showProgress();
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Requires the trimmed number to be longer than 5 characters; the isEmpty test adds nothing
     * beyond that. For example, "98765" gives showMobileError and "987654" opens the reset
     * confirmation.
     */
    public void validateMobile() {
        if (!view.getMobileNo().trim().isEmpty()
                && view.getMobileNo().trim().length() > 5) {
            view.showResetPasswordDialog();
        } else {
            view.showMobileError();
        }

    }

    /**
     * Any exception, from decryption, Gson parsing or get(0) on an empty list, ends in
     * Messages.GENERIC_ERROR through onLoginFailure.
     */
    @Override
    public void handleLoginResponse(String response) {
        AesCipher rijndaelFunctions = new AesCipher();
        String decryptedStringJsonObject = "";
        try {
            decryptedStringJsonObject = rijndaelFunctions.decrypt(response);

            // A substring match: any reply containing this text opens the OTP dialog instead of
            // parsing profiles.
            if (decryptedStringJsonObject.contains("OTP sent on your contact number")) {
                showOtpDialog();

            } else if (decryptedStringJsonObject.equalsIgnoreCase("Invalid User")) {
                onLoginFailure(decryptedStringJsonObject);
            } else {
                Gson gson = new Gson();

                logger.log("DecryptedS body", decryptedStringJsonObject);
                Type listType = new TypeToken<ArrayList<UserProfile2>>() {
                }.getType();
                ArrayList<UserProfile2> loginUserInfo = gson.fromJson(decryptedStringJsonObject, listType);

                // Only the first profile's role is checked; if it is UserRole.restrictedRole or
                // UserRole.disallowedRole, the whole login is refused.
                if (loginUserInfo.get(0).getUserType().equals(UserRole.restrictedRole) || loginUserInfo.get(0).getUserType().equals(UserRole.disallowedRole)) {
                    onLoginFailure("Unauthorized access!");
                } else {
                    deliverLoginResults(loginUserInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            onLoginFailure(Messages.GENERIC_ERROR);
        }
    }

    @Override
    public void hideProgress() {
        view.hideProgress();
    }

    /**
     * The reply is compared case-insensitively by substring. Any other decrypted text goes to the
     * view as a login error, and exceptions are only printed.
     */
    @Override
    public void handleUpdateResponse(String response) {
        AesCipher rijndaelFunctions = new AesCipher();
        String message;
        try {
            message = rijndaelFunctions.decrypt(response);


            if (message.toLowerCase().contains("Please update android version".toLowerCase())) {
                view.showUpdateDialog();
            } else
                onLoginFailure(message);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Sends only the mobile number from the view. The spinner is started by the activity after
     * this call, and handleForgotPasswordResponse hides it.
     */
    public void sendForgotPasswordRequest() {
        AesCipher rijndaelFunctions = new AesCipher();
        JSONObject jsonRequestObject = new JSONObject();
        String encryptedString;
        try {
            jsonRequestObject.put("MobileNo", view.getMobileNo());

            String jsonRequest = jsonRequestObject.toString();

            encryptedString = rijndaelFunctions.encrypt(jsonRequest);
            logger.log("encrypted String", encryptedString);

            if (encryptedString == null || encryptedString.equals(""))
                return;

            ApiRequest request = new ApiRequest();
            request.callback = this;
            request.send(encryptedString, "", "ForgotPassword");

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The raw text goes to onLoginFailure without being decrypted.
     */
    @Override
    public void onLoginRawResponse(String resp) {

        logger.log("Login FDetails1", resp);

        AesCipher rijndaelFunctions = new AesCipher();
        try {
            onLoginFailure(resp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void showProgress() {
        view.showProgress();
    }

    /**
     * Hides progress before decrypting, so the spinner goes away even if decryption fails, in
     * which case no message is shown.
     */
    @Override
    public void handleForgotPasswordResponse(String response) {

        hideProgress();

        AesCipher rijndaelFunctions = new AesCipher();
        String decryptedStringJsonObject;
        try {
            decryptedStringJsonObject = rijndaelFunctions.decrypt(response);

            logger.log("forgotPasswordResponseDe", decryptedStringJsonObject);
            showForgotPasswordResult(decryptedStringJsonObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty OTP only triggers the view error. Otherwise the request repeats the view's username
     * and password with the IP and OTP, but carries no UserType or Android fields.
     */
    @Override
    public void submitOtp(String otp) {

        if (otp.isEmpty()) {
            view.showOtpError();

        } else {
            AesCipher rijndaelFunctions = new AesCipher();
            JSONObject jsonRequestObject = new JSONObject();
            String encryptedString;
            try {
                jsonRequestObject.put("UserName", view.getUsername());
                jsonRequestObject.put("Password", view.getPassword());
                jsonRequestObject.put("IpAddress", UserSession2.ipAddress);
                jsonRequestObject.put("OTP", otp);

                String jsonRequest = jsonRequestObject.toString();

                encryptedString = rijndaelFunctions.encrypt(jsonRequest);
                logger.log("encrypted String", encryptedString);

                if (encryptedString == null || encryptedString.equals(""))
                    return;

                ApiRequest request = new ApiRequest();
                request.callback = this;
                request.send(encryptedString, "", "LoginWithOTP");
                showProgress();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Shows the decrypted reset reply through the view's result dialog.
     */
    public void showForgotPasswordResult(String message) {
        view.showInfo(message);
    }

}
