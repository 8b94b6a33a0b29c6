/*
 * Drives the recharge screens under Robolectric against the test Server. Each test logs in as the
 * retailer, then either attaches a form fragment to the home activity or builds a recharge
 * activity. It fills fields, clicks, and reads dialogs and views back. Work posted to the main
 * looper runs only when idle or idleFor drains it, so helpers call those after interactions, and
 * Server.waitFor is given a condition wherever a result appears only later. Message dialogs are
 * found through ShadowDialog's record of shown dialogs, read, and closed by their button, which
 * lets the next dialog in a flow be found.
 */
package com.lanbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model.rOfferViewPlan.RofferActivity;
import com.lanbefen.recharge.NewRechargeActivity;
import com.lanbefen.recharge.RechargeActivity;
import com.lanbefen.recharge.dth.DthRechargeFragment;
import com.lanbefen.recharge.dth.PostpaidRechargeFragment;
import com.lanbefen.recharge.dth.PrepaidRechargeFragment;
import com.lanbefen.recharge.electricity.ElectricityFragment;

import in.co.galnolio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Prepaid, postpaid and DTH recharge, offers and plans, last ten, electricity and the recharge hosts. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * The logged-in home activity; every helper looks views up and attaches fragments through it.
     */
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        // Server.start runs before each test, and home is the MainActivity that Server.home
        // returns for the retailer login. The expected balances all assume 5000.00 at the start,
        // e.g. 5000 - 100 = 4900.00.
        Server.start();
        home = Server.home("retailer", "retail123");
    }

    /**
     * Adds the fragment over android.R.id.content and idles, because a committed transaction only
     * runs later on the looper. Views created by the fragment can be looked up only after that.
     */
    private void open(Fragment fragment) {
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        idle();
    }

    /**
     * Runs every task queued on the main looper now; without it, clicks' posted work, fragment
     * commits and dialog shows stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly on a field found in the home activity's hierarchy, which holds the
     * attached fragments too.
     */
    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    /** Picks a spinner entry and lets the layout pass report the selection. */
    private void pick(int spinnerId, int position) {
        ((Spinner) home.findViewById(spinnerId)).setSelection(position);
        // idleFor also runs delayed tasks falling due within the 100 ms, which a plain idle would
        // leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    /**
     * Reads a TextView's text under root; the cast throws ClassCastException if the id names
     * another view type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The newest showing dialog that holds the view, once there is one. */
    private static Dialog dialogWith(int id) throws InterruptedException {
        // A one-element array lets the lambda hand the match out, since locals it captures must be
        // effectively final.
        Dialog[] found = new Dialog[1];
        Server.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the end, so the most recently shown dialog wins when several hold the id.
            for (int i = shown.size() - 1; i >= 0; i--) {
                // isShowing skips dialogs that were already dismissed, which ShadowDialog still
                // keeps in its list.
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        // Holds the dialog that the passing check found.
        return found[0];
    }

    /** Reads the message dialog shown next and presses its button. */
    private static String message() throws InterruptedException {
        // The message dialog is recognised by its text_dialog view; its text is read before
        // btn_dialog is clicked, and the idle runs what the click posts before the caller
        // continues.
        Dialog dialog = dialogWith(R.id.text_dialog);
        String text = text(dialog.getWindow().getDecorView(), R.id.text_dialog);
        dialog.findViewById(R.id.btn_dialog).performClick();
        idle();
        return text;
    }

    private String balance() {
        return text(home.getWindow().getDecorView(), R.id.txtToolbarBalance);
    }

    @Test
    public void prepaidRechargeTakesTheAmountOffTheBalance() throws Exception {
        ((ViewGroup) home.findViewById(R.id.homeTabs)).getChildAt(2).performClick(); // the Recharge page
        // The idle lets the tab click switch pages before the prepaid fields are looked up.
        idle();
        type(R.id.mobileInput, "9876543210");
        pick(R.id.operatorSpinner, 1);
        type(R.id.amountInput, "100");
        home.findViewById(R.id.submitButton).performClick();
        // The first dialog echoes number and amount for confirmation; pressing its button is what
        // leads to the success dialog below.
        assertEquals("Number: 9876543210\nAmount: 100", message());

        // The success dialog is told apart from the confirmation by its btnClose view; 5000.00
        // less 100 gives the 4900.00 it must report.
        Dialog done = dialogWith(R.id.btnClose);
        String answer = text(done.getWindow().getDecorView(), R.id.text_dialog);
        assertTrue(answer, answer.startsWith("Recharge successful") && answer.contains("Balance: 4900.00"));
        // The number field is already cleared while the success dialog is still open.
        assertEquals("", text(home.getWindow().getDecorView(), R.id.mobileInput));
        done.findViewById(R.id.btn_dialog).performClick();
        // The toolbar balance is waited for rather than read at once.
        Server.waitFor(() -> balance().startsWith("\u20B9 4900.00"));
    }

    @Test
    public void prepaidRefusals() throws Exception {
        open(new PrepaidRechargeFragment());
        EditText number = home.findViewById(R.id.mobileInput);
        number.setText("987654321");
        home.findViewById(R.id.submitButton).performClick();
        // A nine-digit number is refused as a field error, not a dialog, so it is read through
        // getError.
        assertEquals("Please enter valid mobile number", number.getError().toString());

        number.setText("9876543210");
        type(R.id.amountInput, "100");
        home.findViewById(R.id.submitButton).performClick();
        // Number and amount are valid, but the spinner is still on position 0, so the operator
        // check answers in a dialog.
        assertEquals("Please select operator", message());

        pick(R.id.operatorSpinner, 1);
        type(R.id.amountInput, "5000.01");
        home.findViewById(R.id.submitButton).performClick();
        // 5000.01 is 0.01 more than the 5000.00 balance.
        assertEquals("Insufficient balance", message());

        // A lone dot is typed text that is no number; it is reported on the amount field itself.
        type(R.id.amountInput, ".");
        home.findViewById(R.id.submitButton).performClick();
        assertEquals("Please enter valid amount", ((EditText) home.findViewById(R.id.amountInput)).getError().toString());
    }

    /** Confirms the recharge the form holds and returns the answer the success dialog shows, closing it. */
    private static String confirmAndAnswer() throws InterruptedException {
        // The first message() call presses the confirmation button; the success dialog is then
        // found by btnClose and read before being closed.
        message();
        Dialog done = dialogWith(R.id.btnClose);
        String answer = text(done.getWindow().getDecorView(), R.id.text_dialog);
        done.findViewById(R.id.btn_dialog).performClick();
        idle();
        return answer;
    }

    /** Whether a loader was shown, and whether one still shows. */
    private static boolean[] loader() {
        // Index 0 records that any LoadingDialog was shown at all, index 1 that at least one still
        // shows; the OR keeps a showing one from being hidden by a later dismissed one.
        boolean[] shownAndShowing = new boolean[2];
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog) {
                shownAndShowing[0] = true;
                shownAndShowing[1] |= d.isShowing();
            }
        }
        return shownAndShowing;
    }

    @Test
    public void postpaidRechargeShowsInTheLastTen() throws Exception {
        open(new PostpaidRechargeFragment());
        type(R.id.mobileInput, "9123456780");
        pick(R.id.operatorSpinner, 1);
        type(R.id.amountInput, "250");
        home.findViewById(R.id.submitButton).performClick();
        String answer = confirmAndAnswer();
        // 250 off 5000.00 leaves 4750.00.
        assertTrue(answer, answer.contains("Number: 9123456780") && answer.contains("Balance: 4750.00"));
        // A loader must have appeared during the recharge and be hidden again by the time the
        // answer was read.
        assertTrue(loader()[0] && !loader()[1]);

        home.findViewById(R.id.historyButton).performClick();
        // The history list lives in a dialog; the ViewGroup is kept so that the wait can watch its
        // children fill.
        ViewGroup list = (ViewGroup) dialogWith(R.id.listView).findViewById(R.id.listView);
        Server.waitFor(() -> list.getChildCount() > 0); // newest first
        View row = list.getChildAt(0);
        // Rows show the number with a leading space, the amount as a double's text such as 250.0,
        // and the closing balance with the rupee sign and a leading space.
        assertEquals(" 9123456780", text(row, R.id.txtMobileNumber));
        assertEquals("250.0", text(row, R.id.txtAmount));
        assertEquals("SUCCESS", text(row, R.id.txtStatus));
        assertEquals(" \u20B9 4750.00", text(row, R.id.txtClosingBalance));
    }

    @Test
    public void dthRechargeAndCustomerInfo() throws Exception {
        open(new DthRechargeFragment());
        type(R.id.numberEdit, "1012345678");
        pick(R.id.operatorSpinner, 5);
        home.findViewById(R.id.detailsButton).performClick();
        // The customer info dialog is recognised by its name field.
        Dialog info = dialogWith(R.id.txtCustomerName);
        View v = info.getWindow().getDecorView();
        assertEquals("Ravi Kumar", text(v, R.id.txtCustomerName));
        assertEquals("120.50", text(v, R.id.txtBalance));
        assertEquals("15/01/2027", text(v, R.id.txtNextRechargeDate));
        assertEquals("Hindi Basic", text(v, R.id.txtPlanName));
        assertEquals("Active", text(v, R.id.txtStatus));
        // btnOK closes the info dialog, so later lookups for showing dialogs do not land on it.
        info.findViewById(R.id.btnOK).performClick();

        type(R.id.amountEdit, "249");
        home.findViewById(R.id.rechargeButton).performClick();
        String answer = confirmAndAnswer();
        // 249 off 5000.00 leaves 4751.00.
        assertTrue(answer, answer.contains("Number: 1012345678") && answer.contains("Balance: 4751.00"));

        type(R.id.numberEdit, "1099999999");
        pick(R.id.operatorSpinner, 5);
        home.findViewById(R.id.detailsButton).performClick();
        // For this second number the details button brings a message dialog instead of the info
        // dialog.
        assertEquals("Please check DTH number", message());
    }

    /** Follows the screen the fragment started for a result, lets the user tap, and hands the result back. */
    private void returnFrom(Class<? extends Activity> screen, java.util.function.Consumer<Activity> tap) {
        // Takes and removes the next intent started for a result, so each call consumes one
        // started screen.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // Not made visible: Robolectric's TabHost keeps its tabs out of the TabWidget that the plan screen's
        // first layout recolours.
        Activity activity = Robolectric.buildActivity(screen, started.intent).create().start().resume().get();
        // The tap must finish the screen. Its result code and intent are then passed to home
        // through receiveResult, which hands them to the fragment that started the screen.
        tap.accept(activity);
        assertTrue(activity.isFinishing());
        shadowOf(home).receiveResult(started.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
    }

    private static int pages(Activity plans) {
        // The number of plan tabs, counted from the ViewPager's adapter.
        return ((android.support.v4.view.ViewPager) plans.findViewById(R.id.viewpager)).getAdapter().getCount();
    }

    private static View firstRow(Activity plans) {
        // The row is built straight from the adapter, since the screen is never made visible and
        // its list gets no children.
        ListView list = plans.findViewById(R.id.listView);
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void rOfferFillsAmountAndPlan() throws Exception {
        open(new PrepaidRechargeFragment());
        type(R.id.mobileInput, "9876543210");
        pick(R.id.operatorSpinner, 1);
        home.findViewById(R.id.billButton).performClick();
        // The offers screen is started only after a reply, so the test waits for a queued result
        // intent; peek leaves it for returnFrom to take.
        Server.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        returnFrom(RofferActivity.class, roffer -> {
            ViewGroup list = roffer.findViewById(R.id.listView);
            // Two offers are shown; the second, priced 49, is tapped.
            assertEquals(2, list.getChildCount());
            assertEquals("49", text(list.getChildAt(1), R.id.txtAmount));
            list.getChildAt(1).findViewById(R.id.LayCard).performClick();
        });
        // The chosen offer fills both the amount and the plan description of the form.
        assertEquals("49", text(home.getWindow().getDecorView(), R.id.amountInput));
        assertEquals("Plan: Extra 3GB data, 7 days", text(home.getWindow().getDecorView(), R.id.planText));
    }

    @Test
    public void browseMobilePlans() throws Exception {
        open(new PrepaidRechargeFragment());
        type(R.id.mobileInput, "9876543210");
        pick(R.id.operatorSpinner, 1);
        home.findViewById(R.id.offerButton).performClick();
        Server.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        returnFrom(BrowsePlansActivity.class, plans -> {
            // The mobile operator has nine plan tabs; the DTH operator below has two.
            assertEquals(9, pages(plans));
            firstRow(plans).findViewById(R.id.LayCard).performClick();
        });
        assertEquals("100", text(home.getWindow().getDecorView(), R.id.amountInput));
    }

    @Test
    public void browseDthPlansAndAddOns() throws Exception {
        open(new DthRechargeFragment());
        type(R.id.numberEdit, "1012345678");
        pick(R.id.operatorSpinner, 5);
        home.findViewById(R.id.offersButton).performClick();
        Server.waitFor(() -> shadowOf(home).peekNextStartedActivityForResult() != null);
        returnFrom(BrowsePlansActivity.class, plans -> {
            assertEquals(2, pages(plans));
            firstRow(plans).findViewById(R.id.LayCard).performClick();
        });
        // The first DTH plan sets the amount to 60 and fills the plan text.
        assertEquals("60", text(home.getWindow().getDecorView(), R.id.amountEdit));
        assertEquals("Plan: 12 sports channels", text(home.getWindow().getDecorView(), R.id.planText));
    }

    @Test
    public void electricityBillFetchAndPay() throws Exception {
        open(new ElectricityFragment());
        type(R.id.editConsumerNo, "170012345678");
        type(R.id.editCustomerMobileNumber, "9876543210");
        pick(R.id.spSelectOp, 1);
        // Picking the operator is enough to start the bill fetch; btnPay turning visible marks the
        // bill as loaded.
        Server.waitFor(() -> home.findViewById(R.id.btnPay).getVisibility() == View.VISIBLE);
        View v = home.getWindow().getDecorView();
        assertEquals("Sunita Patil", text(v, R.id.txtConsName));
        assertEquals("4637", text(v, R.id.txtBillingUnit));
        // The fetched amount is shown as a double's text, 1250.0.
        assertEquals("1250.0", text(v, R.id.edtAmount));
        assertEquals("03", text(v, R.id.txtPCycle));
        assertEquals("20/01/2027", text(v, R.id.txtDueDate));
        assertTrue(loader()[0]);
        Server.waitFor(() -> !loader()[1]); // the reply hides it

        home.findViewById(R.id.btnPay).performClick();
        String answer = message();
        // 1250 off 5000.00 leaves 3750.00.
        assertTrue(answer, answer.startsWith("Bill paid") && answer.contains("Balance: 3750.00"));
        Server.waitFor(() -> balance().startsWith("\u20B9 3750.00"));
        Server.waitFor(() -> !loader()[1]);

        type(R.id.editConsumerNo, "170099999999");
        type(R.id.editCustomerMobileNumber, "9876543210");
        // Position 0 is picked first, so the move to 1 is a new selection that fetches again.
        pick(R.id.spSelectOp, 0);
        pick(R.id.spSelectOp, 1);
        assertEquals("Please check consumer Number or Fill Details Manually", message());
        // After the refusal, the details layout stays visible so the details can be filled by
        // hand.
        assertEquals(View.VISIBLE, home.findViewById(R.id.LayViewdetails).getVisibility());
        Server.waitFor(() -> !loader()[1]);
    }

    @Test
    public void newRechargeScreenRechargesInEachMode() throws Exception {
        // Each entry gives the btnPress extra, the number to type, and the id name of the operator
        // choice in the picker dialog, which getIdentifier resolves at run time.
        String[][] modes = {{"Mobile", "9876543210", "imgAirtel"}, {"Postpaid", "9123456780", "imgVodafone"},
                {"DTH", "1012345678", "imgTATASky"}};
        // The expected balance after each recharge of 10 is 4990.00, then 4980.00, then 4970.00,
        // matched with two decimals.
        double balance = 5000;
        for (String[] mode : modes) {
            Intent intent = new Intent(home, NewRechargeActivity.class).putExtra("btnPress", mode[0]);
            Activity screen = Robolectric.buildActivity(NewRechargeActivity.class, intent).setup().get();
            ((EditText) screen.findViewById(R.id.etMobileNumber)).setText(mode[1]);
            screen.findViewById(R.id.etOperator).performClick();
            int picker = screen.getResources().getIdentifier(mode[2], "id", screen.getPackageName());
            // The operator picker is a dialog; the view with that id inside it is clicked.
            dialogWith(picker).findViewById(picker).performClick();
            ((EditText) screen.findViewById(R.id.etAmount)).setText("10");
            screen.findViewById(R.id.btnRecharge).performClick();
            assertEquals("Number: " + mode[1] + "\nAmount: 10", message());
            balance -= 10;
            // Here the success answer is a plain message dialog, read and closed by message().
            String answer = message();
            assertTrue(answer, answer.contains(String.format("Balance: %.2f", balance)));
            assertEquals("", ((EditText) screen.findViewById(R.id.etMobileNumber)).getText().toString());
        }
    }

    @Test
    public void rechargeHostsOpenTheirPage() {
        String[][] hosts = {{"DTH", "DTH Recharge"}, {"Postpaid", "Postpaid Recharge"}};
        for (String[] host : hosts) {
            Intent intent = new Intent(home, RechargeActivity.class).putExtra("btnPress", host[0]);
            Activity screen = Robolectric.buildActivity(RechargeActivity.class, intent).setup().get();
            // The btnPress extra chooses both the action bar title and the form shown: DTH is
            // recognised by numberEdit, Postpaid by mobileInput.
            assertEquals(host[1], screen.getActionBar().getTitle().toString());
            assertTrue(screen.findViewById(host[0].equals("DTH") ? R.id.numberEdit : R.id.mobileInput) != null);
        }
    }

    @Test
    public void contactPickFillsTheLastTenDigits() {
        // The shadow resolver returns the cursor set below for this URI.
        android.net.Uri contact = android.net.Uri.parse("content://com.android.contacts/data/phones/7");
        // Every column of the single row reads "+91 (98765) 43210"; the forms must end up with its
        // last ten digits.
        shadowOf(home.getContentResolver()).setCursor(contact, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndexOrThrow(String column) { return 0; }
            @Override public String getString(int column) { return "+91 (98765) 43210"; }
        });
        for (Fragment form : new Fragment[] {new PrepaidRechargeFragment(), new PostpaidRechargeFragment()}) {
            // Both forms are added over the same content view, so the newest child is the one just
            // added. Its own views are read, because home.findViewById could return the earlier
            // form's.
            open(form);
            ViewGroup content = home.findViewById(android.R.id.content);
            View shown = content.getChildAt(content.getChildCount() - 1);
            shown.findViewById(R.id.contactButton).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
            // The contact pick is answered with RESULT_OK and the contact URI as data.
            shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
            assertEquals("9876543210", text(shown, R.id.mobileInput));
        }
    }
}
