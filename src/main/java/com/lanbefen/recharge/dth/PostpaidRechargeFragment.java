/*
 * Drives a bill-payment form inside the shared prepaid layout. onCreateView builds the presenters,
 * balance loader and dialogs, fills the operator spinner with the postpaid list and wires the
 * buttons; the fragment then acts as the RechargeView that rechargePresenter reads inputs from and
 * calls back into. A submit with exactly ten characters in the number field hands off to
 * rechargePresenter.checkBalance, and the confirm dialog's Yes button submits the payment and
 * shows progress, which showMessage hides. The history dialog shares the historyVisible flag and
 * historyList field with showTransactions, which draws only while that dialog is open. Balance
 * callbacks copy figures into UserSession2 and ask MainActivity to refresh its balance text.
 */
package com.lanbefen.recharge.dth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.lanbefen.MainActivity;
import com.lanbefen.adapter.ArrayTransactionAdapter;
import com.lanbefen.adapter.IconTextAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.NetworkConnectivityChecker;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.recharge.RechargeItem;
import com.lanbefen.recharge.RechargePresenter;
import com.lanbefen.recharge.RechargeView;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.FragmentPrepaidBinding;

import java.util.ArrayList;

/**
 * Postpaid bill-payment screen. It reuses the prepaid layout and hides the bill, offer and plan
 * controls. It reports service type "4" to the presenter; a picked contact fills the number as on
 * the prepaid screen.
 */
public class PostpaidRechargeFragment extends Fragment implements DownlineListener,RechargeView,LastTransactionView {
    /**
     * Shows info dialogs for presenter messages and operator errors; it is created in
     * onCreateView, so it is null until the view has been built.
     */
    DialogHelper toastHelper;
    LoadingDialog progressHelper;
    /**
     * Fetches the recent-transaction list, which comes back through showTransactions.
     */
    LastTransactionPresenterImpl historyPresenter;
    /**
     * Replaced in onCreateView by the postpaid list that the spinner adapter is built from, so
     * spinner position 0, which clearFields selects, is this list's first entry.
     */
    ArrayList<RechargeItem> operators = new ArrayList<>();
    /**
     * Fetches balances that arrive in onDownlineLoaded; it runs once when the view is built and
     * again whenever either success-dialog control closes that dialog.
     */
    DownlineCallback balanceLoader;
    /**
     * Last balances received; when onDownlineLoaded gets several entries, the last one overwrites
     * the earlier ones.
     */
    Double dmrBalance, rechargeBalance;
    View rootView;
    FragmentPrepaidBinding binding;
    ArrayTransactionAdapter historyAdapter;
    RecyclerView historyList;
    RechargePresenter rechargePresenter;
    /**
     * Captured in onCreateView and used to build the success and history dialogs, so those dialogs
     * depend on the view having been created first.
     */
    Context context;
    NetworkConnectivityChecker networkChecker =new NetworkConnectivityChecker();
    /**
     * True only while the history dialog is open; showTransactions drops results while it is
     * false, so a fetch that finishes after closing never reaches the closed dialog's list.
     */
    Boolean historyVisible = false;

    /**
     * Records an Answers custom event with the amount and the operator label as attributes.
     */
    private void logRecharge(String amount,String oprator){

        Answers.getInstance().logCustom(new CustomEvent("Postpaid recharge")
                .putCustomAttribute("Amount",amount).putCustomAttribute("Operator",oprator));
    }

    /**
     * Acts only on the contact pick started with request code 1 and an OK result; data.getData()
     * points at the chosen phone row, and only the first cursor row is read.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 1 && resultCode == Activity.RESULT_OK) {
            Cursor phones = getActivity().managedQuery(data.getData(), null, null, null, null);
            if (phones.moveToFirst()) {
                // formatting characters go, then the last 10 digits stay
                String number = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("[()\\- +]", "");
                // Example: "+12 (345) 678-9012" strips to "123456789012", 12 digits, so
                // substring(2) keeps "3456789012"; a number of ten digits or fewer is used whole.
                binding.mobileInput.setText(number.length() > 10 ? number.substring(number.length() - 10) : number);
            }
        }
    }

    /**
     * The presenter reads the number trimmed, while the submit button's length check counts the
     * raw field text.
     */
    @Override
    public String getMobileNumber() {
        return binding.mobileInput.getText().toString().trim();
    }

    /**
     * Hides the loading dialog first, so the progress started by the confirm dialog's Yes button
     * ends when the presenter reports back here.
     */
    @Override
    public void showMessage(String str) {
        hideProgress();

        toastHelper.showInfoDialog(str);

    }

