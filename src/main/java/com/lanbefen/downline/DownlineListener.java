package com.lanbefen.downline;

import com.lanbefen.model2.BalanceInfo;

import java.util.ArrayList;

/**
 * Receives the parsed downline list once it has been decrypted and parsed.
 */
public interface DownlineListener {
    public abstract void onDownlineLoaded(ArrayList<BalanceInfo> downlineMembers);
}
