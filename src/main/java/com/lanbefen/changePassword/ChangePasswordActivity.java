/*
 * Password change screen with Up navigation and a press-and-hold reveal control for each password
 * field. onCreate binds the old, new and confirm fields, shows the session balances, opens the
 * keyboard and wires Submit: after a network check, it calls presenter.validateInput, which
 * answers through the field error methods, showConfirmDialog, progress and showMessageDialog.
 * Confirming calls presenter.changePassword, and acknowledging the result calls
 * presenter.onPinResetComplete. navigateToLogin opens LoginActivity and finishes this screen.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.MotionEvent;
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
import com.lanbefen.login.LoginActivity;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ChangePasswordBinding;

public class ChangePasswordActivity extends AppCompatActivity implements ChangePasswordView {
    LoadingDialog progressHelper;
    ChangePinPresenter presenter;
    DialogHelper alertHelper;
    EditText newPasswordField;
    EditText oldPasswordField;
    EditText confirmPasswordField;
    ChangePasswordBinding binding;
    TextView balanceText;
    /**
     * The activity as a Context for the listeners below, where this would mean the listener.
     */
    Context context = this;
    NetworkStatusChecker connectivityChecker = new NetworkStatusChecker();


    @Override
    public void showError(String message) {
        // General messages still use a dialog; field problems go through the set-error methods
        // instead.
        alertHelper.showInfoDialog(message);
    }

    @Override
    public void showMessageDialog(String message) {
        // Not cancelable: the user must press its button, which dismisses it and then hands
        // control to presenter.onPinResetComplete.
        final Dialog dialog = new Dialog(this, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);

        // if button is clicked, close the custom dialog
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.onPinResetComplete();

            }
        });
        dialog.show();
    }

    @Override
    public void showOldPasswordError() {
        // setError shows the message on the field's error indicator and requestFocus moves the
        // cursor there, so the user fixes the right field without closing a dialog.
        binding.oldPasswordInput.setError(String.format(Messages.enterValueFormat, "old password"));
        binding.oldPasswordInput.requestFocus();

    }

    @Override
    public String getOldPassword() {
        return binding.oldPasswordInput.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return newPasswordField.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return confirmPasswordField.getText().toString();
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        // Not null-checked; the loading dialog exists once onCreate has run.
        progressHelper.dismiss();
    }

    @Override
    public void navigateToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        // finish() drops this screen from the back stack, so returning from login does not show
        // it.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        progressHelper = new LoadingDialog(this);
        presenter = new ChangePinPresenterImpl(this);
        alertHelper = new DialogHelper(this);
        newPasswordField = binding.newPasswordInput;
        oldPasswordField = binding.oldPasswordInput;
        confirmPasswordField = binding.confirmPasswordInput;
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        balanceText.setText("\u20B9 " + (String.format("%.2f", UserSession2.rechargeBalance)) + " :  RCH\n" + "\u20B9 " + (String.format("%.2f", UserSession2.dmtBalance)) + " : DMT");
        balanceText.setText("\u20B9 " + (String.format("%.2f", UserSession2.rechargeBalance)) + " :  RCH\n" + "\u20B9 " + (String.format("%.2f", UserSession2.dmtBalance)) + " : DMT");

        // Opens the keyboard with the screen; showConfirmDialog hides it, and its No and close
        // handlers show it again.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        binding.toggleOldPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Hold-to-reveal: ACTION_DOWN switches the field to plain text and ACTION_UP
                // restores the password variation, so the old password is visible only while the
                // finger is down. Other actions, such as moves, change nothing.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //show password here

                        binding.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    case MotionEvent.ACTION_UP:
                        //hide password here
                        binding.oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                // Returning true consumes every touch on the toggle, so it never also gets click
                // handling.
                return true;
            }
        });
        binding.toggleNewPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same hold-to-reveal handling for the new password field.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //show password here

                        binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    case MotionEvent.ACTION_UP:
                        //hide password here
                        binding.newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                return true;
            }
        });
        binding.toggleConfirmPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same hold-to-reveal handling for the confirm field.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //show password here
                        binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    case MotionEvent.ACTION_UP:
                        //hide password here
                        binding.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        break;
                }
                return true;
            }
        });
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() can return null, so all bar setup, including the Up arrow, is
        // skipped when there is no bar.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Change Password");
            SpannableString s = new SpannableString("Change Password");
            // Spans the full title in white; EXCLUSIVE_EXCLUSIVE keeps text inserted at either end
            // uncoloured.
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Change Password".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            TextView txt = (TextView) findViewById(R.id.txtHeader);
            txt.setText("Change Password");


        }
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps end with a short toast before any validation, so no field errors
                // appear without a connection.
                if (!connectivityChecker.isNetworkConnected(context)){
                    Toast.makeText(context, Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.validateInput();
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The Up arrow acts as Back with the app's own transition animation; the item is still
            // passed to the superclass afterwards.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showNewPasswordError() {
        // Same inline-error pattern as the old password: the message is shown on the field, which
        // also takes focus.
        binding.newPasswordInput.setError(String.format(Messages.enterValueFormat, "new password"));
        binding.newPasswordInput.requestFocus();
    }

    @Override
    public void showConfirmPasswordError() {
        binding.confirmPasswordInput.setError(String.format(Messages.enterValueFormat, "confirm password"));
        binding.confirmPasswordInput.requestFocus();
    }

    @Override
    public void showConfirmDialog() {
        // Hides the keyboard while the prompt is up; No and the close icon show it again, but Yes
        // does not, because the request goes ahead.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Uses the same transparentBackground style as showMessageDialog and cannot be cancelled
        // by Back or outside taps, so only Yes, No or the close icon end it.
        final Dialog dialog = new Dialog(context, R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change password...");

        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        ImageView cancel = (ImageView) dialog.findViewById(R.id.btnClose);
        // if button is clicked, close the custom dialog
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the password change through the presenter, then closes the prompt.
                presenter.changePassword();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangePasswordActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
