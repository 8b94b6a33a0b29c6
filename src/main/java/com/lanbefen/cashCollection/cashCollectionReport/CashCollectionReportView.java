/*
 * Calls the presenter makes back into the screen: show lists, errors and prompts, and read the
 * chosen member, the receiver id and the date texts before a report is fetched.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import com.lanbefen.model2.UserDetails;

import java.util.ArrayList;

public interface CashCollectionReportView {


    void showDownline(ArrayList<UserDetails> userDetailsArrayList);
    void showError(String message);

    void showReport(ArrayList<CashCollectionEntry> cashCollectionEntries);
    void showMessage(String message);

    String getSelectedUserId();
    void showMemberRequired();
    String getReceiverId();
    String getFromDate();
    String getToDate();
    void showFromDateRequired();
    void showToDateRequired();
    void submitReport();
}