    /**
     * Builds a new adapter for each result and sets it on the list of the open history dialog;
     * historyList is only assigned when that dialog opens, which the historyVisible check covers.
     */
    @Override
    public void showTransactions(ArrayList<BillTransaction> array) {

        if(!historyVisible)return;
        historyAdapter = new ArrayTransactionAdapter(getContext(),array);
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public String getAmount() {
        return binding.amountInput.getText().toString().trim();
    }

    /**
     * Shows a non-cancelable popup that can only close through its close icon or button; both also
     * refetch the balance so the new figure reaches onDownlineLoaded.
     */
    @Override
    public void showSuccessDialog(String message) {
        logRecharge(getAmount(),binding.operatorSpinner.getSelectedItem().toString());
        // Must come after the log call, because clearing empties the amount field and resets the
        // spinner to position 0.
        clearFields();
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);
        ImageView btnClose = (ImageView)dialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                balanceLoader.fetchBalance();
            }
        });
        Button btnDone = (Button) dialog.findViewById(R.id.btn_dialog);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                balanceLoader.fetchBalance();
            }
        });
        dialog.show();


    }

    /**
     * Stores the response in OperatorCatalog's static operators field, which every reader of that
     * class shares, then calls onPlanType, which is empty on this screen.
     */
    @Override
    public void storePlans(ArrayList<Object> response) {
        OperatorCatalog.operators = response;
        onPlanType("Postpaid");
    }

    @Override
    public void showMobileError() {
        binding.mobileInput.setError("Please enter valid mobile number");
        binding.mobileInput.requestFocus();
    }

    /**
     * Left empty here; the prepaid screen uses this callback to open its offer screen.
     */
    @Override
    public void showFailure(String response) {
    }

    /**
     * For each entry, copies the current and DMR balances into the fields and UserSession2, then
     * asks MainActivity to redraw its balance text. An exception, such as a ClassCastException
     * when the host is not MainActivity or a NullPointerException when getActivity() returns null,
     * is printed and the loop moves on.
     */
    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balanceInfo) {
        for (BalanceInfo info : balanceInfo) {

            try {
                rechargeBalance = info.getCurrentBalance();
                dmrBalance = info.getDmrBalance();


                UserSession2.rechargeBalance = info.getCurrentBalance();
                UserSession2.dmtBalance = info.getDmrBalance();
                ((MainActivity)getActivity()).updateBalanceText();
            }catch (Exception e){

                e.printStackTrace();
            }

        }
    }

    @Override
    public void showAmountError() {
        binding.amountInput.setError("Please enter valid amount");
        binding.amountInput.requestFocus();
    }

    @Override
    public void showOffers(String response) {

    }

    /**
     * Spinner index of the chosen operator, read by the presenter.
     */
    @Override
    public Integer getOperatorPosition() {
        return binding.operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showDetails(String error) {

    }

    @Override
    public void showOperatorError() {
        toastHelper.showInfoDialog("Please select operator");
        binding.operatorSpinner.requestFocus();
    }

    /**
     * Empty on this screen; storePlans still calls it with "Postpaid".
     */
    public void onPlanType(String type){

    }

    /**
     * Shows the number and amount for review. Yes submits and shows progress, No clears the form,
     * and the close icon only dismisses, which leaves the inputs in place. Example: number
     * 9876543210 and amount 299 display "Number: 9876543210" and "Amount: 299" on two lines.
     */
    @Override
    public void showConfirmDialog() {
        final Dialog dialog = new Dialog(getContext(),R.style.transparentBackground);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        String message = String.format("Number: %s\nAmount: %s",getMobileNumber(),getAmount());
        text.setText(message);

        Button btnYes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        ImageView btnClose = (ImageView)dialog.findViewById(R.id.btnClose);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission starts before the dialog goes and progress appears; showMessage hides
                // that progress later.
                rechargePresenter.submitRecharge();
                dialog.dismiss();
                showProgress();
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFields();
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The cast holds because the spinner adapter is built from the RechargeItem list set in
     * onCreateView.
     */
    @Override
    public String getOperatorCode() {
        return ((RechargeItem)binding.operatorSpinner.getSelectedItem()).getCode();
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
    public void onRechargeDone() {

    }

    @Override
    public void showOperatorSelectError() {
        toastHelper.showInfoDialog("Please select operator");
        binding.operatorSpinner.requestFocus();
    }

    /**
     * Returns null here, while getOperatorPosition gives the spinner index.
     */
    @Override
    public Integer getOperatorIndex() {
        return null;
    }

    @Override
    public void onRechargeFailed() {
    }

    @Override
    public void onPaymentDone() {
    }

    /**
     * Inflates the shared prepaid layout, creates the helpers with this fragment as their view or
     * listener, starts the balance and last-transaction fetches, and only then wires the
     * listeners.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid,container,false);
        rootView =  binding.getRoot();
        rechargePresenter = new RechargePresenter(this);
        binding.billButton.setVisibility(View.GONE);
        binding.offerButton.setVisibility(View.GONE);
        toastHelper = new DialogHelper(getContext());
        balanceLoader = new DownlineLoader(this);
        historyPresenter = new LastTransactionPresenterImpl(this);
        balanceLoader.fetchBalance();



        // IconTextAdapter draws each postpaid entry with spinner_layout and its txt view.
        operators = new OperatorCatalog().getPostpaidOperators();
        IconTextAdapter spinner_adapter = new IconTextAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.operatorSpinner.setAdapter(spinner_adapter);
        context = getContext();


        progressHelper =new LoadingDialog(getContext());
        rechargePresenter.fetchLastTransaction();
        binding.billButton.setVisibility(View.GONE);
        binding.offerButton.setVisibility(View.GONE);
        // This screen's onRechargeDone and onPaymentDone are empty, so nothing shows the plan area
        // again once it is hidden.
        binding.planLayout.setVisibility(View.GONE);

        binding.submitButton.setText(R.string.payment);

        binding.submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Exactly ten raw characters pass the number on to the presenter's balance check;
                // any other length, including an empty field, marks the number field instead.
                // Example: "987654321" has nine characters and gets the error.
                if (binding.mobileInput.getText().toString().length() == 10){

                    rechargePresenter.checkBalance();


                }else {
                    showMobileError();
                }

            }
        });

        binding.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clearFields();
            }
        });

        // Moves focus to the amount once the number reaches ten characters, whether it was typed
        // or filled from a picked contact.
        binding.mobileInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.mobileInput.getText().toString().length() == 10){
                    binding.amountInput.requestFocus();

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the phone-number picker; if starting it throws, a toast shows the exception
        // message.
        binding.contactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    // Request code 1 is handled in onActivityResult, as on the prepaid screen.
                    startActivityForResult(intent, 1);
                }catch (Exception e){
                    Toast.makeText(getActivity(),"Number is not format"+e.getMessage(),Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Builds a new non-cancelable dialog on each click; it sets historyVisible and points
        // historyList at this dialog's list before the first fetch, so showTransactions can draw
        // into it.
        binding.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context,R.style.transparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_lastten_history);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView closeView = (TextView) dialog.findViewById(R.id.txtClose);
                final SwipeRefreshLayout swipeView = (SwipeRefreshLayout) dialog.findViewById(R.id.swipeRefresh);
                swipeView.setColorSchemeColors(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE);
                historyList = (RecyclerView) dialog.findViewById(R.id.listView);

                historyVisible = true;
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(context);
                historyList.setLayoutManager(mLayoutManager);

                historyList.setItemAnimator(new DefaultItemAnimator());
                // A pull waits 3000 ms on a Handler bound to the calling thread, then stops the
                // spinner and refetches; the result arrives in showTransactions.
                swipeView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeView.setRefreshing(true);
                        Log.d("Swipe", "Refreshing Number");
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                swipeView.setRefreshing(false);
                                historyPresenter.fetchTransactions();
                            }
                        }, 3000);
                    }
                });
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before the dialog is dismissed, so any result that arrives later
                        // is dropped by showTransactions.
                        historyVisible = false;
                        dialog.dismiss();
                    }
                });
                historyPresenter.fetchTransactions();
                dialog.show();
            }
        });

        return rootView;
    }

    /**
     * Clears the field errors so they are no longer shown when the screen comes back.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.mobileInput.setError(null);
        binding.amountInput.setError(null);
    }

    /**
     * Empties both inputs, selects the first operator and returns focus to the number field.
     */
    public void clearFields() {

        binding.mobileInput.setText("");
        binding.amountInput.setText("");
        binding.operatorSpinner.setSelection(0);
        binding.mobileInput.requestFocus();
    }

    /**
     * Constant the presenter reads as this screen's service type.
     */
    @Override
    public String getServiceType() {
        return "4";
    }

    /**
     * Uses the selected item's toString as the name without mapping it, unlike the prepaid screen.
     */
    @Override
    public String getOperatorName() {
        return binding.operatorSpinner.getSelectedItem().toString();
    }
}
