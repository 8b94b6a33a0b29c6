/*
 * Hosts the login screen and acts as the LoginView for a LoginPresenterImpl created in onCreate:
 * button taps call into the presenter, and the presenter calls back here to read the typed values
 * and to show progress, errors, dialogs or the result. Three flows run through it: plain login,
 * which ends in onLoginSuccess; login by OTP, where the presenter opens showOtpDialog and
 * submitOtp loops back to onLoginSuccess; and password reset, which runs showForgotPasswordDialog,
 * then validateMobile, then showResetPasswordDialog, then sendForgotPasswordRequest, then
 * showInfo. Remembered credentials live in the "loginPrefs" preferences, reached through static
 * fields that onCreate sets.
 */
package com.lanbefen.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.device.DeviceIdHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.UserProfile2;
import com.lanbefen.userContent.ApiUrls;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.LoginActivityBinding;

import java.util.ArrayList;

/**
 * Implements CompoundButton.OnCheckedChangeListener through onCheckedChanged, and LoginView
 * through the overrides the presenter calls.
 */
public class LoginActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, LoginView {

    LoginActivityBinding binding;
    LoginPresenter presenter;
    LoadingDialog progressHelper;
    DialogHelper messageHelper;
    DeviceIdHelper deviceIdHelper;
    EditText mobileInput, otpInput;
    /**
     * Sent as UserType in every login request; no code in this class assigns it again.
     */
    String password, userType = "Partner";

    /**
     * These are static, so they are shared by every instance, and each onCreate reassigns them;
     * saveCredentials and clearCredentials need the editor from onCreate.
     */
    public static SharedPreferences preferences;
    public Boolean saveLogin = false, logoutStatus;
    public static SharedPreferences.Editor preferencesEditor;

    /**
     * dialog holds whichever of the update or forgot-password dialogs was built last, and their
     * cancel listeners dismiss through this field rather than a local variable; otpDialog is kept
     * so onLoginSuccess can close it.
     */
    Dialog dialog, otpDialog;
    Context context = this;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    /**
     * Set by the first back press and cleared 2000 ms later; a second press while it is set exits.
     */
    Boolean backPressedOnce = false;
    private Handler handler;

    /**
     * Hides the spinner first so it does not stay over the error dialog. message must not be null,
     * because equals is called on it.
     */
    @Override
    public void showLoginError(String message) {
        hideProgress();

        // Only the exact quoted text "\"Invalid User\"" is replaced by
        // Messages.invalidUserMessage; any other text, including the unquoted form, is shown
        // unchanged.
        if (message.equals("\"Invalid User\"")) {
            messageHelper.showInfoDialog(Messages.invalidUserMessage);
        } else
            messageHelper.showInfoDialog(message);
    }

