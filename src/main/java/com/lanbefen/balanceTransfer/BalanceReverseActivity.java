/*
 * Runs the balance reverse screen: the user picks a downline member from an autocomplete list,
 * chooses a type from a spinner and enters an amount, and the activity hands validation and
 * submission to a BalanceTransferPresenter while acting as its BalanceTransferView. The presenter
 * is given this activity, whose getters expose the form and whose show and on methods display
 * results and errors. A DownlineLoader, built with this activity as its DownlineListener, requests
 * the balances that fill the toolbar text and the opening-balance getters. It is asked again after
 * showAmountDialog. The member selection lives in fields set only by the autocomplete click and
 * reset by clearFields.
 */
package com.lanbefen.balanceTransfer;

import android.app.Dialog;
import android.content.Context;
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
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.AutoCompleteAdapter;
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
import in.co.galnolio.databinding.ActivityReverseBinding;

import java.util.ArrayList;

public class BalanceReverseActivity extends AppCompatActivity implements BalanceTransferView,
        DownlineListener {

    ActivityReverseBinding binding;

    DialogHelper alerts;

    LoadingDialog loader;
    DownlineCallback balanceFetcher;
    BalanceTransferPresenter transferPresenter;
    /**
     * Form state shared between the listeners and the presenter getters: memberId holds the
     * selected member's parent id and selectedContact the user id; transferType is a single space
     * until the spinner reports a selection, and rchBalance and dmtBalance stay null until
     * onDownlineLoaded runs.
     */
    String memberId, selectedContact = "", memberName = "",
            selectedAmount = "", transferType = " ", rchBalance, dmtBalance;
    Context context = this;
    ArrayAdapter<String> typeAdapter;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    TextView balanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(BalanceReverseActivity.this, R.layout.activity_reverse);
        loader = new LoadingDialog(this);
        alerts = new DialogHelper(this);
        // The presenter receives this activity as its view, so it can read the form through the
        // getters below and drive the dialogs.
        transferPresenter = new BalanceTransferPresenterImpl(this);
        transferPresenter.loadDownline();


        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse");
        SpannableString s = new SpannableString("Balance Reverse");
        // The span colours the whole title white, and the second setTitle replaces the plain title
        // set just above.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().
                getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Reverse");
        balanceFetcher = new DownlineLoader(this);
        // Starts the balance request; the loader was built with this activity as listener, which
        // is why onDownlineLoaded exists here.
        balanceFetcher.fetchBalance();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        binding.memberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserDetails detail = (UserDetails) parent.getItemAtPosition(position);
                memberName = String.valueOf(detail.getUserName());
                selectedContact = String.valueOf(detail.getUserId().toString());
                // memberId takes the parent id, while selectedContact holds the user id and is
                // what getSenderId returns.
                memberId = String.valueOf(detail.getParentId());
            }
        });

        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline, the presenter is never called, so no validation or request
                // happens.
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.networkErrorMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                transferPresenter.validateReverseForm();
            }
        });

        typeAdapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceTransferType));
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(typeAdapter);

        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                transferType = "";
                // Indexes the same string array that backs typeAdapter, so the spinner position
                // lines up with the item text; position 2 gives the array's third entry.
                transferType = getResources().getStringArray(R.array.spBalanceTransferType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Shows the balances cached in UserSession2 until the fetch returns; "%.2f" rounds to two
        // places, so a recharge balance of 150.5 appears as "₹ 150.50 :  RCH".
        balanceText.setText("₹ " +
                String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n₹ " +
                String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

    }

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balances) {
        // Each entry overwrites the previous values, so with several entries the last one stands;
        // an empty list leaves the text unchanged and the balance fields null if never set.
        for (BalanceInfo info : balances) {
            try {
                rchBalance = String.valueOf(info.getCurrentBalance());
                dmtBalance = String.valueOf(info.getDmrBalance());
                // Writes the figures back to UserSession2, so the next onCreate of this screen
                // starts from them.
                UserSession2.rechargeBalance = info.getCurrentBalance();
                UserSession2.dmtBalance = info.getDmrBalance();
                balanceText.setText("₹ " +
                        String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n₹ " +
                        String.format("%.2f", UserSession2.dmtBalance) + " : DMT");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getTransferType() {
        // Fixed code that marks every request from this screen as a reverse.
        return "RE";
    }

    @Override
    public String getCashRemark() {
        // The reverse form reads no cash remark, so this returns null and the matching error
        // method does nothing.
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
        // The selected member's parent id, null until a member is picked.
        return memberId;
    }

    @Override
    public String getContactNumber() {
        return null;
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
        // Both sides are lowercased, so the match ignores case; any other status shows no message.
        if (status.toLowerCase().contains("Data not avaialble".toLowerCase())) {
            Toast.makeText(context, status, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showDownlineMembers(ArrayList<UserDetails> downlineMembers) {
        AutoCompleteAdapter adapterMembers = new AutoCompleteAdapter(context,
                R.layout.adapter_autocomplete_text, downlineMembers);

        // Specify the layout to use when the list of choices appears
        adapterMembers.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.memberInput.setAdapter(adapterMembers);

        // With a threshold of 1, suggestions appear after a single typed character.
        binding.memberInput.setThreshold(1);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onTransferError(String message) {
        // Fields are cleared first, so after an error the user must pick the member and amount
        // again.
        clearFields();
        alerts.showInfoDialog(message);
    }

    /**
     * Resets the selection to empty strings rather than null, so getMemberId and getSenderId
     * return "" afterwards, and puts the spinner back on its first entry.
     */
    private void clearFields() {
        selectedContact = "";
        memberId = "";
        memberName = "";
        selectedAmount = "";

        binding.memberInput.setText("");
        binding.amountInput.setText("");
        binding.typeSpinner.setSelection(0);
    }

    @Override
    public void showAmountDialog(String message) {
        hideProgress();
        clearFields();
        // Requests balances again, so the toolbar can show the figures after the reverse.
        balanceFetcher.fetchBalance();
        alerts.showMessageDialog(message);
    }

    @Override
    public Integer getTypeSelection() {
        // Returns the raw position, 0 for the first entry, leaving it to the presenter to judge.
        return binding.typeSpinner.getSelectedItemPosition();
    }

    @Override
    public void showTypeError() {
        alerts.showInfoDialog("Please select Type");
        binding.typeSpinner.requestFocus();
    }

    @Override
    public void showMemberError() {
        binding.memberInput.setError("Please select member from downline");
        binding.memberInput.requestFocus();
    }

    @Override
    public void showAmountError() {
        binding.amountInput.setError("Please enter amount");
        binding.amountInput.requestFocus();
    }

    @Override
    public String getSelectedType() {
        return transferType;
    }

    @Override
    public void showConfirmation() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close it; only the close icon, No, or the confirm
        // button do.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        // Member ID shows getMemberId, which here is the selected member's parent id.
        text.setText(String.format("Name : %s\nMember ID: %s\nAmount: %s", memberName, getMemberId(), getAmount()));
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button dialogNo = (Button) dialog.findViewById(R.id.btnNo);
        ImageView dialogClose = (ImageView) dialog.findViewById(R.id.btnClose);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When offline the dialog stays open, so the user can retry once connected.
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.networkErrorMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                transferPresenter.submitReverse();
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
        // User id of the chosen member, "" before any selection or after clearFields.
        return selectedContact;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back and applies the custom transition, then still falls through to the
                // superclass handler.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getMemberId() {
        // Same value as getParentId.
        return memberId;
    }

    @Override
    public String getAmount() {
        // Trimmed, so " 100 " becomes "100" and input of only spaces becomes "".
        return binding.amountInput.getText().toString().trim();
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
        // Recharge balance text from the last onDownlineLoaded, null before the first one.
        return rchBalance;
    }

    @Override
    public String getSecondaryOpeningBalance() {
        return dmtBalance;
    }

    @Override
    public String getInsufficientBalanceMessage() {
        return "Insufficient balance to reverse amount";
    }
}
