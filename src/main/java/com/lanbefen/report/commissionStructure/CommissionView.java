/*
 * Lists what the commission presenter may ask of the screen: show data or messages, dismiss
 * progress, report the member ID and trigger loading.
 */
package com.lanbefen.report.commissionStructure;

import com.lanbefen.model2.UserDetails;

import java.util.ArrayList;

public interface CommissionView {
    void showMessage(String msg);
    void showCommissions(ArrayList<CommissionItem> commissionItems);

    void showDownlines(ArrayList<UserDetails> downlines);

    void showError(String msg);

    void hideProgress();

    String getMemberId();
    void showMemberIdRequired();
    void loadCommissions();
}
