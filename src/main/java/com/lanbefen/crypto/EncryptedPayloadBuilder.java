/*
 * Puts the user ID, token and IP address from static session fields into a JSON object, encrypts
 * its string form with AesCipher and returns the Base64 result.
 */
package com.lanbefen.crypto;

import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.UserSession2;

import org.json.JSONObject;

public class EncryptedPayloadBuilder {
    public String buildEncryptedPayload() {
        DebugLogger debugLogger = new DebugLogger();
        String encryptedBody = "";
        try {
            AesCipher cipher = new AesCipher();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserID", UserSession2.userId);
            jsonObject.put("Token", UserSession2.token);
            jsonObject.put("IpAddress", UserSession2.ipAddress);
            String payload = jsonObject.toString();
            debugLogger.log("KEY DATA", payload);
            encryptedBody = cipher.encrypt(payload);
            debugLogger.log("KEY DATA encrypt", encryptedBody);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedBody;
    }
}
