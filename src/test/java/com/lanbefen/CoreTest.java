/*
 * Drives the login screen with Robolectric against a backend started before each test. Each test
 * types credentials and clicks buttons as a user would, then checks the dialogs, field errors,
 * saved session fields and the next started activity. All helpers except the static ones work on
 * the one LoginActivity built in setUp. dialogWith polls through Server.waitFor until the newest
 * dialog is showing and holds a given view. message reads a message dialog and answers it, so a
 * later wait looks for the next one. startedHome waits for the login screen to finish and asserts
 * that MainActivity was started next.
 */
package com.lanbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Login, OTP login, forgot password, the update prompt, remember me and the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * A new instance for every test, created in setUp only after the server has been started.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        // Runs before each test and ahead of building the screen, so the backend is already up
        // when LoginActivity is created.
        Server.start();
        activity = Robolectric.setupActivity(LoginActivity.class);
    }

    private void login(String user, String password) {
        // Routes to the static overload with the shared screen;
        // rememberMeKeepsOrClearsTheCredentials calls the static form directly for the later
        // LoginActivity instances it builds.
        login(activity, user, password);
    }

    private static void login(LoginActivity screen, String user, String password) {
        ((EditText) screen.findViewById(R.id.usernameInput)).setText(user);
        ((EditText) screen.findViewById(R.id.passwordInput)).setText(password);
        // The click is the only step that submits, so the fields must already hold what the screen
        // should read.
        screen.findViewById(R.id.loginButton).performClick();
    }

    /** Waits for a dialog holding the given view, then returns it. */
    private Dialog dialogWith(int viewId) throws InterruptedException {
        // The reply can arrive after the click returns, so the check is polled. It needs a showing
        // dialog that contains the view, so a dialog that was closed earlier or a different kind
        // of dialog does not match.
        Server.waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(viewId) != null;
        });
        // Fetched again after the wait; this is the dialog the predicate accepted unless a newer
        // one appeared in between.
        return ShadowDialog.getLatestDialog();
    }

    /** Reads the message dialog the app shows next and closes it with its button. */
    private String message() throws InterruptedException {
        Dialog dialog = dialogWith(R.id.text_dialog);
        // The text is read before the button is clicked, because the click answers and may close
        // the dialog.
        String text = ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString();
        dialog.findViewById(R.id.btn_dialog).performClick();
        return text;
    }

    private Intent startedHome() throws InterruptedException {
        // The login screen finishing is the sign that it handed over; getNextStartedActivity then
        // returns the intent it started, which must name MainActivity.
        Server.waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void loginOpensHomeWithTheUsersBalances() throws Exception {
        login("retailer", "retail123");
        Intent home = startedHome();
        // Built from the very intent the login screen sent, so whatever extras it carries reach
        // the home screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        TextView balance = main.findViewById(R.id.txtToolbarBalance);
        // Two toolbar lines, recharge first and DMT second, each with two decimals: 5000.00 and
        // 2000.00 for this account.
        assertEquals("\u20B9 5000.00 :  RCH\n\u20B9 2000.00 : DMT", balance.getText().toString());
    }

    @Test
    public void loginRefusals() throws Exception {
        // A wrong password gives "Invalid User"; the admin account with its correct password is
        // still refused. The second attempt works only because message() answered the first
        // dialog.
        login("retailer", "wrong");
        assertEquals("Invalid User", message());

        login("admin", "admin123");
        assertEquals("Unauthorized access!", message());
    }

    @Test
    public void emptyUsernameIsNotSent() {
        // A username of spaces counts as empty: the field gets an error and no dialog is ever
        // created, which the null latest dialog shows.
        login("  ", "retail123");
        EditText username = activity.findViewById(R.id.usernameInput);
        assertEquals("Please enter username", username.getError().toString());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginWithOtp() throws Exception {
        login("otpretailer", "otp123");
        // This account is asked for an OTP in a dialog instead of going straight to home.
        Dialog otp = dialogWith(R.id.edtOTP);
        EditText otpInput = otp.findViewById(R.id.edtOTP);

        // Submitting with the OTP field still empty must raise a message and not reach the server
        // check.
        otp.findViewById(R.id.btn_dialog).performClick();
        assertEquals("Please enter OTP here", message());

        // The code is taken from the last message the backend recorded for this mobile number,
        // keeping only its digits.
        String sent = BackendServer.lastMessageTo("9800000104").replaceAll("\\D", "");
        // Picks a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        otpInput.setText(sent.equals("000000") ? "111111" : "000000");
        otp.findViewById(R.id.btn_dialog).performClick();
        assertEquals("Invalid OTP", message());

        // The same OTP dialog stays usable after a failure, and the right code then completes the
        // login and fills UserSession2.userName.
        otpInput.setText(sent);
        otp.findViewById(R.id.btn_dialog).performClick();
        startedHome();
        assertEquals("otpretailer", UserSession2.userName);
    }

    /**
     * Opens the popup, types the number and submits it, then returns the popup so a caller can
     * read the error on its field.
     */
    private Dialog forgotPassword(String mobile) throws InterruptedException {
        activity.findViewById(R.id.forgotPasswordButton).performClick();
        Dialog popup = dialogWith(R.id.editMobileNo);
        ((EditText) popup.findViewById(R.id.editMobileNo)).setText(mobile);
        popup.findViewById(R.id.btn_forget).performClick();
        return popup;
    }

    @Test
    public void forgotPassword() throws Exception {
        forgotPassword("9800000103");
        // The dialog is recognized by its btnNo view; its btn_dialog is the button that goes ahead
        // with the request.
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();
        assertEquals("New password sent on your registered mobile number", message());
        // The backend must have recorded a message to that number, the new password being sent.
        assertNotNull(BackendServer.lastMessageTo("9800000103"));
    }

    @Test
    public void forgotPasswordRefusals() throws Exception {
        // "1234" is too short, so the field shows an error and no confirmation follows; the next
        // call reuses the same screen with a ten-digit number that is not registered.
        EditText mobile = forgotPassword("1234").findViewById(R.id.editMobileNo);
        assertEquals("Please enter valid mobile number", mobile.getError().toString());

        forgotPassword("9999999999");
        dialogWith(R.id.btnNo).findViewById(R.id.btn_dialog).performClick();
        assertEquals("Mobile number is not registered", message());
    }

    @Test
    public void olderAppVersionOpensTheUpdateDialog() throws Exception {
        // With the backend's app version set to "2.0" before login, a valid login shows the update
        // dialog (found by its btncancel view) and not home.
        BackendServer.setAppVersion("2.0");
        login("retailer", "retail123");
        Dialog update = dialogWith(R.id.btncancel);
        // The text is matched exactly, leading and trailing spaces included.
        assertEquals("    Please Update latest version app   ",
                ((TextView) update.findViewById(R.id.text_dialog)).getText().toString());
    }

    @Test
    public void rememberMeKeepsOrClearsTheCredentials() throws Exception {
        ((CheckBox) activity.findViewById(R.id.rememberCheckBox)).setChecked(true);
        // The box is ticked before submitting, so the credentials are saved on a successful login.
        login("retailer", "retail123");
        startedHome();
        // A second screen in the same test reads back what the first one saved.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("retailer", text(again, R.id.usernameInput));
        assertEquals("retail123", text(again, R.id.passwordInput));

        ((CheckBox) again.findViewById(R.id.rememberCheckBox)).setChecked(false);
        // Empty fields are submitted with the box cleared, and that is enough for the third screen
        // to come up empty and unticked.
        login(again, "", "");
        LoginActivity third = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("", text(third, R.id.usernameInput));
        assertFalse(((CheckBox) third.findViewById(R.id.rememberCheckBox)).isChecked());
    }

    /**
     * Reads the current text of a view on any of the screens, not only the shared one.
     */
    private static String text(LoginActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
