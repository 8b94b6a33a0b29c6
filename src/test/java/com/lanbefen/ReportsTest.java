/*
 * Tests the complaint, report and commission screens under Robolectric against the test Server.
 * Each test opens a screen by logging in as the retailer or the distributor and building the
 * screen as an activity. Helpers pick dates through the DatePickerDialog a field opens, choose
 * spinner entries, wait until a RecyclerView holds an exact number of rows, and read and close the
 * message dialog. Expected strings fix both the data the Server holds and how the screens format
 * it, e.g. a rupee sign with two decimals. The system log is checked so that some transaction ids
 * are never written to it.
 */
package com.lanbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.addComplaint.AddComplaintActivity;
import com.lanbefen.fragment.HomeFragment;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.report.commissionStructure.ComissionStructure;
import com.lanbefen.report.complaintReport.ComplaintReportActivity;
import com.lanbefen.report.dayreport.DayReportActivity;
import com.lanbefen.report.dayreport.RechargeReceiptActivity;
import com.lanbefen.report.lasttransaction.LastTransactionActivity;
import com.lanbefen.report.salesSummaryReport.SalesSummaryReportActivity;
import com.lanbefen.report.searchMobile.SearchNumberActivity;

import in.co.galnolio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

/** Complaints, purchase, balance, commission, day report and receipt, last transactions, sales summary, search. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    /**
     * No home activity is kept; each open logs in again, so one test can switch between users.
     */
    @Before
    public void setUp() {
        Server.start();
    }

    /** Logs in through the login screen, then opens the screen with the intent the app uses. */
    private static <T extends Activity> T open(Class<T> screen, String user, String password) throws Exception {
        // The home activity only serves as the Context of the intent.
        MainActivity home = Server.home(user, password);
        // setup() runs create, start and resume and makes the activity visible, so its lists get
        // laid out and children appear for rowsOf to count.
        T activity = Robolectric.buildActivity(screen, new Intent(home, screen)).setup().get();
        // Idles so the work the screen posted while being created runs before the test continues.
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the message dialog, closes it and returns its text. */
    private static String message() throws InterruptedException {
        // Only the latest dialog is checked, so a newer dialog shown over the message keeps this
        // waiting.
        Server.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.text_dialog) != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString();
        // No idle follows the click, so callers idle or wait themselves when the click's effects
        // matter.
        dialog.findViewById(R.id.btn_dialog).performClick();
        return text;
    }

    /** Taps a date field and sets the date in the picker it opens (month from 1). */
    private static void pick(Activity screen, int field, int day, int month, int year) {
        screen.findViewById(field).performClick();
        // The picker is taken as the latest dialog, so the field click must show it at once.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, hence month - 1: November, 11, becomes 10.
        picker.updateDate(year, month - 1, day);
        // The positive button fires the field's date listener, which writes the chosen date into
        // the field.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // Only idles, without moving the clock forward.
        idle();
    }

    private static void november(Activity screen, int from, int to) {
        // Covers 1 to 30 November 2026, the month of the dates the reports show.
        pick(screen, from, 1, 11, 2026);
        pick(screen, to, 30, 11, 2026);
    }

    private static RecyclerView rowsOf(Activity screen, int list, int count) throws InterruptedException {
        RecyclerView rows = screen.findViewById(list);
        // Waits for exactly count children, so an extra or a missing row keeps the wait from
        // passing.
        Server.waitFor(() -> rows.getChildCount() == count);
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether the text went to the system log. */
    private static boolean logged(String text) {
        // String.valueOf turns a null message into "null" instead of throwing.
        return ShadowLog.getLogs().stream().anyMatch(entry -> String.valueOf(entry.msg).contains(text));
    }

    @Test
    public void addComplaintIsRecordedAndAnswered() throws Exception {
        AddComplaintActivity screen = open(AddComplaintActivity.class, "retailer", "retail123");
        select(screen, R.id.spSubject, 1);
        select(screen, R.id.spOperatorr, 1);
        EditText description = screen.findViewById(R.id.edtDescription);
        ((EditText) screen.findViewById(R.id.edtCustomernumber)).setText("9876543210");
        ((EditText) screen.findViewById(R.id.edtTransactionNo)).setText("TX1001");
        description.setText("Balance not received");
        screen.findViewById(R.id.btnAddComplaint).performClick();
        // The complaint id in this answer is checked again below as the report row's
        // txtRechargeID.
        assertEquals("Complaint registered successfully. Complaint ID 3", message());
        // The idle runs the form reset posted after the message, before the fields are read.
        idle();
        assertEquals("", description.getText().toString());
        // The selected item is compared with a String, so the subject entries are strings and the
        // one at position 0 is the prompt.
        assertEquals("Select Subject", ((Spinner) screen.findViewById(R.id.spSubject)).getSelectedItem());

        // the new complaint is in the report, pending, with its recharge's amount
        ComplaintReportActivity report = open(ComplaintReportActivity.class, "retailer", "retail123");
        report.findViewById(R.id.btnShow).performClick();
        View row = rowsOf(report, R.id.listView, 1).getChildAt(0);
        assertEquals("3", text(row, R.id.txtRechargeID));
        assertEquals("\u20B9 100", text(row, R.id.txtamount));
    }

    @Test
    public void addComplaintRefusals() throws Exception {
        AddComplaintActivity screen = open(AddComplaintActivity.class, "retailer", "retail123");
        screen.findViewById(R.id.btnAddComplaint).performClick();
        // With nothing filled in, the subject is checked first.
        assertEquals("Please select subject", message());

        select(screen, R.id.spSubject, 1);
        ((EditText) screen.findViewById(R.id.edtDescription)).setText("No customer number");
        screen.findViewById(R.id.btnAddComplaint).performClick();
        assertEquals("Please enter cunstomer number", message());
        // The refusal leaves the description as it was typed; the wait checks that it still reads
        // so.
        Server.waitFor(() -> "No customer number".equals(((EditText) screen.findViewById(R.id.edtDescription)).getText().toString()));
    }

    @Test
    public void complaintReportListsTheUsersComplaintsByStatus() throws Exception {
        ComplaintReportActivity screen = open(ComplaintReportActivity.class, "retailer", "retail123");
        november(screen, R.id.txtFromDate, R.id.txtToDate);
        // Type 1 gives one resolved complaint dated 08/11/2026; type 2 below gives none and a
        // message.
        select(screen, R.id.spType, 1);
        screen.findViewById(R.id.btnShow).performClick();
        View row = rowsOf(screen, R.id.listView, 1).getChildAt(0);
        assertEquals("08/11/2026 12:00:00", text(row, R.id.txtdate));
        assertEquals("Resolved", text(row, R.id.txtStatus));

        select(screen, R.id.spType, 2);
        screen.findViewById(R.id.btnShow).performClick();
        assertEquals("Data not available", message());

        // A from date of 1 December lies after the 30 November to date and is refused.
        pick(screen, R.id.txtFromDate, 1, 12, 2026);
        screen.findViewById(R.id.btnShow).performClick();
        assertEquals("Please select valid from date", message());
    }

    @Test
    public void balanceReportShowsTransfersSentAndReceived() throws Exception {
        BalanceReportActivity screen = open(BalanceReportActivity.class, "distributor", "dist123");
        november(screen, R.id.txtFromDate, R.id.txtToDate);
        select(screen, R.id.spType, 0);
        screen.findViewById(R.id.btnShow).performClick();
        // For the distributor, type 0 lists two rows; the second is a 1000.00 RCH transfer to the
        // retailer.
        RecyclerView rows = rowsOf(screen, R.id.listv, 2);
        View row = rows.getChildAt(1);
        assertEquals("(102)distributor", text(row, R.id.txtSenderName));
        assertEquals("(103)retailer", text(row, R.id.txtReceiverName));
        assertEquals("RCH", text(row, R.id.txtBalanceType));
        assertEquals("\u20B9 1000.00", text(row, R.id.txtAmount));
        // The closing balance carries a "Cl : " prefix.
        assertEquals("Cl : \u20B9 20000.00", text(row, R.id.txtClosebalance));

        select(screen, R.id.spType, 1);
        screen.findViewById(R.id.btnShow).performClick();
        // Type 1 lists the single 5000.00 transfer from superdist.
        row = rowsOf(screen, R.id.listv, 1).getChildAt(0);
        assertEquals("(101)superdist", text(row, R.id.txtSenderName));
        assertEquals("\u20B9 5000.00", text(row, R.id.txtAmount));
    }

    @Test
    public void balanceReportWithNothingShowsTheNoDataImage() throws Exception {
        BalanceReportActivity screen = open(BalanceReportActivity.class, "retailer", "retail123");
        // With no dates picked, the retailer's request ends with the no-data image shown and the
        // list layout gone.
        screen.findViewById(R.id.btnShow).performClick();
        View image = screen.findViewById(R.id.imgDataNotFound);
        Server.waitFor(() -> image.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.layoutListView).getVisibility());
    }

    @Test
    public void commissionStructureForRetailerAndForADistributorsMember() throws Exception {
        ComissionStructure own = open(ComissionStructure.class, "retailer", "retail123");
        // The retailer's own structure loads on open with two operators, and AIRTEL pays 2.50.
        View row = rowsOf(own, R.id.listView, 2).getChildAt(0);
        assertEquals("AIRTEL", text(row, R.id.txtOprator));
        assertEquals("2.50", text(row, R.id.txtRetailer));

        ComissionStructure screen = open(ComissionStructure.class, "distributor", "dist123");
        AutoCompleteTextView member = screen.findViewById(R.id.editMemberId);
        // The member field's adapter is set only after a reply, so text is typed once it exists.
        Server.waitFor(() -> member.getAdapter() != null);
        member.setText("9800000103");
        // Filtering on the number leaves one suggestion.
        Server.waitFor(() -> member.getAdapter().getCount() == 1);
        // the suggestion list the user taps: the screen's own adapter and listener
        ListView suggestions = new ListView(screen);
        suggestions.setAdapter(member.getAdapter());
        // Position 0 is that single match; the screen's listener loads that member's structure.
        member.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        row = rowsOf(screen, R.id.listView, 2).getChildAt(0);
        // The member's structure replaces the distributor's, with a retailer rate of 1.00, and the
        // column header turns visible.
        assertEquals("1.00", text(row, R.id.txtRetailer));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layoutCHeader).getVisibility());
    }

    @Test
    public void dayReportColoursRowsAndOpensTheReceipt() throws Exception {
        DayReportActivity screen = open(DayReportActivity.class, "retailer", "retail123");
        november(screen, R.id.fromDateText, R.id.toDateText);
        screen.findViewById(R.id.searchButton).performClick();
        // Three November rows in order: PROCESS in orange, a red row, and a success row in
        // newgreen.
        RecyclerView rows = rowsOf(screen, R.id.reportRecycler, 3);
        assertEquals("PROCESS", text(rows.getChildAt(0), R.id.txtStatus));
        assertEquals(color(screen, R.color.orange), status(rows.getChildAt(0)));
        assertEquals(color(screen, R.color.red), status(rows.getChildAt(1)));
        View success = rows.getChildAt(2);
        assertEquals(color(screen, R.color.newgreen), status(success));
        // The red row hides its share icon; only the success row's icon is tapped.
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.imgShareImage).getVisibility());

        success.findViewById(R.id.imgShareImage).performClick();
        // The intent the share icon started is used to build a real receipt screen, whose fields
        // must match the success row.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        RechargeReceiptActivity receipt = Robolectric.buildActivity(RechargeReceiptActivity.class, intent).setup().get();
        assertEquals("9876543210", text(receipt.getWindow().getDecorView(), R.id.consumerNoText));
        assertEquals("AIRTEL", text(receipt.getWindow().getDecorView(), R.id.operatorText));
        assertEquals("100.0", text(receipt.getWindow().getDecorView(), R.id.amountText));
        assertEquals("05/11/2026 10:15:00", text(receipt.getWindow().getDecorView(), R.id.dateText));
        assertEquals("TX1001", text(receipt.getWindow().getDecorView(), R.id.txnIdText));
        // Building the receipt must not write TX1002, another row's id, to the log.
        assertFalse(logged("TX1002"));

        receipt.findViewById(R.id.shareButton).performClick();
        Intent view = shadowOf(receipt).getNextStartedActivity();
        // Sharing saves the receipt as an image file and opens it with ACTION_VIEW; the file must
        // exist and hold data.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        assertTrue(new File(view.getData().getPath()).length() > 0);
    }

    private static int color(Activity screen, int id) {
        // Resolves a colour resource to the ARGB int that the status backgrounds are compared
        // with.
        return screen.getResources().getColor(id);
    }

    private static int status(View row) {
        // The status label's background is a GradientDrawable; the default colour of its fill is
        // compared.
        GradientDrawable background = (GradientDrawable) row.findViewById(R.id.txtStatus).getBackground();
        return background.getColor().getDefaultColor();
    }

    @Test
    public void lastTransactionsNewestFirst() throws Exception {
        LastTransactionActivity screen = open(LastTransactionActivity.class, "retailer", "retail123");
        // Rows load when the screen opens, with no search: newest TX1003 first, TX1002 next, the
        // oldest last.
        RecyclerView rows = rowsOf(screen, R.id.listView, 3);
        assertEquals("TX1003", text(rows.getChildAt(0), R.id.txtTxId));
        assertEquals("TX1002", text(rows.getChildAt(1), R.id.txtTxId));
        assertEquals("9876543210", text(rows.getChildAt(2), R.id.txtMobileNumber));
        // Showing the rows must not write TX1003 to the log.
        assertFalse(logged("TX1003"));

        // the home page's list: each row keeps its own status colour
        HomeFragment home = open(HomeFragment.class, "retailer", "retail123");
        // The home list of three rows starts with the orange PROCESS row.
        rows = rowsOf(home, R.id.transactionList, 3);
        assertEquals(color(home, R.color.orange), status(rows.getChildAt(0)));

        open(LastTransactionActivity.class, "distributor", "dist123");
        // The distributor has no last transactions, so opening the screen alone brings the
        // message.
        assertEquals("Data not available", message());
    }

    @Test
    public void salesSummaryFromWhatWasRecorded() throws Exception {
        SalesSummaryReportActivity screen = open(SalesSummaryReportActivity.class, "retailer", "retail123");
        november(screen, R.id.txtFromDate, R.id.txtToDate);
        screen.findViewById(R.id.btnSubmit).performClick();
        // Dates alone are refused until a transfer type is chosen.
        assertEquals("Please select type", message());

        select(screen, R.id.spTransferType, 1);
        screen.findViewById(R.id.btnSubmit).performClick();
        // The summary row for type 1 reads opening 4200.00, received 1000.00, sold 100.00 and
        // closing 5050.00.
        View row = rowsOf(screen, R.id.recyclerView, 1).getChildAt(0);
        assertEquals("retailer", text(row, R.id.txtUserName));
        assertEquals("distributor", text(row, R.id.txtParentName));
        assertEquals("\u20B9 1000.00", text(row, R.id.txtReceiveAmount));
        assertEquals("\u20B9 100.00", text(row, R.id.txtSalesAmount));
        assertEquals("\u20B9 4200.00", text(row, R.id.txtOpeningBalance));
        assertEquals("\u20B9 5050.00", text(row, R.id.txtClosingBalance));
    }

    @Test
    public void searchNumberListsItsRecharges() throws Exception {
        SearchNumberActivity screen = open(SearchNumberActivity.class, "retailer", "retail123");
        EditText number = screen.findViewById(R.id.numberInput);
        number.setText("9876543210");
        screen.findViewById(R.id.searchButton).performClick();
        RecyclerView rows = rowsOf(screen, R.id.resultList, 2);
        // Two recharges match the number, newest TX1003 first.
        assertEquals("TX1003", text(rows.getChildAt(0), R.id.txtTxId));
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.imgShareImage).getVisibility());
        rows.getChildAt(1).findViewById(R.id.imgShareImage).performClick();
        Intent receipt = shadowOf(screen).getNextStartedActivity();
        // The receipt intent carries the second row's id as the TxID extra.
        assertEquals("TX1001", receipt.getStringExtra("TxID"));
    }

    @Test
    public void searchNumberRefusalsAndUnknownNumber() throws Exception {
        SearchNumberActivity screen = open(SearchNumberActivity.class, "retailer", "retail123");
        EditText number = screen.findViewById(R.id.numberInput);
        number.setText("987");
        screen.findViewById(R.id.searchButton).performClick();
        // A three-digit number is refused in a message dialog, not as a field error.
        assertEquals("Please enter valid number", message());

        number.setText("9999999999");
        screen.findViewById(R.id.searchButton).performClick();
        assertEquals("Data not available", message());
        // An unknown number also turns the no-data view visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataView).getVisibility());
    }

    @Test
    public void purchaseReportCreditAndDebit() throws Exception {
        PurchaseReportActivity screen = open(PurchaseReportActivity.class, "retailer", "retail123");
        screen.findViewById(R.id.btnShow).performClick();
        // Without dates the screen asks for the from date first.
        assertEquals("Please enter From Date", message());

        november(screen, R.id.txtFromDate, R.id.txtToDate);
        screen.findViewById(R.id.btnShow).performClick();
        // The retailer's single purchase is 1000 from the distributor.
        View row = rowsOf(screen, R.id.listv, 1).getChildAt(0);
        assertEquals("distributor", text(row, R.id.txtsenderName));
        assertEquals("1000", text(row, R.id.txtAmount));

        PurchaseReportActivity distributor = open(PurchaseReportActivity.class, "distributor", "dist123");
        november(distributor, R.id.txtFromDate, R.id.txtToDate);
        select(distributor, R.id.spType, 0);
        distributor.findViewById(R.id.btnShow).performClick();
        // For the distributor, type 0 lists two rows; the first is to member 104 with transaction
        // 5003.
        row = rowsOf(distributor, R.id.listv, 2).getChildAt(0);
        assertEquals("104", text(row, R.id.txtReceiverID));
        assertEquals("5003", text(row, R.id.txtTransactionId));
    }
}