    /**
     * The OTP dialog cannot be cancelled, so it is dismissed here, before navigating, whenever it
     * exists.
     */
    @Override
    public void onLoginSuccess(ArrayList<UserProfile2> profiles) {
        if (otpDialog != null)
            otpDialog.dismiss();

        for (UserProfile2 login : profiles) {

            // Each profile overwrites the same static UserSession2 fields, so after the loop they
            // hold the last profile's values.
            UserSession2.userName = login.getUserName();
            UserSession2.userType = login.getUserType();
            UserSession2.parentName = login.getParentName();
            UserSession2.rechargeBalance = login.getCurrentBalance();
            UserSession2.emailId = login.getEmailId();
            UserSession2.token = login.getToken();
            UserSession2.mobileNumber = login.getMobileNumber();
            UserSession2.userId = login.getUserId();
            UserSession2.parentId = login.getParentId();
            UserSession2.dmtBalance = login.getDmrBalance();
            UserSession2.outstanding = login.getOutstanding();

            try {

                Log.i("Inside Home :", "HOme");
                // The Bundle is empty, so no user data goes through extras; it is carried only by
                // UserSession2's static fields.
                Intent intent = new Intent(this, MainActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes the login screen from the back stack, so Back from
                // MainActivity does not return to it.
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The presenter reaches this through showForgotPasswordResult, with the decrypted reset reply;
     * the progress shown by the reset confirmation is hidden first.
     */
    @Override
    public void showInfo(String message) {
        hideProgress();
        messageHelper.showResultDialog(message);
    }

    /**
     * Fills Messages.requiredFieldFormat with the field name, shows it as the field's error and
     * moves focus there; showPasswordError does the same for the password field.
     */
    @Override
    public void showUsernameError() {
        binding.usernameInput.setError(String.format(Messages.requiredFieldFormat, "username"));
        binding.usernameInput.requestFocus();
    }

    @Override
    public void showPasswordError() {
        binding.passwordInput.setError(String.format(Messages.requiredFieldFormat, "password"));
        binding.passwordInput.requestFocus();
    }

    /**
     * Null-guarded, so presenter callbacks can call it whether or not a dialog exists.
     */
    @Override
    public void hideProgress() {
        if (progressHelper != null)
            progressHelper.dismiss();
    }

    /**
     * Trimmed here; getPassword returns the text untrimmed, and that untrimmed text is what the
     * presenter sends.
     */
    @Override
    public String getUsername() {
        return binding.usernameInput.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return binding.passwordInput.getText().toString();
    }

    /**
     * Has no null check, so it may only run after onCreate has built progressHelper.
     */
    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public String getUserType() {
        return userType;
    }

    /**
     * Opened by the presenter when the decrypted reply asks for an update. OK opens
     * ApiUrls.updateUrl in an ACTION_VIEW activity and leaves the dialog open; Cancel dismisses it
     * through the dialog field.
     */
    @Override
    public void showUpdateDialog() {
        dialog = new Dialog(context, R.style.transparentBackground);
        dialog.setContentView(R.layout.confirm_dialog);

        Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        TextView titleText = (TextView) dialog.findViewById(R.id.a);

        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        text_dialog.setText("    Please Update latest version app   ");

        getWindow().setSoftInputMode(512);
        dialog.show();

        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(ApiUrls.updateUrl));
                startActivity(intent);
            }
        });

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses mobileInput, which only showForgotPasswordDialog assigns, so this and getMobileNo work
     * only after that dialog has been built once.
     */
    @Override
    public void showMobileError() {
        messageHelper.showInfoDialog(String.format(Messages.requiredFieldFormat,
                "Mobile No"));
        mobileInput.requestFocus();
    }

    @Override
    public String getMobileNo() {
        return mobileInput.getText().toString().trim();
    }

    /**
     * A confirmation step between validateMobile and the reset request. Because
     * setCancelable(false) is set, only the close icon, No and Yes dismiss it.
     */
    @Override
    public void showResetPasswordDialog() {

        final Dialog passwordDialog = new Dialog(this);
        passwordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        passwordDialog.setCancelable(false);

        passwordDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        passwordDialog.setContentView(R.layout.warning_dialog);
        TextView text_dialog = (TextView) passwordDialog.findViewById(R.id.text_dialog);
        text_dialog.setText("Are you sure to reset password?");
        Button btn_dialog = (Button) passwordDialog.findViewById(R.id.btn_dialog);
        Button btn_cancel = (Button) passwordDialog.findViewById(R.id.btnNo);
        ImageView btnClose = (ImageView) passwordDialog.findViewById(R.id.btnClose);

        btnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        btn_dialog.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The request is sent before the spinner is shown; the spinner is hidden again in
                // the presenter's handleForgotPasswordResponse.
                presenter.sendForgotPasswordRequest();
                passwordDialog.dismiss();
                showProgress();
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                passwordDialog.dismiss();
            }
        });
        passwordDialog.show();

    }


    /**
     * Called by submitOtp when the OTP text is empty; the OTP dialog stays open.
     */
    @Override
    public void showOtpError() {
        messageHelper.showInfoDialog("Please enter OTP here");
    }


    /**
     * Writes the flag and both field texts and commits at once. The password is stored as typed,
     * untrimmed.
     */
    public void saveCredentials() {

        preferencesEditor.putBoolean("saveLogin", true);
        preferencesEditor.putString("username", binding.usernameInput.getText().toString());
        preferencesEditor.putString("password", binding.passwordInput.getText().toString());
        preferencesEditor.commit();

    }

    /**
     * clear() empties the whole "loginPrefs" file, so saveLogin, both credentials and logoutStatus
     * are all removed.
     */
    public void clearCredentials() {
        preferencesEditor.clear();
        preferencesEditor.commit();
    }

    /**
     * Needs two presses within 2000 ms to leave. For example, presses at 0 ms and 1500 ms exit,
     * while a second press at 2500 ms finds the flag already reset and only shows the toast again.
     */
    @Override
    public void onBackPressed() {

        if (backPressedOnce) {
            super.onBackPressed();
            // After super.onBackPressed, the home screen is started in a new task and the activity
            // is finished, so the app goes to the background.
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(homeIntent);
            finish();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit",
                Toast.LENGTH_SHORT).show();
        // The delayed reset reopens the two-press window.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);


    }

    /**
     * Checked masks the password field and unchecked shows it as plain text; setting the input
     * type replaces the previous flags outright.
     */
    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        if (checked) {
            binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);


        } else {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);


        }
    }


    /**
     * The order matters: preferences are read before saved credentials are restored, and the
     * presenter, progress dialog and device-id helper exist before any button listener can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        // The editor is created once here and reused for every later save or clear.
        preferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        saveLogin = preferences.getBoolean("saveLogin", false);
        logoutStatus = preferences.getBoolean("logoutStatus", false);
        preferencesEditor = preferences.edit();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        handler = new Handler();

        // Shows the password in plain text only while the toggle is held down
        binding.passwordToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT);
                        break;

                    case MotionEvent.ACTION_UP:
                        binding.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
                                | InputType.TYPE_CLASS_TEXT);
                        break;
                }
                // Returning true consumes every touch, so the toggle receives no click events. The
                // password is masked again on ACTION_UP.
                return true;
            }
        });

        messageHelper = new DialogHelper(this);
        // Copies whatever the field holds when the screen opens into UserSession2.password. Later
        // typing is not copied; only the saved-login branch updates it.
        password = binding.passwordInput.getText().toString();
        UserSession2.password = password;

        if (saveLogin) {
            binding.usernameInput.setText(preferences.getString("username", ""));
            binding.passwordInput.setText(preferences.getString("password", ""));

            // This is only staged on the shared editor and not committed here; it is written by
            // the next commit, in saveCredentials.
            preferencesEditor.putBoolean("logoutStatus", true);
            binding.rememberCheckBox.setChecked(true);

            password = binding.passwordInput.getText().toString();
            UserSession2.password = password;

            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        binding.usernameInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.usernameInput.requestFocus();
            }
        });
        binding.passwordInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.passwordInput.requestFocus();
            }
        });

        // The version name is stored in UserSession2.appVersion, which sendLoginRequest sends as
        // AndroidVersion. On failure it is only logged, and appVersion keeps its previous value.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            UserSession2.appVersion = version;
            binding.versionText.setText("Acme Topup Version : " + version);

        } catch (Exception e1) {
            e1.printStackTrace();

        }

        // The presenter receives this activity as its LoginView, and all callbacks come back here.
        presenter = new LoginPresenterImpl(this);
        progressHelper = new LoadingDialog(this);
        deviceIdHelper = new DeviceIdHelper(this);
        // Runs once at startup; each login tap then calls readDeviceId.
        deviceIdHelper.ensureDeviceId();

        binding.loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Credentials are saved or cleared before the network check, so a tap with no
                // network still updates the stored preferences.
                deviceIdHelper.readDeviceId();

                if (binding.rememberCheckBox.isChecked()) {
                    saveCredentials();
                } else {
                    clearCredentials();
                }

                // With no connection only a toast is shown, and the presenter is not called.
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.networkErrorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    presenter.login();
                }
            }
        });


        binding.forgotPasswordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The forgot-password dialog opens only when a network is available.
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.networkErrorMessage, Toast.LENGTH_SHORT).show();
                } else {
                    showForgotPasswordDialog();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Assigns the dialog and mobileInput fields that showMobileError and getMobileNo later use.
     */
    public void showForgotPasswordDialog() {

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custome_forgot_popup);

        TextView titleText = (TextView) dialog.findViewById(R.id.a);
        titleText.setText("FORGOT PASSWORD");

        mobileInput = (EditText) dialog.findViewById(R.id.editMobileNo);
        Button btn_forget = (Button) dialog.findViewById(R.id.btn_forget);
        ImageView btnClose = (ImageView) dialog.findViewById(R.id.btnClose);
        Button btn_cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        mobileInput.requestFocus();
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        btnClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Close also empties the mobile field; Cancel only dismisses.
                mobileInput.setText("");
                dialog.dismiss();
            }
        });

        dialog.show();

        btn_forget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // This check rejects fewer than 5 characters, but validateMobile then requires
                // more than 5 after trimming. For example, "12345" passes here, the dialog closes,
                // and the presenter then calls showMobileError.
                if (mobileInput.getText().toString().length() < 5) {
                    mobileInput.setError("Please enter valid mobile number");
                    mobileInput.requestFocus();
                } else {
                    presenter.validateMobile();
                    dialog.dismiss();
                }
            }
        });

        btn_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * Cannot be cancelled, so it stays up until Cancel or onLoginSuccess dismisses it. Each submit
     * sends the raw OTP text, and the presenter rejects it when empty.
     */
    @Override
    public void showOtpDialog() {
        otpDialog = new Dialog(LoginActivity.this);
        otpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        otpDialog.setCancelable(false);
        otpDialog.setContentView(R.layout.login_otp_screen);

        otpInput = (EditText) otpDialog.findViewById(R.id.edtOTP);
        Button btn_dialog = (Button) otpDialog.findViewById(R.id.btn_dialog);
        Button btn_cancel = (Button) otpDialog.findViewById(R.id.btnNo);

        btn_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitOtp(otpInput.getText().toString());
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                otpDialog.dismiss();
            }
        });

        otpDialog.show();
    }

}
