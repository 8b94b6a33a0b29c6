/*
 * Drives the money transfer flow inside the retailer's home screen. The sender search fragment is
 * added to the home activity. Screens it starts for a result, such as add sender or beneficiary
 * and transfer, are built from the recorded intent, and their results are handed back with
 * receiveResult in place of the real round trip. The helpers wait on the backend through
 * Server.waitFor, read and answer message dialogs, and set dates in DatePickerDialog for the
 * report. The expected texts rest on backend data as the tests expect it: a sender with two
 * beneficiaries, one with none, an unregistered number and an earlier transfer with bill number
 * DMT100001.
 */
package com.lanbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.AAddSenderBeneficiaryActivity;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.AMoneyTransferActivity;
import com.lanbefen.aMoneyTransfer.beneficiary.SenderSearchFragment;
import com.lanbefen.report.moneyTransferReport.MoneyTransferReportActivity;
import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptActivity;

import in.co.galnolio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

import backend.BackendServer;

/** Sender search, add sender/beneficiary with OTP, verify, delete, transfer, report and receipt. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTransferTest {
    /**
     * Home screen of the retailer, rebuilt in setUp for every test.
     */
    private MainActivity main;
    /**
     * Root view of the search fragment. It is null until the first searchSender call in a test,
     * which sets it; later calls only retype the number.
     */
    private View search;

    @Before
    public void setUp() throws Exception {
        Server.start();
        main = Server.home("retailer", "retail123");
    }

    /** Hosts the search screen in the home screen and types a sender's mobile number. */
    private void searchSender(String mobile) {
        if (search == null) {
            // The fragment is added over the home content only once per test. Typing a number into
            // its field is all that starts each search here; no button is clicked.
            main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SenderSearchFragment()).commit();
            // The root is kept so sender fields can be read through text(search, ...) without
            // looking them up again.
            search = main.findViewById(R.id.mobileInput).getRootView();
        }
        ((EditText) main.findViewById(R.id.mobileInput)).setText(mobile);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ViewGroup rows() {
        // Each child of this group is one beneficiary row.
        return main.findViewById(R.id.beneficiaryList);
    }

    private void waitForSender(String name) throws InterruptedException {
        // Needs both the expected name and a visible sender layout, since a name alone could
        // remain from an earlier search.
        Server.waitFor(() -> name.equals(text(main.getWindow().getDecorView(), R.id.senderNameText))
                && main.findViewById(R.id.senderLayout).getVisibility() == View.VISIBLE);
    }

    private Dialog dialogWith(int viewId) throws InterruptedException {
        Server.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Reads the message dialog shown next and closes it. */
    private String message() throws InterruptedException {
        Dialog dialog = dialogWith(R.id.text_dialog);
        String shown = ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString();
        dialog.findViewById(R.id.btn_dialog).performClick();
        return shown;
    }

    /** The activity the search screen started for a result, built and shown. */
    private <T extends Activity> T started(Class<T> type, ShadowActivity.IntentForResult[] holder) {
        // Takes the next activity started for a result and checks its target. The request is
        // stored so the result can later be delivered to the same request.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        holder[0] = next;
        // Built with the recorded intent, so extras such as "Type" reach the screen.
        return Robolectric.buildActivity(type, next.intent).setup().get();
    }

    @Test
    public void findsARegisteredSenderAndHidesItBelowTenDigits() throws Exception {
        // A full ten-digit registered number shows the sender with balance 0.00, limit 25000.00
        // and two beneficiaries.
        searchSender("9876543210");
        waitForSender("Ravi Kumar");
        assertEquals("9876543210", text(search, R.id.senderMobileText));
        assertEquals("\u20B9 0.00", text(search, R.id.balanceText));
        assertEquals("\u20B9 25000.00", text(search, R.id.limitText));
        assertEquals(2, rows().getChildCount());
        assertEquals("Mohan Sharma", text(rows().getChildAt(0), R.id.txtBeneficiaryName));
        assertEquals("HDFC Bank", text(rows().getChildAt(1), R.id.txtBankName));

        // Five digits are enough to hide the sender layout and empty the list, with nothing to
        // wait for.
        searchSender("98765");
        assertEquals(View.GONE, main.findViewById(R.id.senderLayout).getVisibility());
        assertEquals(0, rows().getChildCount());
    }

    /** Fills the add screen, submits it and returns the OTP the server sent to the sender. */
    private String register(AAddSenderBeneficiaryActivity add, String mobile) throws Exception {
        // The bank list loads from the server, so submitting before it is there would test the
        // wrong thing.
        Spinner banks = add.findViewById(R.id.bankSpinner);
        Server.waitFor(() -> banks.getAdapter() != null);
        // The first submit goes with an empty name and must stop at that field's error.
        add.findViewById(R.id.submitButton).performClick();
        assertEquals("Please enter beneficiary name", ((EditText) add.findViewById(R.id.beneficiaryNameInput)).getError().toString());
        ((EditText) add.findViewById(R.id.beneficiaryNameInput)).setText("Geeta Devi");
        ((EditText) add.findViewById(R.id.accountNumberInput)).setText("50100987654");
        // Picking bank 1 fills the IFSC field; idle lets the selection listener run before the
        // field is read.
        banks.setSelection(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("HDFC0005678", text(add.getWindow().getDecorView(), R.id.ifscInput));
        add.findViewById(R.id.submitButton).performClick();
        // The OTP section becoming visible shows that the server accepted the form, and the code
        // is then read from the last message to the sender.
        Server.waitFor(() -> add.findViewById(R.id.otpLayout).getVisibility() == View.VISIBLE);
        return BackendServer.lastMessageTo(mobile).replaceAll("\\D", "");
    }

    /**
     * Types the code and waits for the screen to finish with RESULT_OK. The result code and intent
     * are then delivered to the home screen as the answer to the original request.
     */
    private void verifyOtp(AAddSenderBeneficiaryActivity add, ShadowActivity.IntentForResult request, String otp) throws Exception {
        ((EditText) add.findViewById(R.id.otpInput)).setText(otp);
        add.findViewById(R.id.verifyButton).performClick();
        Server.waitFor(add::isFinishing);
        ShadowActivity done = shadowOf(add);
        assertEquals(Activity.RESULT_OK, done.getResultCode());
        shadowOf(main).receiveResult(request.intent, done.getResultCode(), done.getResultIntent());
    }

    @Test
    public void unknownSenderIsAddedAfterTheOtp() throws Exception {
        searchSender("9123456780");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        // Searching an unknown number opens the add screen without any click, so the test waits
        // for the request to be recorded.
        Server.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        AAddSenderBeneficiaryActivity add = started(AAddSenderBeneficiaryActivity.class, request);
        assertEquals("AddSender", request[0].intent.getStringExtra("Type"));
        ((EditText) add.findViewById(R.id.senderNameInput)).setText("Kiran Patel");
        String otp = register(add, "9123456780");

        ((EditText) add.findViewById(R.id.otpInput)).setText(otp.equals("000000") ? "111111" : "000000");
        // The code typed just before differs from the one sent ("111111" if it is "000000",
        // otherwise "000000"), so verifying must fail and leave the screen open.
        add.findViewById(R.id.verifyButton).performClick();
        assertEquals("Invalid OTP", message());

        // After the right code and the result, the search shows the new sender with the one
        // beneficiary just registered.
        verifyOtp(add, request[0], otp);
        waitForSender("Kiran Patel");
        assertEquals(1, rows().getChildCount());
        assertEquals("Geeta Devi", text(rows().getChildAt(0), R.id.txtBeneficiaryName));
    }

    @Test
    public void senderWithoutBeneficiariesAddsOne() throws Exception {
        searchSender("9876500000");
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        Server.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        AAddSenderBeneficiaryActivity add = started(AAddSenderBeneficiaryActivity.class, request);
        // A registered sender without beneficiaries opens the same screen as "AddBeneficiary",
        // with the sender name field gone.
        assertEquals("AddBeneficiary", request[0].intent.getStringExtra("Type"));
        assertEquals(View.GONE, add.findViewById(R.id.senderNameInput).getVisibility());
        // The code returned by register goes straight into verifyOtp, with no wrong attempt first.
        verifyOtp(add, request[0], register(add, "9876500000"));
        waitForSender("Asha Rao");
        assertEquals("Geeta Devi", text(rows().getChildAt(0), R.id.txtBeneficiaryName));
    }

    @Test
    public void verifyingAnAccountShowsTheHoldersName() throws Exception {
        searchSender("9876543210");
        waitForSender("Ravi Kumar");
        View row = rows().getChildAt(0);
        // The first beneficiary starts out unverified.
        assertEquals(View.GONE, row.findViewById(R.id.imageVerified).getVisibility());
        row.findViewById(R.id.imageVerify).performClick();
        // The confirmation is recognized by btnNo; its btn_dialog goes ahead with the
        // verification.
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();

        // Until the result arrives the newest dialog can be the confirmation, which has no R.id.a
        // view, so both the view and its text are waited for.
        Server.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.a) != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.a).startsWith("Verification"));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Verification Status - SUCCESS", text(result.getWindow().getDecorView(), R.id.a));
        // The holder name returned by the verification, "MOHAN LAL SHARMA", is not the saved name
        // "Mohan Sharma", and both are shown.
        assertTrue(text(result.getWindow().getDecorView(), R.id.text_dialog).startsWith("Beneficiary Name :- MOHAN LAL SHARMA\n"));
        result.findViewById(R.id.btn_dialog).performClick();
        // Closing the result reloads the list: still two rows, with the verified icon now shown on
        // the first.
        Server.waitFor(() -> rows().getChildCount() == 2
                && rows().getChildAt(0).findViewById(R.id.imageVerified).getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletingABeneficiaryReloadsTheListWithoutIt() throws Exception {
        searchSender("9876543210");
        waitForSender("Ravi Kumar");
        // Deletes the second row (HDFC Bank), leaving only Mohan Sharma.
        rows().getChildAt(1).findViewById(R.id.btnDelete).performClick();
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();
        assertEquals("Beneficiary deleted successfully", message());
        Server.waitFor(() -> rows().getChildCount() == 1);
        assertEquals("Mohan Sharma", text(rows().getChildAt(0), R.id.txtBeneficiaryName));
    }

    private AMoneyTransferActivity openTransfer(ShadowActivity.IntentForResult[] request) throws Exception {
        searchSender("9876543210");
        waitForSender("Ravi Kumar");
        // Row 1 is Geeta Devi, account 50100987654, whose transfer button starts the transfer
        // screen for a result.
        rows().getChildAt(1).findViewById(R.id.btnTransfer).performClick();
        return started(AMoneyTransferActivity.class, request);
    }

    private void transfer(AMoneyTransferActivity screen, String amount) {
        ((EditText) screen.findViewById(R.id.amountInput)).setText(amount);
        screen.findViewById(R.id.transferButton).performClick();
    }

    @Test
    public void transferTakesTheDmtBalanceAndReturnsTheSender() throws Exception {
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        AMoneyTransferActivity screen = openTransfer(request);
        assertEquals("50100987654", text(screen.getWindow().getDecorView(), R.id.accountNumberText));
        ((Spinner) screen.findViewById(R.id.transferTypeSpinner)).setSelection(1);
        // Selection 1 is NEFT, as the confirmation then shows; idle lets the selection apply
        // before the amount is sent.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        transfer(screen, "500");
        // The confirmation is found by its btnYes view and shows the chosen transfer type.
        Dialog confirm = dialogWith(R.id.btnYes);
        assertEquals("NEFT", text(confirm.getWindow().getDecorView(), R.id.txtType));
        confirm.findViewById(R.id.btnYes).performClick();
        // The new bill number DMT100002 follows the report's earlier DMT100001.
        assertEquals("Transfer successful. Bill number DMT100002: \u20B9 500.00 sent to Geeta Devi by NEFT", message());

        ShadowActivity done = shadowOf(screen);
        // The screen ends with code 3, the same code a back press gives in transferAmountChecks,
        // and main receives it unchanged.
        assertEquals(3, done.getResultCode());
        shadowOf(main).receiveResult(request[0].intent, done.getResultCode(), done.getResultIntent());
        // The sender's balance goes from 0.00 to 500.00 and the limit from 25000.00 to 24500.00.
        Server.waitFor(() -> "\u20B9 500.00".equals(text(search, R.id.balanceText)));
        assertEquals("\u20B9 24500.00", text(search, R.id.limitText));

        // The 1600 transfer fails because the retailer's DMT balance, 2000.00 on the home toolbar,
        // is 1500.00 after the 500 sent above.
        screen = openTransfer(request);
        transfer(screen, "1600");
        dialogWith(R.id.btnYes).findViewById(R.id.btnYes).performClick();
        assertEquals("Insufficient balance", message());
    }

    @Test
    public void transferAmountChecks() throws Exception {
        AMoneyTransferActivity screen = openTransfer(new ShadowActivity.IntentForResult[1]);
        // An empty amount is stopped by a field error, with no dialog.
        transfer(screen, "");
        assertEquals("Please enter amount", ((EditText) screen.findViewById(R.id.amountInput)).getError().toString());
        // 9 is below the minimum of 10 named in the message.
        transfer(screen, "9");
        assertEquals("Please enter amount between \u20B9 10 and \u20B9 25000", message());
        // 2000.01 passes the 10 to 25000 range but is one paisa above the 2000.00 DMT balance.
        transfer(screen, "2000.01");
        assertEquals("Insufficient balance", message());
        // A lone "." is treated like an empty amount and gets the same field error.
        transfer(screen, ".");
        assertEquals("Please enter amount", ((EditText) screen.findViewById(R.id.amountInput)).getError().toString());
        // Leaving with back still sets result code 3.
        screen.onBackPressed();
        assertEquals(3, shadowOf(screen).getResultCode());
    }

    private void pick(Activity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        // Clicking the date field is expected to open a DatePickerDialog, which is now the newest
        // dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, while callers pass 1 to 12.
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idle so the screen's date callback writes the chosen date into the field.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private MoneyTransferReportActivity report(int fromDay, int fromMonth, int toDay, int toMonth) {
        MoneyTransferReportActivity screen = Robolectric.setupActivity(MoneyTransferReportActivity.class);
        // The year is fixed at 2025; arguments go day, then month, matching report's parameters.
        pick(screen, R.id.fromDateText, 2025, fromMonth, fromDay);
        pick(screen, R.id.toDateText, 2025, toMonth, toDay);
        screen.findViewById(R.id.searchButton).performClick();
        return screen;
    }

    @Test
    public void reportListsTheTransfersAndOpensTheirReceipt() throws Exception {
        // 1 to 31 January 2025; the from field must then read "01/01/2025".
        MoneyTransferReportActivity screen = report(1, 1, 31, 1);
        assertEquals("01/01/2025", text(screen.getWindow().getDecorView(), R.id.fromDateText));
        ViewGroup list = screen.findViewById(R.id.reportList);
        // January holds exactly one transfer, the earlier 1500.00 to Geeta Devi.
        Server.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Geeta Devi", text(row, R.id.txtBeneficiaryName));
        assertEquals("1500.00", text(row, R.id.txtAmount));
        assertEquals("SUCCESS", text(row, R.id.txtStatus));

        // The receipt link passes the row's bill number in the "ReceiptBillNumber" extra.
        row.findViewById(R.id.txtReceipt).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals("DMT100001", open.getStringExtra("ReceiptBillNumber"));
        MoneyTransferReceiptActivity receipt = Robolectric.buildActivity(MoneyTransferReceiptActivity.class, open).setup().get();
        View shown = receipt.getWindow().getDecorView();
        // The transaction id appearing is the sign that the receipt data has loaded.
        Server.waitFor(() -> "RRN5001234567".equals(text(shown, R.id.txtTransactionId)));
        assertEquals("Funds Transfer Through : IMPS", text(shown, R.id.txtPaymentType));
        assertEquals("15/01/2025 10:20:00", text(shown, R.id.txtDate));
        assertEquals("retailer", text(shown, R.id.txtShopName));
        assertEquals("9800000103", text(shown, R.id.txtMobileNumber));
        assertEquals("Ravi Kumar", text(shown, R.id.txtSenderName));
        assertEquals("9876543210", text(shown, R.id.txtSenderMobile));
        assertEquals("Geeta Devi", text(shown, R.id.txtBeneficiaryName));
        assertEquals("50100987654", text(shown, R.id.txtAccountNo));
        assertEquals("HDFC Bank", text(shown, R.id.txtBankName));
        // The net amount is shown with one decimal (1500.0) and the list amount with two
        // (1500.00); both forms are pinned.
        assertEquals("\u20B9 1500.0", text(shown, R.id.txtNetAmount));
        assertEquals("SUCCESS", text(shown, R.id.txtStatus));
        assertEquals("\u20B9 1500.00", text(shown, R.id.txtAmountList));
        // No log line may contain the beneficiary's account number.
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("50100987654")));

        receipt.findViewById(R.id.btnCapture).performClick();
        Intent view = shadowOf(receipt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/*", view.getType());
        File image = new File(Uri.parse(view.getDataString()).getPath());
        assertTrue(image.length() > 0);
    }

    @Test
    public void reportWithoutTransfersOrWithReversedDates() throws Exception {
        // 1 to 28 February has no transfers.
        report(1, 2, 28, 2);
        assertEquals("Data not available.", message());
        // From 10 February to 1 February is reversed and refused with a message about the from
        // date.
        report(10, 2, 1, 2);
        assertEquals("Please select valid from date", message());
    }
}
