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
import android.widget.Spinner;
import android.widget.TextView;

import com.lanbefen.login.LoginActivity;
import com.lanbefen.recharge.dth.PrepaidRechargeFragment;

import in.co.galnolio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Prepaid, postpaid and DTH recharge, offers and plans, last ten, electricity and the recharge hosts. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    private MainActivity home;

    @Before
    public void setUp() throws Exception {
        Server.start();
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.usernameInput)).setText("retailer");
        ((EditText) login.findViewById(R.id.passwordInput)).setText("retail123");
        login.findViewById(R.id.loginButton).performClick();
        Server.waitFor(login::isFinishing);
        home = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    private void open(Fragment fragment) {
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) home.findViewById(id)).setText(text);
    }

    private void pick(int spinnerId, int position) {
        ((Spinner) home.findViewById(spinnerId)).setSelection(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The newest showing dialog that holds the view, once there is one. */
    private static Dialog dialogWith(int id) throws InterruptedException {
        Dialog[] found = new Dialog[1];
        Server.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                    found[0] = shown.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Reads the message dialog shown next and presses its button. */
    private static String message() throws InterruptedException {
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
        open(new PrepaidRechargeFragment());
        type(R.id.mobileInput, "9876543210");
        pick(R.id.operatorSpinner, 1);
        type(R.id.amountInput, "100");
        home.findViewById(R.id.submitButton).performClick();
        assertEquals("Number: 9876543210\nAmount: 100", message());

        Dialog done = dialogWith(R.id.btnClose);
        String answer = text(done.getWindow().getDecorView(), R.id.text_dialog);
        assertTrue(answer, answer.startsWith("Recharge successful") && answer.contains("Balance: 4900.00"));
        assertEquals("", text(home.getWindow().getDecorView(), R.id.mobileInput));
        done.findViewById(R.id.btn_dialog).performClick();
        Server.waitFor(() -> balance().startsWith("\u20B9 4900.00"));
    }

    @Test
    public void prepaidRefusals() throws Exception {
        open(new PrepaidRechargeFragment());
        EditText number = home.findViewById(R.id.mobileInput);
        number.setText("987654321");
        home.findViewById(R.id.submitButton).performClick();
        assertEquals("Please enter valid mobile number", number.getError().toString());

        number.setText("9876543210");
        type(R.id.amountInput, "100");
        home.findViewById(R.id.submitButton).performClick();
        assertEquals("Please select operator", message());

        pick(R.id.operatorSpinner, 1);
        type(R.id.amountInput, "5000.01");
        home.findViewById(R.id.submitButton).performClick();
        assertEquals("Insufficient balance", message());
    }
}
