/*
 * Lists what the complaint presenter needs from the screen: the two date texts, progress control,
 * prompts for missing dates and displaying results.
 */
package com.lanbefen.report.complaintReport;

import com.lanbefen.model2.RechargeRecord;

import java.util.ArrayList;

public interface ComplaintView {
    void showMessage(String msg);

    void showReports(ArrayList<RechargeRecord> reports);

    void showProgress();

    void hideProgress();

    String getFromDate();

    String getToDate();

    void showFromDateRequired();

    void showToDateRequired();

}
