/*
 * Fetches balance data. fetchBalance builds an encrypted payload and sends it through ApiRequest
 * under CheckAvailableBalance, registering this object as the callback. When the reply reaches
 * onBalanceResponse, it is decrypted, parsed by Gson into a list of BalanceInfo and handed to the
 * listener given at construction. The start, success and error notifications are accepted but do
 * nothing.
 */
package com.lanbefen.downline;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.model.ApiRequest;
import com.lanbefen.model2.BalanceInfo;

import java.util.ArrayList;

public class DownlineLoader implements DownlineCallback {
    DownlineListener listener;
    public DownlineLoader(DownlineListener listener){
        this.listener=listener;
    }
    @Override
    public void fetchBalance() {
        EncryptedPayloadBuilder payload=new EncryptedPayloadBuilder();
        String payloadString=payload.buildEncryptedPayload();
        ApiRequest api=new ApiRequest();
        api.callback=this;
        api.send("",payloadString,"CheckAvailableBalance");
    }

    @Override
    public void onBalanceSuccess(String successMessage) {

    }

    @Override
    public void onBalanceStart() {

    }

    @Override
    public void onBalanceError(String errorMessage) {

    }

    @Override
    public void onBalanceResponse(String body) {
        AesCipher cipher=new AesCipher();
        Gson gson=new Gson();
        String decryptedData="";
        try {
            decryptedData=cipher.decrypt(body);
            Log.i("body",decryptedData);
            ArrayList<BalanceInfo> balanceObjects  = gson.fromJson(decryptedData,new TypeToken<ArrayList<BalanceInfo>>(){}.getType());
            // A null parse result, as for an empty reply, leads to no listener call.
            if(balanceObjects!=null){
                listener.onDownlineLoaded(balanceObjects);
            }
        }catch (Exception e){
            // Failures are only logged with the decrypted text, which stays empty when decryption
            // itself failed.
            Log.i("Error",decryptedData);
        }
    }
}
