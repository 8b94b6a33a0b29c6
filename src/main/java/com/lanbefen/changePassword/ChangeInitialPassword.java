/*
 * Password change screen with no Up handling, whose Back key needs a second press within two
 * seconds and then leaves for the home screen. onCreate binds the three password fields, shows the
 * session balances and wires Submit: after a network check, it calls presenter.validateInput,
 * which answers through the error methods, showConfirmDialog, progress and showMessageDialog.
 * Confirming calls presenter.changePassword, and acknowledging the result dialog calls
 * presenter.onPinResetComplete. Input errors appear as info dialogs, not on the fields.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public class ChangeInitialPassword extends AppCompatActivity implements ChangePasswordView {
    LoadingDialog progressHelper;
    ChangePinPresenter presenter;
    DialogHelper alertHelper;
    EditText newPasswordField;
    EditText oldPasswordField;
    EditText confirmPasswordField;
    ChangePasswordBinding binding;
    TextView balanceText;
    Context context = this;
    /**
     * True only during the two seconds after a first Back press; a second press in that window
     * exits.
     */
    boolean backPressedOnce = false;
    NetworkStatusChecker connectivityChecker = new NetworkStatusChecker();


    @Override
    public void showError(String message) {
        alertHelper.showInfoDialog(message);
    }

    @Override
    public void showMessageDialog(String message) {
        // Not cancelable, so Back cannot close it; its button is the only way to reach
        // presenter.onPinResetComplete from this dialog.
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
                // Dismissed before the presenter is notified, so the dialog is gone before any
                // screen change that follows.
                dialog.dismiss();
                presenter.onPinResetComplete();

            }
        });
        dialog.show();
    }

    @Override
    public void showOldPasswordError() {
        alertHelper.showInfoDialog(String.format(Messages.enterValueFormat, "OldPassword"));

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
        // Not null-checked; relies on onCreate having created the loading dialog.
        progressHelper.dismiss();
    }

    @Override
    public void navigateToLogin() {
        // Finishing removes this screen, so Back from the login screen cannot return to it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // Two-step exit: a first press sets the flag and shows a toast, and a second press within
        // 2000 ms runs the normal Back, opens the home screen and finishes. For example, presses
        // at 0 s and 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
        if (backPressedOnce) {
            super.onBackPressed();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            // Starting the home category with NEW_TASK brings the launcher to the front instead of
            // another screen of this app.
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(startMain);
            finish();
            return;
        }
        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Runs on the main thread's looper and clears the flag after two seconds; each first press
        // posts its own reset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout and provides the fields, so binding must be set before
        // the field aliases below are read.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        progressHelper = new LoadingDialog(this);
        presenter = new ChangePinPresenterImpl(this);
        alertHelper = new DialogHelper(this);
        newPasswordField = binding.newPasswordInput;
        oldPasswordField = binding.oldPasswordInput;
        confirmPasswordField = binding.confirmPasswordInput;
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        balanceText.setText("\u20B9 " + (String.format("%.2f", UserSession2.rechargeBalance)) + " :  RCH\n" + "\u20B9 " + (String.format("%.2f", UserSession2.dmtBalance)) + " : DMT");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar() can return null, so the title is set only when a bar exists.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setTitle("Change Password");
            SpannableString s = new SpannableString("Change Password");
            getSupportActionBar().setTitle(s);
        }
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline submits show an info dialog and stop before the presenter validates
                // anything.
                if (!connectivityChecker.isNetworkConnected(context)){
                    alertHelper.showInfoDialog(Messages.noInternetMessage);
                    return;
                }
                presenter.validateInput();
            }
        });

    }

    @Override
    public void showNewPasswordError() {
        alertHelper.showInfoDialog(String.format(Messages.enterValueFormat, "New password"));
    }

    @Override
    public void showConfirmPasswordError() {
        alertHelper.showInfoDialog(String.format(Messages.enterValueFormat, "Confirm password"));
    }

    @Override
    public void showConfirmDialog() {
        // Hides the keyboard while the prompt is up; only No shows it again, since Yes goes on to
        // the request.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText("Please confirm you want\nto change password...");

        Button yesButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNo);
        // if button is clicked, close the custom dialog
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.changePassword();
                dialog.dismiss();
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChangeInitialPassword.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
