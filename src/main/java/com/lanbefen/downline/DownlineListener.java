package com.lanbefen.downline;

import com.lanbefen.model2.BalanceInfo;

import java.util.ArrayList;

/**
 * Receives the balances once the reply has been decrypted and parsed.
 */
public interface DownlineListener {
    public abstract void onDownlineLoaded(ArrayList<BalanceInfo> balances);
}
