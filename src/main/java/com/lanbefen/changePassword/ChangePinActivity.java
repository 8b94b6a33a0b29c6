/*
 * Screen for changing the user's PIN. It reads the old, new and confirm PIN fields through data
 * binding and checks only that each is filled. It then hands the request to a ChangePinPresenter,
 * which reads the values back through the getters and reports through showError, showMessageDialog
 * and the progress methods. A second path opens a Reset Pin dialog that collects a registered
 * mobile number and passes it to the presenter's requestPinReset. onCreate must run first, since
 * it creates the binding, dialog helpers and presenter that every other method uses.
 */
package com.lanbefen.changePassword;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityChangePinBinding;

public class ChangePinActivity extends AppCompatActivity implements ChangePasswordView {
    DialogHelper messageHelper;
    LoadingDialog progressHelper;
    ChangePinPresenter presenter;
    ActivityChangePinBinding binding;
    /**
     * Kept so the anonymous click listeners can pass the activity as a Context; inside them, this
     * refers to the listener.
     */
    Context context = this;
    /**
     * Rebuilt on each Forgot Pin tap; the field holds the latest dialog so the inner button
     * listener can dismiss it.
     */
    Dialog forgotPinDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and returns the generated binding, which gives typed access to
        // editOldPin, editNewPin, editConfirmPin, btnChangePin and forgotPin.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_pin);
        progressHelper = new LoadingDialog(this);
        messageHelper = new DialogHelper(this);
        // The presenter keeps this activity as its view, so the getters and show methods below are
        // its only way to read input and report results.
        presenter = new ChangePinPresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Change Pin");
        // The plain title set just above is replaced by this span, which colors all ten characters
        // of "Change Pin" white.
        SpannableString title=  new SpannableString("Change Pin");
        title.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, "Change Pin".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);
        binding.btnChangePin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless all three fields are non-empty; validateFields has
                // already set the error and focus on the first empty one.
                if (validateFields()) {
                    presenter.changePin();
                }
            }
        });

        binding.forgotPin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPinDialog = new Dialog(context, R.style.ThemeWithCorners);
                forgotPinDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
                forgotPinDialog.setContentView(R.layout.dialog_forgot_pin);
                // The left icon feature is requested before setContentView, because a window
                // rejects feature requests once its content is set.
                forgotPinDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.mipmap.ic_launcher);

                forgotPinDialog.setTitle("Reset Pin");
                Button btn_forget = (Button) forgotPinDialog.findViewById(R.id.btn_forget);
                EditText editRegister = (EditText) forgotPinDialog.findViewById(R.id.editMobileNo);
                getWindow()
                        .setSoftInputMode(512);

                forgotPinDialog.show();
                btn_forget.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Only an exactly empty field is rejected; the text is trimmed after this
                        // check, when it is passed to the presenter.
                        if (editRegister.getText().toString().equals("")) {
                            editRegister.setError("Please Enter Register No");
                            editRegister.requestFocus();
                        } else {
                            presenter.requestPinReset(editRegister.getText().toString().trim());
                            // The dialog closes as soon as the request is handed off, without
                            // waiting for a reply.
                            forgotPinDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks the fields in the order old, new, confirm and stops at the first empty one, marking
     * it with a formatted required-field error and focus. For example, with only the new PIN
     * empty, the old PIN passes and "New Pin" gets the error. Only emptiness is checked here.
     */
    private boolean validateFields() {
        boolean isValid = false;

        if (binding.editOldPin.getText().toString().equals("")) {
            binding.editOldPin.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "Old Pin"));
            binding.editOldPin.requestFocus();
        }else if (binding.editNewPin.getText().toString().equals("")) {
            binding.editNewPin.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "New Pin"));
            binding.editNewPin.requestFocus();
        }else if (binding.editConfirmPin.getText().toString().equals("")) {
            binding.editConfirmPin.setError(String.format(Messages.REQUIRED_FIELD_FORMAT, "Confirm Pin"));
            binding.editConfirmPin.requestFocus();
        } else {
            isValid = true;
        }

        return isValid;


    }

    @Override
    public void showError(String message) {
        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showMessageDialog(String message) {
        // After the message is shown, all three fields are cleared so the next change starts from
        // blank input.
        messageHelper.showMessageDialog(message);
        binding.editOldPin.setText("");
        binding.editNewPin.setText("");
        binding.editConfirmPin.setText("");
    }

    @Override
    public void showOldPasswordError() {

    }

    @Override
    public void showNewPasswordError() {

    }

    @Override
    public void showConfirmPasswordError() {

    }

    @Override
    public void showConfirmDialog() {

    }

    /**
     * These Password-named getters come from ChangePasswordView and return the PIN fields
     * untrimmed; the presenter sends these strings as they are.
     */
    @Override
    public String getOldPassword() {
        return binding.editOldPin.getText().toString();
    }

    @Override
    public String getNewPassword() {
        return binding.editNewPin.getText().toString();
    }

    @Override
    public String getConfirmPassword() {
        return binding.editConfirmPin.getText().toString();
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    public void navigateToLogin() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, with the custom enter and exit animation; the event
        // still goes on to super.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

}
