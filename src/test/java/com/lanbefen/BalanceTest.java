/*
 * Exercises balance movement between the distributor and its retailers through the real screens
 * under Robolectric, with a test server started before each test. login swaps the home
 * MainActivity for the given user, and open starts other screens from that home. A test can
 * therefore act as one member, then log in as another and check the result on the same server.
 * Dialogs are told apart by the views they hold: confirm answers the one with btnNo, message reads
 * and closes a plain text dialog, and results with btnClose are handled directly. Balance figures
 * assume the distributor's toolbar starts at 20000.00 RCH.
 */
package com.lanbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.balanceRequest.balanceRequest.BalanceRequestActivity;
import com.lanbefen.balanceRequest.balanceRequestReport.BalanceRequestReportActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequest.BalanceReverseRequestActivity;
import com.lanbefen.balanceReverseRequest.balanceReverseRequestReport.BalReverseRequestReportActivity;
import com.lanbefen.balanceTransfer.BalanceReverseActivity;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.balanceTransfer.WalletToWalletTransferActivity;
import com.lanbefen.cashCollection.cashCollection.CashCollectionActivity;
import com.lanbefen.cashCollection.cashCollectionReport.CashCollectionReportActivity;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.report.balanceReport.BalanceReportActivity;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Balance transfer, reverse, wallet transfer, reverse and balance requests, cash collection. */
@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    /**
     * Replaced by every login. Screens opened afterwards take their intent from this home, and the
     * transfer fragment is added to it, so they always belong to the latest user.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        Server.start();
    }

    private void login(String user, String password) throws InterruptedException {
        home = Server.home(user, password);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // The explicit intent is built with home as its context. setup runs the lifecycle to
        // resumed, and idle then runs whatever those callbacks posted.
        T activity = Robolectric.buildActivity(screen, new Intent(home, screen)).setup().get();
        idle();
        return activity;
    }

    private BalanceTransferFragment transferScreen() {
        BalanceTransferFragment fragment = new BalanceTransferFragment();
        // commit is asynchronous, so the idle that follows is what puts the fragment's views into
        // home before the test looks them up by id.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        idle();
        return fragment;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void select(Activity screen, int id, int position) {
        ((Spinner) screen.findViewById(id)).setSelection(position);
        // Idling after setSelection lets the selection listener, and any work it posts, run before
        // the next step.
        idle();
    }

    /** Types the name into the member box and picks that member from the suggestions. */
    private static void pick(Activity screen, int id, String name) throws InterruptedException {
        AutoCompleteTextView input = screen.findViewById(id);
        // The adapter appears only once the member list has loaded. Setting text starts filtering
        // whose results arrive later, hence the second wait on the suggestion count.
        Server.waitFor(() -> input.getAdapter() != null);
        input.setText(name);
        Adapter suggestions = input.getAdapter();
        Server.waitFor(() -> suggestions.getCount() > 0);
        // The item click listener is called directly, with a throwaway ListView that shares the
        // adapter standing in for the suggestion popup as the parent. Position and id are both the
        // index.
        ListView list = new ListView(screen);
        list.setAdapter(input.getAdapter());
        for (int i = 0; i < suggestions.getCount(); i++) {
            // Only an exact user name is taken, so "retailer" selects that member even if
            // "otpretailer" is also suggested. No match fails the test.
            if (((UserDetails) suggestions.getItem(i)).getUserName().equals(name)) {
                input.getOnItemClickListener().onItemClick(list, null, i, i);
                return;
            }
        }
        throw new AssertionError("no member " + name);
    }

    /** The newest showing dialog that holds the view and, unless wanted, no other button. */
    private static Dialog dialog(int viewId) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        Server.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Shown dialogs are scanned newest first, so the most recent qualifying dialog wins
            // over older ones still up.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                // For text_dialog, the extra test skips dialogs that also hold btnNo or btnClose.
                // A confirmation or a transfer result contains text_dialog too and would otherwise
                // be taken for a plain message.
                if (d.isShowing() && d.findViewById(viewId) != null && (viewId != R.id.text_dialog
                        || d.findViewById(R.id.btnNo) == null && d.findViewById(R.id.btnClose) == null)) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Reads the message dialog the app shows next and closes it with its button. */
    private static String message() throws InterruptedException {
        Dialog d = dialog(R.id.text_dialog);
        String text = ((TextView) d.findViewById(R.id.text_dialog)).getText().toString();
        d.findViewById(R.id.btn_dialog).performClick();
        // Idling after the click runs whatever it posted before the caller continues.
        idle();
        return text;
    }

    /** Answers Yes on the confirmation dialog and returns its text. */
    private static String confirm() throws InterruptedException {
        // No idle follows Yes, because callers go straight to a waiting helper that covers what
        // the answer sets off.
        Dialog d = dialog(R.id.btnNo);
        String text = ((TextView) d.findViewById(R.id.text_dialog)).getText().toString();
        d.findViewById(R.id.btn_dialog).performClick();
        return text;
    }

    private static int rows(Activity screen, int listId) {
        // Counts the list's current child views; for a RecyclerView or ListView these are only the
        // rows laid out.
        return ((android.view.ViewGroup) screen.findViewById(listId)).getChildCount();
    }

    private static View row(Activity screen, int listId, int index) {
        return ((android.view.ViewGroup) screen.findViewById(listId)).getChildAt(index);
    }

    @Test
    public void transferThenCashCollection() throws Exception {
        login("distributor", "dist123");
        transferScreen();
        select(home, R.id.spType, 1);
        pick(home, R.id.editMemberId, "retailer");
        type(home, R.id.editAmount, "500");
        assertEquals("Five Hundred Only", text(home, R.id.txtBalanceTxAmountInWords));
        type(home, R.id.editConfirmAmount, "500");
        type(home, R.id.editBalanceTxRemark, "Stock");
        // Filling the cash fields alongside the transfer makes one submit produce two results:
        // first the transfer result, then, once that is closed, the cash collection message.
        type(home, R.id.editCashCollectedAmount, "200");
        type(home, R.id.editCashCollectionRemark, "Cash paid");
        home.findViewById(R.id.btnTransfer).performClick();
        assertEquals("Name : retailer\nMember ID: 103\nAmount: 500", confirm());

        // The transfer result holds btnClose, so it is fetched by that view and left open while
        // the toolbar is checked: 20000 less the 500 sent gives 19500.00.
        Dialog done = dialog(R.id.btnClose);
        assertEquals("Rs. 500.00 transferred to retailer successfully",
                ((TextView) done.findViewById(R.id.text_dialog)).getText().toString());
        Server.waitFor(() -> text(home, R.id.txtToolbarBalance).startsWith("\u20B9 19500.00 :  RCH"));
        done.findViewById(R.id.btn_dialog).performClick();
        assertEquals("Cash collected successfully from retailer", message());
    }

    @Test
    public void transferRefusals() throws Exception {
        login("distributor", "dist123");
        transferScreen();
        select(home, R.id.spType, 1);
        home.findViewById(R.id.btnTransfer).performClick();
        // getError().toString() throws if no error is set, so this line also fails when the field
        // is left unmarked.
        assertEquals("Please select member from downline",
                ((EditText) home.findViewById(R.id.editMemberId)).getError().toString());

        pick(home, R.id.editMemberId, "retailer");
        type(home, R.id.editAmount, "500");
        type(home, R.id.editConfirmAmount, "50");
        type(home, R.id.editBalanceTxRemark, "Stock");
        home.findViewById(R.id.btnTransfer).performClick();
        assertEquals("Amount and confirm amount must be same", message());

        // 25000 passes the screen's checks and the confirmation, then is refused as more than the
        // distributor's 20000.00.
        type(home, R.id.editAmount, "25000");
        type(home, R.id.editConfirmAmount, "25000");
        home.findViewById(R.id.btnTransfer).performClick();
        confirm();
        assertEquals("Insufficient balance", message());
    }

    @Test
    public void searchFiltersTheDownline() throws Exception {
        login("distributor", "dist123");
        transferScreen();
        // The downline fills after the server answers. "otp" then leaves only otpretailer, with no
        // wait needed.
        Server.waitFor(() -> rows(home, R.id.listView) == 2);
        type(home, R.id.editSearch, "otp");
        assertEquals(1, rows(home, R.id.listView));
        assertEquals("otpretailer", ((TextView) row(home, R.id.listView, 0).findViewById(R.id.txtName)).getText().toString());
    }

    @Test
    public void balanceReverse() throws Exception {
        login("distributor", "dist123");
        BalanceReverseActivity screen = open(BalanceReverseActivity.class);
        // The first submit waits for the screen's opening balance to load. With it in place, 25000
        // is refused with balanceExceededMessage.
        Server.waitFor(() -> screen.getSenderOpeningBalance() != null);
        pick(screen, R.id.memberInput, "retailer");
        select(screen, R.id.typeSpinner, 1);
        type(screen, R.id.amountInput, "25000");
        screen.findViewById(R.id.submitButton).performClick();
        assertEquals(Messages.balanceExceededMessage, message());

        pick(screen, R.id.memberInput, "retailer");
        select(screen, R.id.typeSpinner, 1);
        type(screen, R.id.amountInput, "1000");
        screen.findViewById(R.id.submitButton).performClick();
        confirm();
        assertEquals("Rs. 1000.00 reversed from retailer successfully", message());
        // The distributor's recharge balance rises by the amount reversed: 20000 + 1000 =
        // 21000.00.
        Server.waitFor(() -> text(screen, R.id.txtToolbarBalance).startsWith("\u20B9 21000.00 :  RCH"));
    }

    /** Looks the member up by mobile number and sends it 100, confirmed. */
    private static void sendFromWallet(WalletToWalletTransferActivity screen, String mobile, String member) throws Exception {
        type(screen, R.id.contactInput, mobile);
        screen.findViewById(R.id.nextButton).performClick();
        // The lookup is complete when the member shows as name-(id), for example
        // "otpretailer-(104)".
        Server.waitFor(() -> text(screen, R.id.memberNameText).equals(member));
        type(screen, R.id.amountInput, "100");
        screen.findViewById(R.id.confirmButton).performClick();
        confirm();
    }

    @Test
    public void walletTransfer() throws Exception {
        login("retailer", "retail123");
        WalletToWalletTransferActivity screen = open(WalletToWalletTransferActivity.class);
        type(screen, R.id.contactInput, "98000");
        screen.findViewById(R.id.nextButton).performClick();
        assertEquals("Please enter Contact No", ((EditText) screen.findViewById(R.id.contactInput)).getError().toString());

        type(screen, R.id.contactInput, "9800000999");
        screen.findViewById(R.id.nextButton).performClick();
        assertEquals("No user found for this mobile number", message());

        // 9800000103 is the number of the retailer logged in here, so the lookup refuses a
        // transfer to itself.
        type(screen, R.id.contactInput, "9800000103");
        screen.findViewById(R.id.nextButton).performClick();
        assertEquals(Messages.ownAccountMessage, message());

        sendFromWallet(screen, "9800000104", "otpretailer-(104)");
        assertEquals("Rs. 100.00 transferred to otpretailer successfully", message());
    }

    @Test
    public void walletReportListsTheWalletTransfersReceived() throws Exception {
        login("retailer", "retail123");
        WalletToWalletTransferActivity wallet = open(WalletToWalletTransferActivity.class);
        // The retailer sends 100 to the distributor. The distributor's report at type 2 should
        // then hold exactly that one incoming row, labelled "(103)retailer".
        sendFromWallet(wallet, "9800000102", "distributor-(102)");
        assertEquals("Rs. 100.00 transferred to distributor successfully", message());

        login("distributor", "dist123");
        BalanceReportActivity report = open(BalanceReportActivity.class);
        select(report, R.id.spType, 2);
        report.findViewById(R.id.btnShow).performClick();
        Server.waitFor(() -> rows(report, R.id.listv) == 1);
        assertEquals("(103)retailer", ((TextView) row(report, R.id.listv, 0).findViewById(R.id.txtSenderName)).getText().toString());
        assertEquals("\u20B9 100.00", ((TextView) row(report, R.id.listv, 0).findViewById(R.id.txtAmount)).getText().toString());
    }

    private void reverseRequest(BalanceReverseRequestActivity screen, String amount, String remark) throws Exception {
        pick(screen, R.id.memberInput, "retailer");
        // Selecting 0 before 1 makes a change fire even when the spinner already sits at 1, since
        // a Spinner does not report reselecting its current position.
        select(screen, R.id.typeSpinner, 0);
        select(screen, R.id.typeSpinner, 1);
        type(screen, R.id.amountInput, amount);
        type(screen, R.id.remarkInput, remark);
        screen.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void reverseRequestAcceptedAndRejected() throws Exception {
        login("distributor", "dist123");
        UserSession2.rechargeBalance = 0.0; // the toolbar shows what the server answers
        BalanceReverseRequestActivity request = open(BalanceReverseRequestActivity.class);
        Server.waitFor(() -> text(request, R.id.txtToolbarBalance).startsWith("\u20B9 20000.00 :  RCH"));
        // An empty remark is caught on the field. The later requests, 300 and 200, both go through
        // confirmation and both stay pending for the retailer.
        reverseRequest(request, "300", "");
        assertEquals("Please enter remark", ((EditText) request.findViewById(R.id.remarkInput)).getError().toString());
        reverseRequest(request, "300", "Excess stock");
        confirm();
        assertEquals("Request sent successfully", message());
        reverseRequest(request, "200", "Second");
        confirm();
        assertEquals("Request sent successfully", message());

        login("retailer", "retail123");
        BalReverseRequestReportActivity report = open(BalReverseRequestReportActivity.class);
        report.findViewById(R.id.btnSearch).performClick();
        // Both of the distributor's requests show up in the retailer's report, and both rows must
        // load before the test acts on the first.
        Server.waitFor(() -> rows(report, R.id.recyclerView) == 2);
        row(report, R.id.recyclerView, 0).findViewById(R.id.btnAccept).performClick();
        confirm();
        assertEquals("Reverse request accepted successfully", message());
        // Each accepted or rejected row leaves the list: one row remains after the acceptance and
        // none after the rejection, which brings up the no-data layout.
        Server.waitFor(() -> rows(report, R.id.recyclerView) == 1);
        row(report, R.id.recyclerView, 0).findViewById(R.id.btnReject).performClick();
        confirm();
        assertEquals("Request rejected successfully", message());
        Server.waitFor(() -> report.findViewById(R.id.layoutNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    public void balanceRequestAcceptedAndRejected() throws Exception {
        login("retailer", "retail123");
        BalanceRequestActivity request = open(BalanceRequestActivity.class);
        assertEquals("Request To : distributor", text(request, R.id.txtRequestTo));
        request.findViewById(R.id.btnRequest).performClick();
        assertEquals("Please enter amount", ((EditText) request.findViewById(R.id.editAmonut)).getError().toString());
        type(request, R.id.editAmonut, "300");
        // Pay mode 1 makes the UTR number required, so the next submit is refused on that field
        // until UTR123 is typed.
        select(request, R.id.spRequestBalanceType, 1);
        select(request, R.id.spPayMode, 1);
        type(request, R.id.editRemark, "Need stock");
        request.findViewById(R.id.btnRequest).performClick();
        assertEquals("Please enter UTR number", ((EditText) request.findViewById(R.id.editUTRNumber)).getError().toString());
        type(request, R.id.editUTRNumber, "UTR123");
        request.findViewById(R.id.btnRequest).performClick();
        assertEquals("Request sent successfully", message());
        // The second request changes only amount, type and remark, and goes through without
        // another UTR error.
        type(request, R.id.editAmonut, "100");
        select(request, R.id.spRequestBalanceType, 2);
        type(request, R.id.editRemark, "Cash");
        request.findViewById(R.id.btnRequest).performClick();
        assertEquals("Request sent successfully", message());

        login("distributor", "dist123");
        BalanceRequestReportActivity report = open(BalanceRequestReportActivity.class);
        report.findViewById(R.id.btnShow).performClick();
        // The distributor sees both requests. Acting on one removes it, leaving one row, then none
        // and the not-found image.
        Server.waitFor(() -> rows(report, R.id.listView) == 2);
        row(report, R.id.listView, 0).findViewById(R.id.btnAccept).performClick();
        confirm();
        assertEquals("Balance request accepted successfully", message());
        Server.waitFor(() -> rows(report, R.id.listView) == 1);
        row(report, R.id.listView, 0).findViewById(R.id.btnReject).performClick();
        confirm();
        assertEquals("Request rejected successfully", message());
        Server.waitFor(() -> report.findViewById(R.id.imgDataNotFound).getVisibility() == View.VISIBLE);

        select(report, R.id.spType, 1); // accepted: no Accept or Reject on its row
        report.findViewById(R.id.btnShow).performClick();
        Server.waitFor(() -> rows(report, R.id.listView) == 1);
        // A check against VISIBLE accepts both INVISIBLE and GONE.
        assertTrue(row(report, R.id.listView, 0).findViewById(R.id.btnAccept).getVisibility() != View.VISIBLE);
        assertTrue(row(report, R.id.listView, 0).findViewById(R.id.btnReject).getVisibility() != View.VISIBLE);
    }

    @Test
    public void cashCollectionAndItsReport() throws Exception {
        login("retailer", "retail123");
        CashCollectionReportActivity none = open(CashCollectionReportActivity.class);
        // The retailer has no collections yet, so the report shows the not-found image.
        none.findViewById(R.id.btnShow).performClick();
        Server.waitFor(() -> none.findViewById(R.id.imgDataNotFound).getVisibility() == View.VISIBLE);

        login("distributor", "dist123");
        CashCollectionReportActivity switched = open(CashCollectionReportActivity.class);
        // Selecting 1 and then 0 makes type 0 register as a change. With that type and no member
        // chosen, Show is refused.
        select(switched, R.id.spCashCollectionType, 1);
        select(switched, R.id.spCashCollectionType, 0);
        switched.findViewById(R.id.btnShow).performClick();
        assertEquals("Please select member from downline", message());
        CashCollectionActivity collect = open(CashCollectionActivity.class);
        type(collect, R.id.editAmonut, "150");
        type(collect, R.id.editRemark, "Weekly");
        // Amount and remark are filled but no member is chosen, so collecting is refused until
        // pick sets one.
        collect.findViewById(R.id.btnCollectCash).performClick();
        assertEquals("Please select member ID", message());
        pick(collect, R.id.editMemberId, "retailer");
        collect.findViewById(R.id.btnCollectCash).performClick();
        confirm();
        assertEquals("Cash collected successfully from retailer", message());
        assertEquals("", text(collect, R.id.editAmonut));

        login("retailer", "retail123");
        // Back as the retailer, the report holds the one collection, with the distributor as
        // collector.
        CashCollectionReportActivity own = open(CashCollectionReportActivity.class);
        own.findViewById(R.id.btnShow).performClick();
        Server.waitFor(() -> rows(own, R.id.listView) == 1);
        assertEquals("distributor", ((TextView) row(own, R.id.listView, 0).findViewById(R.id.txtCollectedFrom)).getText().toString());
    }
}
