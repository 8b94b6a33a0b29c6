/*
 * Runs the sender lookup screen of the money transfer flow. Typing a 10-digit number into the
 * mobile field stores it in UserSession and asks BeneficiaryPresenter for that sender's details.
 * The presenter answers through the BeneficiaryView callbacks, which either show the sender,
 * balance and beneficiary list or open AAddSenderBeneficiaryActivity to add a sender or
 * beneficiary. Verifying, deleting and the OTP dialog go back through the same presenter, with a
 * LoadingDialog shown when a request is sent and dismissed in the callbacks. UserSession fields
 * carry the sender's number, id, bank and account between these steps, and returningFromActivity
 * lets onResume keep the screen after a started activity returns.
 */
package com.lanbefen.aMoneyTransfer.beneficiary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkConnectivityChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.AAddSenderBeneficiaryActivity;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter.AddSenderBeneficiaryView;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.AMoneyTransferActivity;
import com.lanbefen.aMoneyTransfer.response.BeneficiaryDetails;
import com.lanbefen.aMoneyTransfer.response.BeneficiaryNameStatusResponse;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.SearchNumberBinding;

import java.util.ArrayList;
import java.util.List;

public class SenderSearchFragment extends Fragment implements BeneficiaryView,
        AddSenderBeneficiaryView,DownlineListener {

    View rootView;

    /**
     * Generated binding for the inflated layout; the screen's own views are reached through it, so
     * it is only usable after onCreateView has run.
     */
    SearchNumberBinding binding ;
    /**
     * Sends the sender, beneficiary and OTP requests and reports back through this class's view
     * callbacks; it is created in onCreateView.
     */
    BeneficiaryPresenter transferPresenter;
    /**
     * Balance fetcher whose result arrives in onDownlineLoaded; it is asked once when the view is
     * created and again after each verified account.
     */
    DownlineCallback balanceLoader;
    LoadingDialog progress;
    DialogHelper messageHelper;

    int resumed,paused,stopped;
    /**
     * Set to 1 by onActivityResult and back to 0 by onResume, so only the resume that follows a
     * started activity keeps the current sender and list instead of clearing the screen.
     */
    int returningFromActivity=0;
    NetworkConnectivityChecker networkUtil = new NetworkConnectivityChecker();

    /**
     * Hides the soft keyboard from whichever view has focus; any exception, such as when the
     * fragment has no activity, is printed and ignored.
     */
    private void hideKeyboard() {
        try {
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Builds the OTP entry dialog shown after a resend or a beneficiary update. It cannot be
     * cancelled by back or outside touches, so only a successful Submit or the Cancel button
     * closes it, and the resend button is hidden.
     */
    private void showOtpDialog(){
        final Dialog dialog = new Dialog(getActivity(), R.style.ThemeWithCorners);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_otp);
        dialog.setCancelable(false);

        final EditText otpInput =(EditText)dialog.findViewById(R.id.editOTP);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        Button resendOtpButton =(Button)dialog.findViewById(R.id.btnResend);
        resendOtpButton.setVisibility(View.GONE);
        Button submitOtpButton=(Button)dialog.findViewById(R.id.btnSubmit);
        submitOtpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty OTP marks the field and keeps the dialog open; with no connection a
                // toast is shown and the dialog also stays open.
                if(otpInput.getText().toString().equals("")){
                    otpInput.setError(String.format(Messages.requiredFieldFormat,"OTP"));
                    otpInput.requestFocus();
                }else{
                    if(!networkUtil.isInternetAvailable(getActivity()))
                    {
                        Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // The OTP is checked against the sender id and OTP reference held in
                    // UserSession, so those must be set before the dialog is used; the dialog
                    // closes before the progress indicator appears.
                    transferPresenter.verifyOtp(otpInput.getText().toString(), UserSession.senderId, UserSession.otpReferenceId);
                    dialog.dismiss();
                    progress.show();
                }
            }
        });
        Button dismissButton=(Button)dialog.findViewById(R.id.btnCancel);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        getActivity().getWindow().setSoftInputMode(512);
        dialog.show();
    }
    /**
     * Returns the shared session number rather than the input text; the text watcher,
     * showBeneficiaries and onActivityResult keep that value current.
     */
    @Override
    public String getMobileNumber() {

        return UserSession.senderMobileNumber;
    }

    /**
     * Shows the result of an account verification after refreshing the wallet balance. The
     * response carries only the name and status, so the bank name and account number come from
     * UserSession, where verifyBeneficiaryAccount stored them. The title turns green only for the
     * exact, case-sensitive status SUCCESS.
     */
    @Override
    public void showVerifiedAccount(BeneficiaryNameStatusResponse response) {
        progress.dismiss();
        balanceLoader.fetchBalance();
        final Dialog alert = new Dialog(getActivity());
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(false);
        alert.setContentView(R.layout.dialog);

        final TextView tv = (TextView) alert.findViewById(R.id.text_dialog);
        TextView title=(TextView)alert.findViewById(R.id.a);
        title.setText("Verification Status - "+response.getStatus());
        if(response.getStatus().equals("SUCCESS"))
            title.setTextColor(Color.GREEN);
        tv.setText("Beneficiary Name :- " + response.getBeneficiaryName() + "" +
                "\n" +
                "Bank Name :- " + UserSession.beneficiaryBankName + "" +
                "\n" +
                "Account Number :- " + UserSession.beneficiaryAccountNo);
        tv.setGravity(Gravity.NO_GRAVITY);
        final Button b = (Button) alert.findViewById(R.id.btn_dialog);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Dismissing the result hides the sender sections and reloads them from the
                // server, so the list is rebuilt after the verification.
                alert.dismiss();
                binding.senderLayout.setVisibility(View.GONE);
                binding.beneficiaryLayout.setVisibility(View.GONE);
                binding.addBeneficiaryButton.setVisibility(View.GONE);
                binding.beneficiaryList.setAdapter(null);
                loadSenders();
            }
        });
        alert.show();

    }


    /**
     * Asks the presenter to delete the given beneficiary when a connection is available; with none
     * it only shows a toast and no progress.
     */
    public void deleteBeneficiary(Integer beneficiaryId) {

        if(!networkUtil.isInternetAvailable(getActivity()))
        {
            Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_LONG).show();
            return;
        }
        transferPresenter.deleteBeneficiary(beneficiaryId);
        progress.show();
    }


    public void verifyBeneficiaryAccount(Integer beneficiaryId, Integer senderId, String beneficiaryName, String mobile, String accountNo, String bankName, String ifscCode) {
        // Bank and account go into UserSession because showVerifiedAccount displays them from
        // there; they are stored even when the connection check below stops the request.
        UserSession.beneficiaryBankName=bankName;
        UserSession.beneficiaryAccountNo=accountNo;
        if(!networkUtil.isInternetAvailable(getActivity()))
        {
            Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_LONG).show();
            return;
        }
        transferPresenter.verifyBeneficiaryAccount(beneficiaryId,senderId,beneficiaryName,mobile, accountNo,bankName,ifscCode);
        progress.show();
    }


    /**
     * Shows a server message in a non-cancelable dialog titled with the app name. OK clears the
     * list and, when online, hides the sender sections and reloads the sender details; offline it
     * only shows a toast and leaves the sections visible.
     */
    @Override
    public void showMessage(String msg) {

        progress.dismiss();
        final Dialog alert = new Dialog(getActivity());
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setCancelable(false);
        alert.setContentView(R.layout.dialog);

        final TextView tv = (TextView) alert.findViewById(R.id.text_dialog);
        TextView title=(TextView)alert.findViewById(R.id.a);
        title.setText(getContext().getResources().getString(R.string.app_name));
        title.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_launcher,0,0,0);
        tv.setText(msg);
        final Button b = (Button) alert.findViewById(R.id.btn_dialog);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alert.dismiss();

                binding.beneficiaryList.setAdapter(null);

                if(!networkUtil.isInternetAvailable(getActivity()))
                {
                    Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_LONG).show();
                    return;
                }
                binding.senderLayout.setVisibility(View.GONE);
                binding.beneficiaryLayout.setVisibility(View.GONE);
                binding.addBeneficiaryButton.setVisibility(View.GONE);
                transferPresenter.loadSenderDetails();
            }
        });
        alert.show();
    }

    /**
     * Fills the screen from the beneficiary list. The first entry supplies the sender's number, id
     * and name, which go into UserSession for the later OTP and verification calls, so the list
     * needs at least one entry.
     */
    @Override
    public void showBeneficiaries(List<BeneficiaryDetails> beneficiaries) {
        progress.dismiss();
        hideKeyboard();
        UserSession.senderMobileNumber = beneficiaries.get(0).getMobile();
        UserSession.senderId=String.valueOf(beneficiaries.get(0).getSenderId());
        UserSession.senderName=beneficiaries.get(0).getSenderName();
        BeneficiaryAdapter beneficiaryAdapter = new BeneficiaryAdapter(getActivity(), beneficiaries, getMobileNumber(), this);
        binding.senderLayout.setVisibility(View.VISIBLE);
        binding.beneficiaryLayout.setVisibility(View.VISIBLE);
        binding.addBeneficiaryButton.setVisibility(View.VISIBLE);
        binding.senderNameText.setText(beneficiaries.get(0).getSenderName());
        binding.senderMobileText.setText(beneficiaries.get(0).getMobile());
        // senderLimit is shown as the balance and 25000 minus it as the limit; for example a
        // senderLimit of 7500 shows ₹ 7500.00 and ₹ 17500.00.
        float balance = Float.parseFloat(String.valueOf(beneficiaries.get(0).getSenderLimit()));
        binding.balanceText.setText("₹ " + String.format("%.2f", balance));
        binding.limitText.setText("₹ " + String.format("%.2f", 25000 - balance));
        binding.beneficiaryList.setAdapter(beneficiaryAdapter);

    }


    /**
     * Requests sender details for the number in UserSession after a connection check; the text
     * watcher and the verification dialog both call it.
     */
    public void loadSenders() {
        if(!networkUtil.isInternetAvailable(getActivity()))
        {
            Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_LONG).show();
            return;
        }
        transferPresenter.loadSenderDetails();
        progress.show();
    }

    /**
     * Shows the resend outcome, then reopens the OTP dialog so the new code can be entered.
     */
    @Override
    public void showResendResult(String message) {

        progress.dismiss();
        Toast.makeText(getActivity(),message,Toast.LENGTH_LONG).show();
        showOtpDialog();
    }

    /**
     * Opens the add-sender form with the current number prefilled; request code 2 brings its
     * result to onActivityResult, and Type AddSender separates it from the add-beneficiary
     * launches that use the same activity and code.
     */
    @Override
    public void showSenderNotFound() {
        progress.dismiss();
        binding.beneficiaryList.setAdapter(null);
        Intent intent = new Intent(getActivity(), AAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getMobileNumber());
        bundle.putString("Type", "AddSender");
        bundle.putString("Title", "Add Sender");
        intent.putExtras(bundle);

        startActivityForResult(intent, 2);
    }

    @Override
    public void onBeneficiaryAdded(String message) {
        return;
    }

    /**
     * Copies each entry's current and DMR balances into UserSession2 and asks MainActivity to
     * redraw its balance text; with several entries the last one's values remain. A failure on one
     * entry, such as a host that is not MainActivity, is printed and the loop goes on.
     */
    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> response) {
        for (BalanceInfo balanceInfo : response) {
            try {
                double Balance = balanceInfo.getCurrentBalance();
                double dmrBalance = balanceInfo.getDmrBalance();
                UserSession2.rechargeBalance=balanceInfo.getCurrentBalance();
                UserSession2.dmtBalance=balanceInfo.getDmrBalance();
                ((MainActivity) getActivity()).updateBalanceText();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Opens the add-beneficiary form for the current session number with request code 2, clearing
     * the list first.
     */
    @Override
    public void showBeneficiaryNotFound() {
        progress.dismiss();

        binding.beneficiaryList.setAdapter(null);
        Intent intent = new Intent(getActivity(), AAddSenderBeneficiaryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("SenderMobileNumber", getMobileNumber());
        bundle.putString("Type", "AddBeneficiary");
        bundle.putString("Title", "Add Beneficiary");
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onBeneficiaryFailed(String error) {
        return;
    }

    /**
     * Reports a reply with no data through the info dialog helper; progress is checked for null
     * before being dismissed.
     */
    @Override
    public void showEmptyResponse() {
        if (progress != null)
            progress.dismiss();
        messageHelper.showInfoDialog("Unable to fetch/receive data");
    }

    @Override
    public void showError(String error) {
        progress.dismiss();
        messageHelper.showInfoDialog(error);
    }
    /**
     * Starts the transfer screen with request code 3; onActivityResult accepts this code whatever
     * the result code, so a number sent back from there is applied even without RESULT_OK.
     */
    public void openMoneyTransfer(){
        startActivityForResult(new Intent(getActivity(), AMoneyTransferActivity.class), 3);
    }
    /**
     * After a beneficiary update the OTP dialog opens so an OTP can be entered.
     */
    @Override
    public void onBeneficiaryUpdated(String message) {

        progress.dismiss();
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
        showOtpDialog();
    }

    @Override
    public void hideProgress() {

        if (progress != null)
            progress.dismiss();
    }

    @Override
    public void onBeneficiaryUpdateFailed(String error) {
        progress.dismiss();
        Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles returns from the add and transfer screens. The flag makes the next onResume keep the
     * screen. A returned number is stored and written into the input, which fires the text
     * watcher, so a 10-digit number reloads the sender at once. A null data intent throws inside
     * the try and is printed, with the flag already set.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            returningFromActivity=1;
            resumed=1;
            // Request code 3 is accepted with any result code, other codes only with RESULT_OK.
            if (resultCode == Activity.RESULT_OK || requestCode == 3) {
                String mobile = data.getStringExtra("SenderMobileNumber");
                if (mobile != null) {
                    UserSession.senderMobileNumber = mobile;
                    binding.mobileInput.setText(mobile);
                }
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Inflates the layout, creates the dialogs, balance loader and presenter, starts a balance
     * fetch at once, and hides the sender sections until a lookup succeeds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.activity_search_number_amoney_transfer, container,false);
        rootView=binding.getRoot();
        LinearLayoutManager linearman=new LinearLayoutManager(getActivity());
        binding.beneficiaryList.setLayoutManager(linearman);
        binding.beneficiaryList.setItemAnimator(new DefaultItemAnimator());
        messageHelper = new DialogHelper(getActivity());
        progress = new LoadingDialog(getActivity());

        balanceLoader = new DownlineLoader(this);
        balanceLoader.fetchBalance();
        transferPresenter = new BeneficiaryPresenterImpl(this);
        binding.senderLayout.setVisibility(View.GONE);
        binding.beneficiaryLayout.setVisibility(View.GONE);
        binding.addBeneficiaryButton.setVisibility(View.GONE);
        binding.mobileInput.requestFocus();

        binding.mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Any length other than 10 hides the sections and clears the list; exactly 10
                // characters stores the number and starts a lookup. For example typing the tenth
                // digit loads the sender, and typing an eleventh hides it again.
                if(binding.mobileInput.getText().toString().length()!=10){
                    binding.senderLayout.setVisibility(View.GONE);
                    binding.beneficiaryLayout.setVisibility(View.GONE);
                    binding.addBeneficiaryButton.setVisibility(View.GONE);
                    binding.beneficiaryList.setAdapter(null);
                    return;
                }

                UserSession.senderMobileNumber = binding.mobileInput.getText().toString();
                loadSenders();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // After a connection check, opens the add-beneficiary form for the session number with
        // request code 2, the same launch showBeneficiaryNotFound makes.
        binding.addBeneficiaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!networkUtil.isInternetAvailable(getActivity()))
                {
                    Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(getActivity(), AAddSenderBeneficiaryActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SenderMobileNumber", getMobileNumber());
                bundle.putString("Type", "AddBeneficiary");
                bundle.putString("Title", "Add Beneficiary");
                intent.putExtras(bundle);
                startActivityForResult(intent, 2);
            }

        });

        return  rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused=1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keep the current screen state when coming back from a started activity
        if(returningFromActivity==1){
            returningFromActivity=0;
            return;
        }

        // Any other resume resets the screen; clearing the input fires the text watcher with
        // length 0, which hides the same sections again.
        if (progress != null)
            progress.dismiss();
        binding.beneficiaryList.setAdapter(null);
        binding.mobileInput.setText("");
        binding.senderLayout.setVisibility(View.GONE);
        binding.beneficiaryLayout.setVisibility(View.GONE);
        binding.addBeneficiaryButton.setVisibility(View.GONE);

    }

    @Override
    public void onStart() {
        super.onStart();
        resumed=1;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped=1;
        resumed=0;
    }


}
