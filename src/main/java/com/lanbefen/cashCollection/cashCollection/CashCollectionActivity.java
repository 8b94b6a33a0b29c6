package com.lanbefen.cashCollection.cashCollection;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.AutoCompleteAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.CollectCashFormBinding;

import java.util.ArrayList;

/**
 * Cash collection form. The user picks a downline member from suggestions, enters amount and
 * remark, confirms, and submits through the presenter.
 */
public class CashCollectionActivity extends android.support.v7.app.AppCompatActivity implements CashCollectionView {

    CollectCashFormBinding binding;
    LoadingDialog loader; // Show progress dialog for loading indication
    DialogHelper toaster;	// helper class to show message dialogs
    CashCollectionActions presenter;

    // Standard values
    Context context = this; 	// registering current context that will be used anonymously
    /**
     * Member name and ID start empty and are set only by picking a suggestion; typing in the field
     * alone leaves them empty, so validation fails.
     */
    String memberId="", memberMobile, memberName="";
    NetworkStatusChecker networkChecker = new NetworkStatusChecker(); 	// simple function to check network status

    TextView balanceView;

    /**
     * Clearing the form to get fresh input after successful submission
     */
    private void clearForm(){
        memberId="";
        memberMobile="";
        memberName="";
        binding.editMemberId.setText("");
        binding.editAmonut.setText("");
        binding.editRemark.setText("");
    }

    /**
     * Method to display a popup message to user
     *
     * @param message
     */
    @Override
    public void showToast(String message) {
        // Every result path dismisses the loader, because it was shown when the submission
        // started.
        if(loader!=null){
            loader.dismiss();
        }
        // Simple message showing for temporary time
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMemberSuggestions(ArrayList<UserDetails> downlineMembers){
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, R.layout.adapter_autocomplete_text, downlineMembers);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.editMemberId.setAdapter(adapter);
        // Suggestions appear after the first typed character.
        binding.editMemberId.setThreshold(1);
    }

    /**
     * To show appropriate error message to user if an exception occurred
     *
     * @param message Exception message
     */
    @Override
    public void showError(String message) {
        if(loader!=null){
            loader.dismiss();
        }
        toaster.showInfoDialog(message);
    }

    /**
     * To show appropriate success message to user if a transaction is successfully inserted into the database
     *
     * @param message Status message
     */
    @Override
    public void showSuccess(String message) {
        // Clears the form before showing the message, so the form is empty once the success dialog
        // appears.
        if(loader!=null){
            loader.dismiss();
        }
        // show message
        clearForm();
        toaster.showMessageDialog(message);
    }

    /**
     * Returns selected member name
     *
     * @return member's name
     */
    @Override
    public String getMemberName() {
        return memberName;
    }

    /**
     * to show error when member is not selected
     */
    @Override
    public void showMemberIdError() {
        toaster.showInfoDialog("Please select member ID");
        binding.editMemberId.requestFocus();
    }

    /**
     * Returns selected member Id
     *
     * @return getting the member's ID
     */
    @Override
    public String getMemberId() {
        return memberId;
    }

    /**
     * to show error when amount is invalid
     */
    @Override
    public void showAmountError() {
        binding.editAmonut.setError("Please enter amount");
        binding.editAmonut.requestFocus();
    }

    @Override
    public String getRemark() {
        return binding.editRemark.getText().toString().trim();
    }

    @Override
    public void showRemarkError() {
        binding.editRemark.setError("Please enter remark");
        binding.editRemark.requestFocus();
    }

    /**
     * To display transaction detail for confirmation before submitting to server
     */
    @Override
    public void showConfirmDialog() {
        // Create custom dialog object
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancelable, so the only way out is the submit or cancel button.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView txtMsg = (TextView) dialog.findViewById(R.id.text_dialog);
        // Shows the same values that will be submitted, so the user confirms exactly what is sent.
        String transactionDetail = String.format("Name : %s\nMember ID: %s\nAmount: %s"
                , getMemberName(), getMemberId(), getAmount());
        txtMsg.setText(transactionDetail);

        // Getting button object
        Button submit = (Button) dialog.findViewById(R.id.btn_dialog);
        Button cancel = (Button) dialog.findViewById(R.id.btnNo);

        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // If there is no connection the dialog stays open, so the user can retry.
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.GENERIC_ERROR, Toast.LENGTH_SHORT).show();
                } else {
                    // The submission starts before the loader shows. Either order works, because
                    // the response comes back asynchronously and dismisses the loader.
                    presenter.submitCashCollection();
                    loader.show();
                    dialog.dismiss();
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // now that the dialog is set up, it's time to show it
        dialog.show();
    }

    /**
     * Main body of the class
     *
     * @param savedInstanceState previous activity state
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Populate the form by binding the layout UI
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_cash_collection);

        // Create an instance of loading dialog to execute longer process
        loader = new LoadingDialog(this);

        // creating an instance of the dialog helper to show message
        toaster = new DialogHelper(CashCollectionActivity.this);

        // Initializing the presenter object and assigning the current interface as view
        presenter = new CashCollectionPresenter(CashCollectionActivity.this);

        // Check for available internet connection
        if (!networkChecker.isNetworkConnected(context)) {
            Toast.makeText(context, Messages.GENERIC_ERROR, Toast.LENGTH_LONG).show();
        } else{
            // Downline members are loaded only if a connection exists at startup, and there is no
            // later retry; without them no member can be selected.
            presenter.loadDownline();
        }

        /////// Customizing the toolbar title and back arrow  ///////
        //  Top tool bar for displaying header name
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cash Collection");
        SpannableString s = new SpannableString("Cash Collection");
        // The white span covers the whole title; its end index is the title's length.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Cash Collection".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        ///////////////////////////////////////////////////////////////////////////////////////////////

        ///////////////// Adding center header name at top   ////////////////////////
        TextView txtHeader=(TextView)findViewById(R.id.txtHeader);
        txtHeader.setText("Cash Collection");
        ////////////////////////////////////////////////////////////////

        //// showing the keyboard when the screen opens ////////////////
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        ////////////////////////////////////////////////////////////


        /**
         * called when user will click on any desired name  from the suggestions
         */
        binding.editMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserDetails customer = (UserDetails) parent.getItemAtPosition(position);
                memberName = String.valueOf(customer.getUserName());
                // The ID and the name of the selected item are the values sent in ReceiverID and
                // shown in the confirm dialog.
                memberId = String.valueOf(customer.getUserId().toString());
                memberMobile = String.valueOf(customer.getMobileNumber());
            }
        });

        binding.btnCollectCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.GENERIC_ERROR, Toast.LENGTH_SHORT).show();
                } else {
                    presenter.validateAndConfirm();
                }
            }
        });

        // Populating balance detail for DMT and RCH
        balanceView = (TextView)findViewById(R.id.txtToolbarBalance);
        // Balances come from session fields, formatted to two decimals, for example 1234.5 becomes
        // "₹ 1234.50 :  RCH". They are read once at creation and not refreshed after a collection.
        balanceView.setText("\u20B9 "+String.format("%.2f",UserSession2.rechargeBalance) +" :  RCH"
                +"\n\u20B9 "+ String.format("%.2f",UserSession2.dmtBalance)+" : DMT");


    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Goes back and then applies the custom exit animation.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getAmount() {
        return binding.editAmonut.getText().toString().trim();
    }
}
