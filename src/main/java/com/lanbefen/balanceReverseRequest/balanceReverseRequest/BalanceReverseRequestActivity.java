/*
 * Screen where the user picks a downline member, a balance type, an amount and a remark, then asks
 * to reverse that amount. It is the view for ReverseRequestPresenterImpl. onCreate starts the
 * downline load; the submit button calls presenter.submit, which validates through the getters
 * here and then calls showConfirmDialog, whose yes button calls presenter.sendRequest. Listeners
 * on the autocomplete field and the member spinner fill the selection fields that the getters
 * return, and resetForm clears them. As a DownlineListener it also receives balances and shows
 * them in the toolbar.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequest;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.CustomEvent;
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
import in.co.galnolio.databinding.ActivityReverseRequestBinding;

import java.util.ArrayList;

public class BalanceReverseRequestActivity extends AppCompatActivity implements ReverseRequestView, DownlineListener {

    ActivityReverseRequestBinding binding;
    Context context = this;
    LoadingDialog loader;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    DialogHelper alerter;
    ReverseRequestPresenter presenter;
    /**
     * The selected downline's user id; getSelectedUserId() returns it and the presenter sends it
     * as SenderID and ParentID.
     */
    String selectedUserId = "";
    String selectedName = "";
    String selectedId;
    /**
     * The selected member's parent id as text. sendRequest requires it to be non-empty and sends
     * it as ReceiverID.
     */
    String memberId;
    TextView balanceText;
    DownlineCallback balanceLoader;
    String transactionId;
    /**
     * The selected member's current balance as text, sent as SenderOpeningBalance. resetForm does
     * not clear it, so it keeps the last selection.
     */
    String selectedOpeningBalance;
    String selectedRemark = "";
    /**
     * The selected member's user type; it is read only in the analytics tag built in showSuccess.
     */
    String selectedToType;
    /**
     * Text of the chosen type-spinner entry. validateForm rejects it when it is empty or equals
     * "Select Type", ignoring case.
     */
    String balanceType = "";

    ArrayAdapter<String> typeAdapter;


    /**
     * Records a custom analytics event with the amount and a tag. showSuccess calls it before
     * resetForm, because resetForm empties the amount input.
     */
    private void logReverseRequest(String amount, String tag) {

        CustomEvent mCustomEvent = new CustomEvent("Balance Reverse")
                .putCustomAttribute("Amount", amount)
                .putCustomAttribute("Description", tag);
        com.crashlytics.android.answers.Answers.getInstance().logCustom(mCustomEvent);
    }

    /**
     * Clears the selection fields and the three text inputs so a new request starts empty. The
     * spinners keep their displayed positions; only the fields behind them are emptied.
     */
    private void resetForm() {
        selectedUserId = "";
        memberId = "";
        selectedName = "";
        selectedRemark = "";
        balanceType = "";
        binding.memberInput.setText("");
        binding.amountInput.setText("");
        binding.remarkInput.setText("");

    }

    @Override
    public void showToast(String message) {
        // Called with the decrypted failure text from the downline load. It dismisses the loader
        // first in case the loader is showing.
        if (loader != null) {
            loader.dismiss();
        }
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDownlineList(ArrayList<UserDetails> downlines) {

        // One adapter backs both the autocomplete field and the member spinner, so either control
        // can set the selection. A threshold of 1 shows suggestions after a single typed
        // character.
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, R.layout.adapter_autocomplete_text, downlines);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.memberInput.setAdapter(adapter);
        binding.memberInput.setThreshold(1);
        binding.memberSpinner.setAdapter(adapter);


    }

    @Override
    public void showError(String message) {
        if (loader != null) {
            loader.dismiss();
        }
        // The info dialog is followed by resetForm, so a failed request also wipes the entered
        // amount and remark.
        alerter.showInfoDialog(message);
        resetForm();
    }

    @Override
    public void showSuccess(String message) {

        // getAmount is read here before resetForm empties the input. The tag joins the session
        // user type and the recipient type, e.g. user type 2 and recipient type 3 give "txFromType
        // : 2, txToType3".
        logReverseRequest(getAmount(), "txFromType : " + UserSession2.userType + ", " + "txToType" + selectedToType);
        resetForm();
        if (loader != null) {
            loader.dismiss();
        }
        // Asks the DownlineLoader built in onCreate for a fresh balance after a successful
        // reverse.
        balanceLoader.fetchBalance();
        alerter.showMessageDialog(message);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated first, because the presenter callbacks and every listener below
        // use it.
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_reverse_request);
        loader = new LoadingDialog(this);
        alerter = new DialogHelper(this);
        presenter = new ReverseRequestPresenterImpl(this);
        // The downline request starts before the listeners below are attached; its reply arrives
        // asynchronously.
        presenter.loadDownline();

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Shows both session balances to two decimals on two lines, e.g. 1500.5 and 20 give "₹
        // 1500.50 :  RCH" and "₹ 20.00 : DMT".
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance)  + " :  RCH\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT" );

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse Request");
        String title = "Balance Reverse Request";
        // The title is set again as a span so that it is drawn in the white colour resource
        // whatever the toolbar theme is.
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable mDrawable = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(mDrawable);
        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("Balance Reverse Request");


        // This activity is passed as the listener that receives the loaded balance.
        balanceLoader = new DownlineLoader(this);
        balanceLoader.fetchBalance();
        // Opens the soft keyboard when the screen appears.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);



        // Tapping a suggestion copies that member's details into the selection fields. Typed text
        // alone sets nothing, so validateForm keeps reporting no member until a suggestion is
        // tapped.
        binding.memberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                UserDetails selectedDownline = (UserDetails) parent.getItemAtPosition(position);
                selectedToType = String.valueOf(selectedDownline.getUserType());
                selectedId = String.valueOf(selectedDownline.getUserName());
                selectedName = String.valueOf(selectedDownline.getUserName());
                selectedUserId = String.valueOf(selectedDownline.getUserId().toString());
                memberId = String.valueOf(selectedDownline.getParentId());
                selectedOpeningBalance = String.valueOf(selectedDownline.getCurrentBalance());

            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Connectivity is checked before validation, so an offline user gets a short toast
                // and no dialog.
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.NETWORK_ERROR, Toast.LENGTH_SHORT).show();
                } else {
                    presenter.submit();
                }

            }
        });

        // The type choices come from a string array resource. The type listener reads the same
        // array by position, so the two stay aligned only while both use this resource.
        typeAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceTransferType));
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        binding.typeSpinner.setAdapter(typeAdapter);
        // Makes the same assignments as the autocomplete listener, so whichever control changed
        // last decides the selection.
        binding.memberSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UserDetails selectedDownline = (UserDetails) parent.getItemAtPosition(position);
                selectedToType = String.valueOf(selectedDownline.getUserType());
                selectedId = String.valueOf(selectedDownline.getUserName());
                selectedName = String.valueOf(selectedDownline.getUserName());
                selectedUserId = String.valueOf(selectedDownline.getUserId().toString());
                memberId = String.valueOf(selectedDownline.getParentId());
                selectedOpeningBalance = String.valueOf(selectedDownline.getCurrentBalance());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                balanceType = "";
                balanceType = getResources().getStringArray(R.array.spBalanceTransferType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //respond to menu item selection
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like back and plays the custom exit animation.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getOpeningBalance() {
        // Null until a member is selected, and not cleared by resetForm.
        return selectedOpeningBalance;

    }

    @Override
    public void showRemarkError() {
        binding.remarkInput.setError("Please enter remark");
        binding.remarkInput.requestFocus();
    }

    @Override
    public String getRemark() {
        // The text is trimmed, so a remark made only of spaces counts as empty in validateForm.
        return binding.remarkInput.getText().toString().trim();
    }

    @Override
    public void showTypeError() {
        alerter.showInfoDialog(String.format(Messages.SELECT_FIELD_FORMAT, "type"));
        binding.typeSpinner.requestFocus();
    }

    @Override
    public String getBalanceType() {
        return balanceType;
    }

    @Override
    public void showConfirmDialog() {
        // Builds a non-cancellable custom dialog that shows the name, member id and amount. Only
        // the yes button sends the request; the close and no buttons just dismiss it.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);

        // Member ID here is memberId, which holds the parent id, e.g. "Name : shop1\nMember ID:
        // 42\nAmount: 500".
        text.setText(String.format("Name : %s\nMember ID: %s\nAmount: %s", selectedName, getMemberId(), getAmount()));
        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        Button dialogButtonNo = (Button) dialog.findViewById(R.id.btnNo);
        ImageView close = (ImageView) dialog.findViewById(R.id.btnClose);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendRequest();
                // The loader shows while the reply is pending; showToast, showError and
                // showSuccess each dismiss it.
                loader.show();
                dialog.dismiss();
            }
        });
        dialogButtonNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns the selected downline's user id, not a display name.
     */
    @Override
    public String getSelectedUserId() {
        return selectedUserId;
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    @Override
    public String getAmount() {
        // Trimmed text. validateForm rejects an empty value or exactly "0", and submit rejects
        // text that parseDouble cannot read.
        return binding.amountInput.getText().toString().trim();
    }


    @Override
    public void showSelectMemberError() {
        alerter.showInfoDialog("Please select member from downline");
    }

    @Override
    public void showAmountError() {
        alerter.showInfoDialog((String.format(Messages.ENTER_FIELD_FORMAT, "amount")));
        binding.amountInput.requestFocus();
    }

    /**
     * Each entry overwrites the session recharge balance, so the last entry wins, and the toolbar
     * shows it.
     */
    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> downlines) {

        // transactionId and the toolbar text are overwritten for each entry. An exception from one
        // entry is printed and the loop moves on; an empty list leaves the toolbar unchanged.
        for (BalanceInfo detail : downlines) {

            try {
                transactionId = String.valueOf(detail.getCurrentBalance());
                UserSession2.rechargeBalance = detail.getCurrentBalance();
                balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance)  + " :  RCH\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT" );

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
