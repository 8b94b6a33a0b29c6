/*
 * Result hooks for one report request: a parsed response, raw text, an error, and the end of the
 * request.
 */
package com.lanbefen.report.dayreport;

public interface ReportResponseCallback {
    void onError(String message);

    void onResponse(String response);

    void onRequestFinished();

    void onRawResponse(String response);
}
