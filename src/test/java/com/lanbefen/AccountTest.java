/*
 * Drives the account screens end to end under Robolectric against a test server started before
 * each test. Each test checks what a screen shows: field errors, message dialogs, toasts and the
 * next activity started. Most tests first log in through the login screen so the session holds
 * that user, then open the screen under test. A changed password or mobile number is verified
 * within the same test by logging in again. Dialogs are found and closed through small helpers
 * that wait on Server.waitFor rather than assume a dialog is already up.
 */
package com.lanbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangeInitialPassword;
import com.lanbefen.changePassword.ChangePasswordActivity;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.downlinelist.DownlineListActivity;
import com.lanbefen.firebase.MyFirebaseInstanceIDService;
import com.lanbefen.firebase.MyFirebaseMessagingService;
import com.lanbefen.freeUserRegistration.FreeUserRegistrationActivity;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.notificationHistory.NotificationHistory;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Map;

/** Password, PIN and mobile changes, free registration, downline list, help, pushes and their inbox. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        Server.start();
    }

    /** Logs in through the login screen; returns the activity that was started next. */
    private static Intent login(String user, String password) throws InterruptedException {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        type(screen, R.id.usernameInput, user);
        type(screen, R.id.passwordInput, password);
        screen.findViewById(R.id.loginButton).performClick();
        // A successful login finishes the screen and a refused one shows a message dialog, so
        // waiting for either covers both outcomes. On a refusal the returned intent can be null,
        // which is why refusing callers ignore it.
        Server.waitFor(() -> screen.isFinishing() || shown(R.id.text_dialog));
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        // String.valueOf turns a field with no error into the text "null". An assertion on a
        // missing error then fails with a readable mismatch instead of a NullPointerException.
        return String.valueOf(((EditText) screen.findViewById(id)).getError());
    }

    private static boolean shown(int viewId) {
        // Only the latest dialog is checked. An older dialog still showing underneath does not
        // count, and a dismissed dialog counts as absent even though it holds the view.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(viewId) != null;
    }

    /** Waits for a dialog holding the given view, then returns it. */
    private static Dialog dialogWith(int viewId) throws InterruptedException {
        Server.waitFor(() -> shown(viewId));
        return ShadowDialog.getLatestDialog();
    }

    /** Reads the message dialog the app shows next and closes it with its button. */
    private static String message() throws InterruptedException {
        Dialog dialog = dialogWith(R.id.text_dialog);
        String text = ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString();
        // Clicking the dialog's own button lets the next call wait for a newer dialog instead of
        // reading this one again, as long as that button dismisses it.
        dialog.findViewById(R.id.btn_dialog).performClick();
        return text;
    }

    /** Types the three password fields and submits; answers yes when the confirm dialog comes. */
    private static void changePassword(Activity screen, String old, String now, String confirm) throws InterruptedException {
        type(screen, R.id.oldPasswordInput, old);
        type(screen, R.id.newPasswordInput, now);
        type(screen, R.id.confirmPasswordInput, confirm);
        // Any confirmation dialog that follows is left to the caller, which answers it through
        // dialogWith(R.id.btnNo).
        screen.findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void changePasswordReturnsToLoginWhereOnlyTheNewOneWorks() throws Exception {
        login("retailer", "retail123");
        ChangePasswordActivity screen = Robolectric.setupActivity(ChangePasswordActivity.class);
        changePassword(screen, "retail123", "fresh456", "fresh456");
        // The confirmation dialog is told apart by its btnNo view. Its btn_dialog button is the
        // one that accepts, and the success message appears only after it is pressed.
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();
        assertEquals("Password changed successfully", message());
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Both logins run against the same server within this test, so the refusal shows that the
        // stored password was replaced.
        login("retailer", "retail123");
        assertEquals("Invalid User", message());
        assertEquals(MainActivity.class.getName(), login("retailer", "fresh456").getComponent().getClassName());
    }

    @Test
    public void changePasswordRefusals() throws Exception {
        login("retailer", "retail123");
        ChangePasswordActivity screen = Robolectric.setupActivity(ChangePasswordActivity.class);
        // An empty old password is reported as an error on the field rather than in a dialog.
        changePassword(screen, "", "a", "a");
        assertEquals("Please enter old password", error(screen, R.id.oldPasswordInput));

        // A mismatch between the two new passwords is reported in a message dialog rather than on
        // a field.
        changePassword(screen, "retail123", "fresh456", "fresh457");
        assertEquals("New and confirmation passwords should be same", message());

        // A wrong old password gets past the screen's own checks and through the confirmation, and
        // is refused only afterwards. The screen stays open for another try.
        changePassword(screen, "wrong", "fresh456", "fresh456");
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();
        assertEquals("Old password is wrong", message());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changeInitialPassword() throws Exception {
        login("distributor", "dist123");
        ChangeInitialPassword screen = Robolectric.setupActivity(ChangeInitialPassword.class);
        // On this screen an empty new password is reported in a message dialog, unlike the field
        // error the regular screen gives for an empty old password.
        changePassword(screen, "dist123", "", "");
        assertEquals("Please enter New password", message());

        changePassword(screen, "dist123", "newdist1", "newdist1");
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();
        assertEquals("Password changed successfully", message());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changePinAndForgotPin() throws Exception {
        login("retailer", "retail123");
        ChangePinActivity screen = Robolectric.setupActivity(ChangePinActivity.class);
        // With all three PIN fields empty, the error lands on the old PIN field.
        screen.findViewById(R.id.btnChangePin).performClick();
        assertEquals("Please enter Old Pin", error(screen, R.id.editOldPin));

        type(screen, R.id.editOldPin, "3333");
        type(screen, R.id.editNewPin, "4321");
        type(screen, R.id.editConfirmPin, "4321");
        screen.findViewById(R.id.btnChangePin).performClick();
        assertEquals("PIN changed successfully", message());
        // After a success the old PIN field is emptied, which is why the next attempt types it
        // again.
        assertEquals("", text(screen, R.id.editOldPin));

        // The stored PIN is now 4321, so offering 3333 as the old one is refused, which proves the
        // first change took effect.
        type(screen, R.id.editOldPin, "3333");
        type(screen, R.id.editNewPin, "5555");
        type(screen, R.id.editConfirmPin, "5555");
        screen.findViewById(R.id.btnChangePin).performClick();
        assertEquals("Old PIN is wrong", message());

        screen.findViewById(R.id.forgotPin).performClick();
        Dialog forgot = dialogWith(R.id.btn_forget);
        EditText mobile = forgot.findViewById(R.id.editMobileNo);
        // With the number empty, the dialog stays open and marks its mobile field. With
        // 9800000103, the retailer's number, it closes before the result message shows.
        forgot.findViewById(R.id.btn_forget).performClick();
        assertEquals("Please Enter Register No", String.valueOf(mobile.getError()));
        mobile.setText("9800000103");
        forgot.findViewById(R.id.btn_forget).performClick();
        assertFalse(forgot.isShowing());
        assertEquals("New PIN sent on your registered mobile number", message());
    }

    @Test
    public void changeMobileNumber() throws Exception {
        login("retailer", "retail123");
        ChangeMobileNumberActivity screen = Robolectric.setupActivity(ChangeMobileNumberActivity.class);
        assertEquals("9800000103", text(screen, R.id.editOldMobilNo));
        type(screen, R.id.editNewMobilNo, "9812345678");
        // The confirm number has nine digits against the new number's ten, and the validity
        // message wins over the mismatch. The next attempt uses ten digits that differ only in the
        // last one, which reaches the comparison.
        type(screen, R.id.editConfirmMobilNo, "981234567");
        screen.findViewById(R.id.btnChange).performClick();
        assertEquals("Please enter valid confirm mobile number", message());

        type(screen, R.id.editNewMobilNo, "9812345678");
        type(screen, R.id.editConfirmMobilNo, "9812345679");
        screen.findViewById(R.id.btnChange).performClick();
        assertEquals("New and confirm mobile number should be same", message());

        type(screen, R.id.editNewMobilNo, "9812345678");
        type(screen, R.id.editConfirmMobilNo, "9812345678");
        screen.findViewById(R.id.btnChange).performClick();
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();
        assertEquals("Mobile number changed successfully", message());

        // The check follows a fresh login, so the number in UserSession2 comes from that login
        // rather than from the change screen.
        login("retailer", "retail123");
        assertEquals("9812345678", UserSession2.mobileNumber);
    }

    /** Picks a date of birth in the screen's date picker. */
    private static void pickBirthDate(FreeUserRegistrationActivity screen, int yearsAgo) throws InterruptedException {
        screen.findViewById(R.id.editDateOfBirth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        // Day 1 of the current month keeps the age just over the whole number of years. For
        // example, 17 years ago gives 17 years and under a month, short of 18, while 25 gives 25
        // and a bit.
        picker.updateDate(day.get(Calendar.YEAR) - yearsAgo, day.get(Calendar.MONTH), 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idling runs any work the picker's callback posted, so the age check and its toast have
        // happened before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freeUserRegistration() throws Exception {
        FreeUserRegistrationActivity screen = Robolectric.setupActivity(FreeUserRegistrationActivity.class);
        type(screen, R.id.editFirstName, "Asha");
        type(screen, R.id.editLastName, "Rao");
        screen.findViewById(R.id.radioBtnFemale).performClick();
        type(screen, R.id.editMobile, "9876500001");
        // This address, with no dot after the @, is refused on the email field; the next step
        // replaces it.
        type(screen, R.id.editEmail, "asha@example");
        type(screen, R.id.editPassword, "asha123");
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter Valid Email Id", error(screen, R.id.editEmail));

        type(screen, R.id.editEmail, "asha@example.com");
        pickBirthDate(screen, 17);
        assertEquals("Your age should be more than 18+ year(s)", ShadowToast.getTextOfLatestToast());
        pickBirthDate(screen, 25);
        screen.findViewById(R.id.btnSubmit).performClick();
        // With every field filled and the age accepted, the unchecked terms box is what remains,
        // and it is reported in a toast.
        assertEquals("Please select Terms & Condition", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.checkBoxTerms).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Registration successful. Log in with user name 9876500001", message());
        assertEquals(MainActivity.class.getName(), login("9876500001", "asha123").getComponent().getClassName());
    }

    private static String names(ViewGroup list) {
        // Joins each row's txtName with single spaces and trims the trailing one. Two rows read
        // "retailer otpretailer", and an empty list reads "".
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void downlineListSearchSortAndSummary() throws Exception {
        login("distributor", "dist123");
        DownlineListActivity screen = Robolectric.setupActivity(DownlineListActivity.class);
        ViewGroup list = screen.findViewById(R.id.listView);
        // The rows arrive after a server reply, so the test waits for both before reading names or
        // the second row's outstanding amount.
        Server.waitFor(() -> list.getChildCount() == 2);
        assertEquals("retailer otpretailer", names(list));
        assertEquals("\u20B9 250.00", ((TextView) list.getChildAt(1).findViewById(R.id.txtOSAmount)).getText().toString());

        Spinner sort = screen.findViewById(R.id.spSortBy);
        // Sort positions 1 and 3 give opposite orders of the two members. The wait covers a
        // reorder that lands after setSelection returns.
        sort.setSelection(1);
        Server.waitFor(() -> names(list).equals("otpretailer retailer"));
        sort.setSelection(3);
        Server.waitFor(() -> names(list).equals("retailer otpretailer"));

        // The filter ignores case ("OTP" finds otpretailer), matches a full mobile number, and
        // matches part of a number ("104" finds otpretailer alone). Each result holds as soon as
        // the text is set, with no wait.
        type(screen, R.id.editSearch, "OTP");
        assertEquals("otpretailer", names(list));
        type(screen, R.id.editSearch, "9800000103");
        assertEquals("retailer", names(list));
        type(screen, R.id.editSearch, "104");
        assertEquals("otpretailer", names(list));
        // Changing the sort while a filter is set keeps the filter: after idling, only otpretailer
        // is listed.
        sort.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("otpretailer", names(list));

        list.getChildAt(0).performClick();
        // Clicking a row shows a message beginning "otpretailer (104), ". The log check proves
        // that text is not written to the log.
        assertTrue(message().startsWith("otpretailer (104), "));
        assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("otpretailer (104), ")));
    }

    @Test
    public void downlineListOfAMemberWithoutDownline() throws Exception {
        login("retailer", "retail123");
        Robolectric.setupActivity(DownlineListActivity.class);
        assertEquals("No downline member found", message());
    }

    @Test
    public void helpShowsTheSupportScreenWithBalances() throws Exception {
        login("retailer", "retail123");
        HelpActivity screen = Robolectric.setupActivity(HelpActivity.class);
        assertEquals("Support", text(screen, R.id.txtHeader));
        assertEquals("\u20B9 5000.00 :  RCH\n\u20B9 2000.00 : DMT", text(screen, R.id.txtToolbarBalance));
    }

    @Test
    public void pushIsPostedStoredListedAndDeleted() throws Exception {
        Robolectric.setupActivity(NotificationHistory.class);
        // The inbox is empty before any push, so the later row can only come from the push that
        // follows.
        assertEquals("No data found", message());

        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // A message carrying text and no data map posts one notification and stores the text,
        // which a freshly opened inbox then lists as its only row.
        service.onMessageReceived(new RemoteMessage("server", null, "Recharge of 100 done"));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        NotificationHistory inbox = Robolectric.setupActivity(NotificationHistory.class);
        ViewGroup rows = inbox.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getChildCount());
        assertEquals("Recharge of 100 done", ((TextView) rows.getChildAt(0).findViewById(R.id.txtNotification)).getText().toString());

        inbox.findViewById(R.id.deleteButton).performClick();
        assertEquals("Notification history deleted successfully.", message());
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void dataPushBroadcastsBalancesOnlyWhenAllAreNumbers() {
        // A one-element array lets the anonymous receiver record the intent, since a captured
        // local variable cannot be reassigned.
        final Intent[] received = new Intent[1];
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter("BalanceReceive"));

        // "x" for dmrBalance is not a number, so nothing is broadcast. The second message differs
        // only in dmrBalance "30", and it is broadcast. Each send needs an idle because
        // LocalBroadcastManager delivers asynchronous broadcasts through the main thread.
        service.onMessageReceived(new RemoteMessage("server", Map.of("balance", "120.50", "dmrBalance", "x", "outstandingAmount", "0"), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, received[0]);
        service.onMessageReceived(new RemoteMessage("server", Map.of("balance", "120.50", "dmrBalance", "30", "outstandingAmount", "0"), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("120.50", received[0].getStringExtra("balance"));
        assertEquals("30", received[0].getStringExtra("dmrBalance"));
    }

    @Test
    public void refreshedTokenIsTheOneLoginSends() {
        MyFirebaseInstanceIDService service = Robolectric.setupService(MyFirebaseInstanceIDService.class);
        service.onTokenRefresh();
        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, UserSession2.androidToken);
        // Mode 0 is MODE_PRIVATE. The stored "FCMToken" preference must equal the token that
        // FirebaseInstanceId now holds, as the session field must.
        assertEquals(token, service.getSharedPreferences("ah_firebase", 0).getString("FCMToken", null));
    }
}
