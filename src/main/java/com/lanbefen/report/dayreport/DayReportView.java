/*
 * The screen actions that DayReportPresenter calls, and the date fields it reads to build the
 * request.
 */
package com.lanbefen.report.dayreport;

import com.lanbefen.model2.TransactionDetail;

import java.util.ArrayList;

public interface DayReportView {
    void showReport(ArrayList<TransactionDetail> data);

    void showMessage(String message);

    String getFromDate();

    String getToDate();

    void showFromDateError();

    void showToDateError();

    void showLoading();

    void hideLoading();
}
