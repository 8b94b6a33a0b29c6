/*
 * Screen where the user enters an amount and picks IMPS or NEFT to send money from the current
 * sender to the selected beneficiary, with names, account and bank details read from static
 * UserSession fields. The transfer button checks connectivity and asks MoneyTransferPresenter to
 * validate the amount; a valid amount comes back as showConfirmDialog, whose Yes button submits
 * the transfer and shows the loader. The presenter pulls each request field through the getters
 * here and reports back through onTransferSuccess, onTransferFailure, onTransferError and
 * hideLoader. Back, the toolbar up arrow and the result dialog each set result code 3 with the
 * sender's mobile number as an extra.
 */
package com.lanbefen.aMoneyTransfer.aMoneyTransfer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkConnectivityChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.TransferBinding;

// User Interface for transfer and confirmation of money
public class AMoneyTransferActivity extends AppCompatActivity implements MoneyTransferView
{

    Context context = this;
    /**
     * The spinner's selected position indexes this array, so position 0 means "IMPS" and position
     * 1 means "NEFT"; the order must match the adapter built from it.
     */
    public static String[] transferTypes = {"IMPS","NEFT"}; //Types of transfer
    TransferBinding binding; //UI Binding reference
    ArrayAdapter<String> typeAdapter; //adapter acts as equivalent of all selected type of transfers to the drop down list
    LoadingDialog loader;
    DialogHelper messageHelper;
    /**
     * Null until the spinner reports a selection. The presenter reads it through getTransferType
     * when building the request.
     */
    String transferType;
    NetworkConnectivityChecker connectivityChecker = new NetworkConnectivityChecker(); //Network connectivity check
    /**
     * Set in onCreate to a MoneyTransferPresenter that holds this activity as its view.
     */
    TransferActions presenter;
    //Result dialog that closes the screen when dismissed
    private void showSuccessDialog(String msg){
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so back or an outside tap cannot close it. Only the button closes it,
        // and pressing the button always ends the screen.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {//Listener for Click event
            @Override
            public void onClick(View v) {
                // Clears the chosen beneficiary from UserSession, so anything read afterwards sees
                // empty strings; the sender fields are kept.
                UserSession.beneficiaryAccountNo = "";
                UserSession.ifscCode = "";
                UserSession.beneficiaryId = "";
                UserSession.beneficiaryName = "";
                UserSession.bankName = "";
                UserSession.beneficiaryCode = "";
                Intent intent = getIntent();
                intent.putExtra( "SenderMobileNumber", UserSession.senderMobileNumber);
                // This is the same result code 3 with the sender's mobile number that back and up
                // navigation set, so the caller receives it whether or not a transfer ran.
                setResult(3, intent);
                finish();
               dialog.dismiss();

            }
        });
        dialog.show();
    }

    private void hideKeyboard() {
        try {
            //Get Focused Window reference,
            View view = getCurrentFocus();
            // getCurrentFocus returns null when no view has focus, and then nothing is hidden.
            if (view != null) {
                //Hide Keyboard using
                InputMethodManager imm = (InputMethodManager)context.getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }


    }
    @Override
    public void onTransferSuccess(String msg) {
        // The loader was shown after the confirm dialog's Yes, so it is closed before the result
        // dialog appears.
        loader.dismiss();
        showSuccessDialog(msg);
    }

    /**
     * validateAmount calls this for range and balance errors found before any request is sent, so
     * there is no loader to dismiss. Unlike showSuccessDialog, its button only closes the dialog,
     * and the screen stays open.
     */
    @Override
    public void onTransferError(String msg) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(msg);
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {//Listener for Click event
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onTransferFailure(String msg) {
        loader.dismiss();

        // A failed transfer ends the same way as a successful one: the message is shown, and the
        // button clears the beneficiary and closes the screen.
        showSuccessDialog(msg);

    }

    @Override
    public String getTransferType() {
        return transferType;
    }

    @Override
    public String getAmount() {
        // The text is trimmed, so "  100 " reaches validation and the request as "100".
        return binding.amountInput.getText().toString().trim();
    }

    /**
     * These getters hand the presenter the UserSession values, read at the moment of each call
     * rather than copied when the screen opened.
     */
    @Override
    public String getAccountNumber() {
        return UserSession.beneficiaryAccountNo;
    }

    @Override
    public String getSenderMobile() {
        return UserSession.senderMobileNumber;
    }

    @Override
    public String getBeneficiaryId() {
        return UserSession.beneficiaryId;
    }

    @Override
    public String getSenderId() {
        return UserSession.senderId;
    }

    @Override
    public String getSenderName() {
        return UserSession.senderName;
    }
    @Override
        public void onBackPressed() {
        hideKeyboard();
        Intent intent = getIntent();
        intent.putExtra( "SenderMobileNumber", UserSession.senderMobileNumber);
        // The result is set before super.onBackPressed because the activity finishes there, and a
        // result set after finishing is not delivered.
        setResult(3, intent);
        super.onBackPressed();

        // Replaces the default animation of the closing transition that super.onBackPressed
        // started.
        overridePendingTransition(R.anim.enter, R.anim.exit);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_transfer_admr); //Initialize UI Binding
        presenter = new MoneyTransferPresenter(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("DMT");
        SpannableString s = new SpannableString("DMT");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "DMT".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The plain title set just above is replaced here by the spannable one, which colours the
        // whole "DMT" text white.
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView tv = (TextView) findViewById(R.id.txtHeader);
        tv.setText("DMT");
        tv = (TextView) findViewById(R.id.txtToolbarBalance);
        // Example: with rechargeBalance 1234.5 and dmtBalance 80, this reads "(rupee sign) 1234.50
        // :  RCH" and, on a second line, "(rupee sign) 80.00 : DMT".
        tv.setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH" + "\n" + "\u20B9 " + String.format("%.2f", UserSession2.dmtBalance)+" : DMT");
        messageHelper = new DialogHelper(this);
        loader = new LoadingDialog(this);
        // These fields are filled once, at creation, from UserSession; later changes to
        // UserSession are not shown.
        binding.senderNameText.setText(UserSession.senderName); //Binding Sender name
        binding.beneficiaryNameText.setText(UserSession.beneficiaryName); //Binding Beneficiary name
        binding.accountNumberText.setText(UserSession.beneficiaryAccountNo); //Binding Account number
        binding.bankNameText.setText(UserSession.bankName); //Binding Bank name
        binding.ifscCodeText.setText(UserSession.ifscCode); //Binding IFSC code
        //transfer type adapter
        typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, transferTypes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.transferTypeSpinner.setAdapter(typeAdapter); // Binding Transfer type spinner
        binding.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Checked before validation, so an offline tap shows only a toast and no
                    // dialog.
                    if (!connectivityChecker.isInternetAvailable(context)) {
                        Toast.makeText(context, Messages.networkError, Toast.LENGTH_SHORT).show();
                        return;

                    }

                // Validation ends in exactly one view call: an amount error on the field, an error
                // dialog, or the confirm dialog.
                presenter.validateAmount();
            }
        });

        binding.transferTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transferType = transferTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

                // IMPS is the fallback when the selection is cleared, matching the first entry of
                // transferTypes.
                transferType = "IMPS";

            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The up arrow leaves like back, but it calls the superclass onBackPressed directly, so
        // this class's override, with its keyboard hiding, does not run.
        if (id == android.R.id.home) {
            Intent intent = getIntent();
            intent.putExtra( "SenderMobileNumber", UserSession.senderMobileNumber);
            setResult(3, intent);
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);

        }
        // The item is still passed to the superclass after home is handled, and its return value
        // is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getBeneficiaryCode() {
        return UserSession.beneficiaryCode;
    }

    @Override
    public void showConfirmDialog(){
        // The button is hidden while the dialog is open. Close, No, a network error and
        // showAmountError make it visible again; Yes leaves it hidden until the screen closes.
        binding.transferButton.setVisibility(View.GONE);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_confirmtrans);
        dialog.setCancelable(false);
        TextView hText = (TextView)dialog.findViewById(R.id.txtTitle);
        hText.setText("Confirm Transfer");

        TextView name = (TextView)dialog.findViewById(R.id.txtName);
        TextView amount = (TextView)dialog.findViewById(R.id.txtAmount);
        TextView accno = (TextView)dialog.findViewById(R.id.txtAccNo);
        TextView type = (TextView)dialog.findViewById(R.id.txtType);
        TextView bank = (TextView)dialog.findViewById(R.id.txtBank);
        Button yBtn = (Button) dialog.findViewById(R.id.btnYes);
        Button nBtn = (Button) dialog.findViewById(R.id.btnNo);
        ImageView iBtn = (ImageView) dialog.findViewById(R.id.btnClose);
        iBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                binding.transferButton.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });

        // The amount shows the trimmed text as typed, not the parsed number, so "100.5" appears
        // exactly as entered.
        name.setText(getBeneficiaryName());
        amount.setText(getAmount());
        accno.setText(getAccountNumber());
        type.setText(getTransferType());
        bank.setText(UserSession.bankName);

        yBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Check Network connectivity .......................................
                if (!connectivityChecker.isInternetAvailable(context)) {
                    // When offline at this point, the dialog stays open and the transfer button
                    // behind it is made visible again.
                    showNetworkError();
                    return;

                }
                // submitTransfer builds, encrypts and enqueues the request, then returns before
                // any reply. The reply later arrives through onTransferSuccess or
                // onTransferFailure.
                presenter.submitTransfer();

                loader.show();
            dialog.dismiss();
            }
        });
        nBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.transferButton.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public String getBeneficiaryName() {
        return UserSession.beneficiaryName;
    }
    public void showNetworkError(){
        binding.transferButton.setVisibility(View.VISIBLE);
        Toast.makeText(context, Messages.networkError, Toast.LENGTH_SHORT).show();
    }
    @Override
    public String getBankName() {
        return UserSession.bankName;
    }

    @Override
    public String getIfscCode() {
        return UserSession.ifscCode;
    }

    @Override
    public void showAmountError() {

        binding.amountInput.setError(String.format(Messages.fieldErrorFormat,"amount"));
        binding.amountInput.requestFocus();
        binding.transferButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoader() {
        // Called by the presenter when encryption yields an empty request, since then no reply
        // will come to close the loader.
        loader.dismiss();
    }
}
