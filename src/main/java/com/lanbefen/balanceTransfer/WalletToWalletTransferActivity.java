/*
 * Runs the wallet-to-wallet transfer screen in two steps: the user types a contact number and asks
 * the presenter to look it up, then, once a recipient is shown, enters an amount and confirms. The
 * activity is the presenter's BalanceTransferView, so the contact, member id, amount and balance
 * are read through the getters here, while showDownlineMembers fills in the recipient. The details
 * and summary rows stay hidden until a recipient other than the logged-in user is shown. A
 * DownlineLoader, built with this activity as listener, supplies the recharge balance used as the
 * sender's opening balance.
 */
package com.lanbefen.balanceTransfer;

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
import android.widget.TextView;

import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityWalletTransferBinding;

import java.util.ArrayList;

public class WalletToWalletTransferActivity extends AppCompatActivity
        implements BalanceTransferView, DownlineListener {

    ActivityWalletTransferBinding binding;

    DialogHelper alerts;

    LoadingDialog loader;

    DownlineCallback balanceFetcher;

    /**
     * User id of the looked-up recipient, "" until showDownlineMembers accepts one.
     */
    String memberId = "";

    BalanceTransferPresenter transferPresenter;

    /**
     * rchBalance stays null until onDownlineLoaded runs.
     */
    String selectedAmount = "", rchBalance;

    Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_to_wallet_transfer);

        alerts = new DialogHelper(this);
        loader = new LoadingDialog(this);
        balanceFetcher = new DownlineLoader(this);
        balanceFetcher.fetchBalance();

        this.transferPresenter = new BalanceTransferPresenterImpl(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Wallet Transfer");
        SpannableString s = new SpannableString("Wallet Transfer");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // Both rows start hidden, so the amount and confirm controls appear only after a recipient
        // is shown.
        binding.detailsRow.setVisibility(View.GONE);
        binding.summaryRow.setVisibility(View.GONE);

        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The length check also covers the empty case: 9 characters gives the error and no
                // lookup, 10 or more goes to the presenter.
                if (binding.contactInput.getText().toString().equals("") || binding.contactInput.getText().toString().length() < 10) {
                    binding.contactInput.setError(String.format(Messages.requiredFieldFormat, "Contact No"));
                } else {
                    transferPresenter.lookUpUser();
                }
            }
        });

        binding.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAmount is not trimmed, so input of only spaces is not empty and reaches the
                // confirmation.
                if (getAmount().isEmpty()) {
                    showAmountError();
                } else {
                    showConfirmation();
                }
            }
        });
    }

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balances) {
        // Each entry overwrites the last; the value is shown unformatted, so 150.5 appears as
        // "150.5".
        for (BalanceInfo info : balances) {
            try {
                rchBalance = String.valueOf(info.getCurrentBalance());
                binding.rchBalanceText.setText(String.valueOf(info.getCurrentBalance()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTransferType() {
        // Fixed code that marks every request from this screen as a wallet transfer.
        return "W";
    }

    @Override
    public String getCashRemark() {
        return null;
    }

    @Override
    public void showCashRemarkError() {

    }

    @Override
    public void onTransferComplete() {

    }

    @Override
    public String getTransferRemark() {
        return null;
    }

    @Override
    public void showTransferRemarkError() {

    }

    @Override
    public String getParentId() {
        return null;
    }

    @Override
    public String getContactNumber() {
        // The entered contact number, for the lookup.
        return binding.contactInput.getText().toString();
    }

    @Override
    public void showProgress() {
        loader.show();
    }

    @Override
    public void hideProgress() {
        loader.dismiss();
    }

    @Override
    public void onStatus(String status) {

    }

    @Override
    public void showDownlineMembers(ArrayList<UserDetails> downlineMembers) {
        for (UserDetails u : downlineMembers) {
            // Compares with the logged-in user's own number; each entry is checked on its own, so
            // with several entries the last non-self one fills the form and each self entry opens
            // the own-account dialog.
            if (!UserSession2.mobileNumber.equals(u.getMobileNumber())) {
                binding.contactInput.setText(u.getMobileNumber());
                memberId = String.valueOf(u.getUserId());
                // Locks the contact field so the number can no longer be edited once a recipient
                // is shown.
                binding.contactInput.setEnabled(false);
                // Label in the form userName-(id), for example "name-(105)".
                binding.memberNameText.setText(u.getUserName() + "-(" + u.getUserId() + ")");
                binding.detailsRow.setVisibility(View.VISIBLE);
                binding.summaryRow.setVisibility(View.VISIBLE);
                binding.hintRow.setVisibility(View.GONE);
            } else {
                onTransferError(Messages.ownAccountMessage);
            }
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onTransferError(String message) {
        // Unlike the reverse screen, the entered fields are kept when an error is shown.
        alerts.showInfoDialog(message);
    }

    @Override
    public void showAmountDialog(String message) {
        alerts.showMessageDialog(message);
    }

    @Override
    public Integer getTypeSelection() {
        return null;
    }

    @Override
    public void showTypeError() {

    }

    @Override
    public void showMemberError() {

    }

    @Override
    public void showAmountError() {
        binding.amountInput.setError(String.format(Messages.requiredFieldFormat, "Amount"));
        binding.amountInput.requestFocus();
    }

    @Override
    public String getSelectedType() {
        return "";
    }

    @Override
    public void showConfirmation() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable and without a close icon, so only the two buttons dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        // MemberId here is the recipient's user id set in showDownlineMembers.
        text.setText(String.format("MemberId: %s\nAmount: %s", getMemberId(), getAmount()));
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button dialogNo = (Button) dialog.findViewById(R.id.btnNo);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferPresenter.submitTransfer();
                dialog.dismiss();
            }
        });
        dialogNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getSenderId() {
        // The sender is always the logged-in user from the session, not a picked member.
        return String.valueOf(UserSession2.userId);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getAmount() {
        return binding.amountInput.getText().toString();
    }

    @Override
    public String getConfirmAmount() {
        return null;
    }

    @Override
    public void showConfirmAmountError() {

    }

    @Override
    public void showAmountMismatch() {

    }

    @Override
    public String getCashAmount() {
        return null;
    }

    @Override
    public void showCashAmountError() {

    }

    @Override
    public String getSenderOpeningBalance() {
        // Raw recharge balance string, null before the first onDownlineLoaded.
        return rchBalance;
    }

    @Override
    public String getSecondaryOpeningBalance() {
        // This screen fetches no DMT balance, so there is no secondary opening balance.
        return null;
    }

    @Override
    public String getInsufficientBalanceMessage() {
        // Returns null; this screen supplies no insufficient-balance text of its own.
        return null;
    }


}
