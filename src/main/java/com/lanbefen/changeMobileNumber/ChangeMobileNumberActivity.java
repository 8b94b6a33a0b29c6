/*
 * Screen for changing the session's mobile number to a new one that the user enters twice; this
 * activity is the passive view for ChangeMobileNumberPresenterImpl. onCreate fills in the toolbar
 * balances and the read-only old number from UserSession2, then wires up the Change button. After
 * a network check, the button calls presenter.requestChange, which reads the getters and either
 * reports one error or opens showConfirmDialog. Confirming there calls
 * presenter.sendChangeRequest, and the presenter reports back through showProgress, showSuccess
 * and showError.
 */
package com.lanbefen.changeMobileNumber;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

public class ChangeMobileNumberActivity extends AppCompatActivity implements ChangeMobileNumberView {



    EditText oldMobileNoField;
    EditText newMobileNoField;
    EditText confirmMobileNoField;
    Button changeButton;
    ChangeMobileNumberPresenter presenter;
    /**
     * Created in onCreate; showProgress uses it without a null check, so progress must not be
     * requested before onCreate has run.
     */
    LoadingDialog progressHelper;
    DialogHelper alertHelper;


    TextView balanceText;
    /**
     * The activity as a Context for dialogs, toasts and the network check inside anonymous
     * listeners, where this would mean the listener.
     */
    Context context = this;

    DebugLogger logger = new DebugLogger();
    NetworkStatusChecker connectivityChecker = new NetworkStatusChecker();

    /**
     * Resets only the two editable entries; the old number stays because it comes from the session
     * and cannot be typed over. Focus returns to the new-number field so the user can retype at
     * once.
     */
    private void clearInputs() {
        newMobileNoField.setText("");
        confirmMobileNoField.setText("");
        newMobileNoField.requestFocus();
    }

    @Override
    public void showError(String message) {
        // Reached both for decrypted server errors and for the presenter's mismatch message, so in
        // every case the typed numbers are cleared once the dialog opens.
        alertHelper.showInfoDialog(message);
        clearInputs();
    }


    @Override
    public void showSuccess(String message) {
        alertHelper.showMessageDialog(message);
        clearInputs();
    }

    @Override
    public void showConfirmDialog() {
        // Built fresh on each call and not cancelable, so Back or outside taps cannot close it;
        // only the close icon, No or Yes dismiss it.
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change mobile number?");

        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        ImageView cancel=(ImageView)dialog.findViewById(R.id.btnClose);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving without confirming brings the keyboard back so editing can continue.
                ChangeMobileNumberActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
dialog.dismiss();
            }
        });
        // if button is clicked, close the custom dialog
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands off to the presenter before dismissing; the presenter then shows the
                // loading dialog once the request is sent.
                presenter.sendChangeRequest();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeMobileNumberActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showOldNumberError() {
        // The old-number field is filled from UserSession2 and not focusable, so this error
        // appears only when the session number is empty or only spaces.
        alertHelper.showInfoDialog(String.format(Messages.enterValueFormat, "valid old mobile number"));
        oldMobileNoField.requestFocus();
    }

    @Override
    public String getOldNumber() {
        return oldMobileNoField.getText().toString().trim();
    }

    @Override
    public String getNewNumber() {
        return newMobileNoField.getText().toString().trim();
    }

    @Override
    public String getConfirmNumber() {
        return confirmMobileNoField.getText().toString();
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        // The null check means a hide that arrives before onCreate has created the loading dialog
        // does nothing.
        if (progressHelper != null)
            progressHelper.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_mobile_number);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        SpannableString s = new SpannableString("Change Mobile Number");
        // Colours the whole title white by spanning from index 0 to the title's length.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Change Mobile Number".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Change Mobile Number".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView txt = (TextView) findViewById(R.id.txtHeader);
        txt.setText("Change Mobile Number");

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Shows both balances to two decimals; for example, recharge 1234.5 and DMT 0 give "rupee
        // sign 1234.50 :  RCH" over "rupee sign 0.00 : DMT". String.format uses the default
        // locale, so the decimal separator can differ.
        balanceText.setText("\u20B9 " + (String.format("%.2f", UserSession2.rechargeBalance)) + " :  RCH\n" + "\u20B9 " + (String.format("%.2f", UserSession2.dmtBalance)) + " : DMT");

        oldMobileNoField = (EditText) findViewById(R.id.editOldMobilNo);
        oldMobileNoField.setFocusable(false);
        oldMobileNoField.setText(UserSession2.mobileNumber);
        newMobileNoField = (EditText) findViewById(R.id.editNewMobilNo);
        newMobileNoField.requestFocus();
        confirmMobileNoField = (EditText) findViewById(R.id.editConfirmMobilNo);

        changeButton = (Button) findViewById(R.id.btnChange);
        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);

        presenter = new ChangeMobileNumberPresenterImpl(this);
        newMobileNoField.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps end with a short toast and never reach the presenter, so no
                // validation dialogs appear without a connection.
                if (!connectivityChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.requestChange();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The toolbar Up arrow acts as Back with the app's enter/exit animation; the item
                // is still passed to the superclass afterwards.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNewNumberError() {
        // Unlike showError, field errors keep the typed text and only move focus to the field to
        // fix.
        alertHelper.showInfoDialog(String.format(Messages.enterValueFormat, "valid new mobile number"));
        newMobileNoField.requestFocus();
    }

    @Override
    public void showConfirmNumberError() {
        alertHelper.showInfoDialog(String.format(Messages.enterValueFormat, "valid confirm mobile number"));
        // Reached only after the new number has passed its length check.
        confirmMobileNoField.requestFocus();
    }
}
