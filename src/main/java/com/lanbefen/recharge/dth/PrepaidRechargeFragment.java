/*
 * Runs the mobile recharge form. onCreateView fills the spinner with mobile operators, starts the
 * balance and last-transaction fetches and wires the bill, offer, submit, clear, contact and
 * history buttons; the fragment then acts as the RechargeView that rechargePresenter reads and
 * calls back into. The bill and offer buttons reach the presenter only when a network check
 * passes. onRechargeDone and onPaymentDone show the plan area with progress and fetch a plan view
 * or offers, and showOffers and showFailure end that progress and open BrowsePlansActivity or
 * RofferActivity under request code 2. A result returned under code 2 fills the amount and plan
 * text, and clearFields and showSuccessDialog hide the plan area again.
 */
package com.lanbefen.recharge.dth;

import android.app.Activity;
import android.app.Dialog;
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
import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model.rOfferViewPlan.RofferActivity;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.NetworkConnectivityChecker;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.recharge.RechargeItem;
import com.lanbefen.recharge.RechargePresenter;
import com.lanbefen.recharge.RechargeView;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.FragmentPrepaidBinding;

import java.util.ArrayList;

/**
 * Created as the view or listener of RechargePresenter, DownlineLoader and
 * LastTransactionPresenterImpl, each built with this in onCreateView.
 */
public class PrepaidRechargeFragment extends Fragment implements DownlineListener,RechargeView,LastTransactionView {
    View rootView;
    DialogHelper toastHelper;
    LoadingDialog progressHelper;
    LastTransactionPresenterImpl historyPresenter;
    FragmentPrepaidBinding binding;
    /**
     * Replaced in onCreateView by the mobile list the spinner adapter is built from, so spinner
     * position 0 is its first entry.
     */
    ArrayList<RechargeItem> operators = new ArrayList<>();
    NetworkConnectivityChecker networkChecker = new NetworkConnectivityChecker();
    RechargePresenter rechargePresenter;
    DownlineCallback balanceLoader;
    /**
     * Last balances received; when several entries arrive, the last one overwrites the earlier
     * ones.
     */
    Double dmrBalance, rechargeBalance;
    ArrayTransactionAdapter historyAdapter;
    RecyclerView historyList;
    /**
     * Holds the last name produced by getOperatorName, which also copies it to
     * UserSession2.operatorName.
     */
    String selectedOperatorName = "";
    /**
     * Inflates the shared layout, creates the helpers with this fragment as their view or
     * listener, starts the balance and last-transaction fetches, hides the plan area and wires
     * every button before returning the root.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_prepaid,container,false);
        rootView =  binding.getRoot();

        toastHelper = new DialogHelper(getActivity());

        rechargePresenter = new RechargePresenter(this);

        toastHelper = new DialogHelper(getContext());
        balanceLoader = new DownlineLoader(this);
        balanceLoader.fetchBalance();
        historyPresenter = new LastTransactionPresenterImpl(this);
        progressHelper = new LoadingDialog(getContext());

        operators = new OperatorCatalog().getMobileOperators();
        // Hidden at start; onRechargeDone and onPaymentDone show it, and clearFields and
        // showSuccessDialog hide it.
        binding.planLayout.setVisibility(View.GONE);
        IconTextAdapter spinner_adapter = new IconTextAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        binding.operatorSpinner.setAdapter(spinner_adapter);


        // With no connection, shows the text in Messages.message and sends no request; otherwise
        // the presenter fetches the bill.
        binding.billButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!networkChecker.isInternetAvailable(getActivity())){
                    Toast.makeText(getActivity(),Messages.message,Toast.LENGTH_SHORT).show();
                    return;
                }
                rechargePresenter.fetchBill();

            }
        });

        // Same network gate as the bill button, then the presenter fetches offers.
        binding.offerButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!networkChecker.isInternetAvailable(getActivity())){
                    Toast.makeText(getActivity(),Messages.message,Toast.LENGTH_SHORT).show();
                    return;
                }
                rechargePresenter.fetchOffers();
            }
        });


        binding.submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exactly ten raw characters pass the number on to the presenter's balance check;
                // any other length, including empty, marks the number field. Example: an
                // 11-character entry gets the error.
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

        // Opens the phone-number picker under request code 1; if starting it throws, a toast shows
        // the exception message.
        binding.contactButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {

                    Intent intent = new Intent(Intent.ACTION_PICK,
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, 1);
                }catch (Exception e){
                    Toast.makeText(getActivity(),"Number is not format"+e.getMessage(),Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Builds a new non-cancelable dialog on each click and sets historyVisible and historyList
        // before the first fetch, so showTransactions draws into this dialog's list.
        binding.historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getContext(),R.style.transparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_lastten_history);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView closeView = (TextView) dialog.findViewById(R.id.txtClose);
                final SwipeRefreshLayout swipeView = (SwipeRefreshLayout) dialog.findViewById(R.id.swipeRefresh);
                swipeView.setColorSchemeColors(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE);
                historyList = (RecyclerView) dialog.findViewById(R.id.listView);

                historyVisible = true;
                RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
                historyList.setLayoutManager(mLayoutManager);

                historyList.setItemAnimator(new DefaultItemAnimator());
                // A pull waits 3000 ms on a Handler bound to the calling thread, then stops the
                // spinner and refetches the list.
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
                        // Cleared before dismissal, so results that arrive later are dropped by
                        // showTransactions.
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
     * Records an Answers custom event with the amount and the operator label as attributes.
     */
    private void logRecharge(String amount, String operator){
        Answers.getInstance().logCustom(new CustomEvent("Prepaid recharge")
                .putCustomAttribute("Amount",amount).putCustomAttribute("Operator",operator));
    }
    @Override
    public void onPause() {
        super.onPause();
        binding.mobileInput.setError(null);
        binding.amountInput.setError(null);
    }

    /**
     * Request code 1 is the contact pick and request code 2 is the plan or offer screen; a
     * cancelled result is ignored for both.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (resultCode != Activity.RESULT_CANCELED) {
            if (reqCode == 1) {
                Cursor phones;
                // Any result other than -1, the OK value, returns, and so does an empty result.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                phones = getActivity().managedQuery(data.getData(), null, null, null, null);
                if (!phones.moveToFirst()) {
                    return;
                }
                // Example: "+12 (345) 678-9012" strips to "123456789012", 12 digits, and the field
                // gets the last ten, "3456789012".
                String number = stripPhoneNumber(phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)));
                // keep only the last 10 digits
                if (number.length() > 10)
                    binding.mobileInput.setText(number.substring(number.length() - 10));
                else
                    binding.mobileInput.setText(number);
            } else if (reqCode == 2 && !data.equals(null)) {
                // The plan or offer screen returns the chosen amount under "amount" and its
                // description under "desc"; the description is shown after a "Plan: " prefix.
                String amount = data.getStringExtra("amount");
                String desc = data.getStringExtra("desc");
                binding.amountInput.setText(amount);
                binding.planText.setText("Plan: " + desc);
            }
        }
    }

    /**
     * Removes parentheses, hyphens, spaces and plus signs one character at a time and leaves every
     * other character in place. A null input throws at the first replace; the exception is printed
     * and null is returned.
     */
    private String stripPhoneNumber(String number) {

        try {

            number = number.replace("(", "");
            number = number.replace(")", "");
            number = number.replace("-", "");
            number = number.replace(" ", "");
            number = number.replace("+", "");

        } catch (Exception e) {

            e.printStackTrace();
        }

        return number;
    }
    @Override
    public String getMobileNumber() {
        return binding.mobileInput.getText().toString().trim();
    }

    /**
     * Hides the loading dialog first, so the progress started by the confirm dialog's Yes button
     * ends here.
     */
    @Override
    public void showMessage(String str) {
        hideProgress();
        toastHelper.showInfoDialog(str);
    }

    /**
     * Builds a new adapter for each result and sets it on the open history dialog's list;
     * historyList is only assigned when that dialog opens.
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
     * Logs the recharge, hides the plan area and clears the form, then shows a non-cancelable
     * popup whose close icon and button both dismiss it and refetch the balance.
     */
    @Override
    public void showSuccessDialog(String message) {
        logRecharge(getAmount(),binding.operatorSpinner.getSelectedItem().toString());
        binding.planLayout.setVisibility(View.GONE);
        // Must follow the log call, because clearing empties the amount field and resets the
        // spinner that the log reads.
        clearFields();
        final Dialog dialog = new Dialog(getContext());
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
     * Stores the response in OperatorCatalog's shared static operators field, then calls
     * onPlanType, which is empty here.
     */
    @Override
    public void storePlans(ArrayList<Object> response) {
        OperatorCatalog.operators = response;
        onPlanType("Mobile");
    }



    @Override
    public void showMobileError() {
        binding.mobileInput.setError("Please enter valid mobile number");
        binding.mobileInput.requestFocus();
    }

    /**
     * Hides progress, then passes the response string to RofferActivity under "rofferPojos"; that
     * screen's pick returns through request code 2 in onActivityResult.
     */
    @Override
    public void showFailure(String response) {
        // progressHelper is only assigned in onCreateView, hence the null check.
        if (progressHelper != null){
            progressHelper.dismiss();
        }

        Log.i("rofferPojos",response);
        Intent mIntent = new Intent(getContext(), RofferActivity.class);

        Bundle bundle = new Bundle();

        bundle.putString("rofferPojos",response);

        mIntent.putExtras(bundle);

        startActivityForResult(mIntent, 2);
    }

    /**
     * For each entry, copies the current and DMR balances into the fields and UserSession2, then
     * asks MainActivity to redraw its balance text. A failed cast or a null activity throws; the
     * exception is printed and the loop continues.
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

    /**
     * Hides the progress shown by onRechargeDone and opens BrowsePlansActivity with the response
     * under "plansResponse" and "Mobile" under "btnClick"; the chosen plan returns under request
     * code 2.
     */
    @Override
    public void showOffers(String response) {

        if (progressHelper != null){
            progressHelper.dismiss();
        }

        Log.i("respo",response);
        Intent mIntent = new Intent(getContext(), BrowsePlansActivity.class);

        Bundle bundle = new Bundle();

        bundle.putString("plansResponse",response);
        bundle.putString("btnClick","Mobile");

        mIntent.putExtras(bundle);

        startActivityForResult(mIntent, 2);
    }

    @Override

    public Integer getOperatorPosition() {
        return binding.operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showDetails(String error) {

    }

    /**
     * Shows the message only; showOperatorSelectError also moves focus to the spinner.
     */
    @Override
    public void showOperatorError() {
        toastHelper.showInfoDialog("Please select operator");
    }
    /**
     * Empty here; storePlans still calls it with "Mobile".
     */
    public void onPlanType(String type){

    }

    /**
     * Shows the number and amount for review. Yes submits and shows progress, No clears the form,
     * and the close icon only dismisses, which keeps the inputs.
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
     * The cast holds because the spinner adapter is built from the RechargeItem list.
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

    /**
     * Shows the plan area and fetches the plan view, leaving progress visible until
     * showOffers dismisses it.
     */
    @Override
    public void onRechargeDone() {
        binding.planLayout.setVisibility(View.VISIBLE);

        progressHelper.show();
        rechargePresenter.fetchViewPlan();

    }

    @Override
    public void showOperatorSelectError() {
        toastHelper.showInfoDialog("Please select operator");
        binding.operatorSpinner.requestFocus();
    }

    /**
     * Gives the same spinner index as getOperatorPosition.
     */
    @Override
    public Integer getOperatorIndex() {
        return binding.operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void onRechargeFailed() {

    }

    /**
     * Shows the plan area and fetches offers, leaving progress visible until showFailure
     * dismisses it.
     */
    @Override
    public void onPaymentDone() {
        binding.planLayout.setVisibility(View.VISIBLE);

        progressHelper.show();
        rechargePresenter.fetchROffer();
    }
    /**
     * True only while the history dialog is open; showTransactions reads it before touching
     * historyList.
     */
    Boolean historyVisible = false;
    /**
     * Also hides the plan area and blanks its text, so a plan picked earlier does not carry over
     * to the next recharge.
     */
    public void clearFields() {

        binding.mobileInput.setText("");
        binding.amountInput.setText("");
        binding.operatorSpinner.setSelection(0);
        binding.mobileInput.requestFocus();
        binding.planLayout.setVisibility(View.GONE);
        binding.planText.setText("");
    }

    /**
     * Constant the presenter reads as this screen's service type.
     */
    @Override
    public String getServiceType() {
        return "1";
    }

    /**
     * Maps the selected item's name to a display name. Each of several two-label pairs collapses
     * to one shared name, three single labels change only their casing, and any other name passes
     * through unchanged. The result is stored in selectedOperatorName and
     * UserSession2.operatorName before it is returned.
     */
    @Override
    public String getOperatorName() {
        RechargeItem item = ((RechargeItem) binding.operatorSpinner.getSelectedItem());

        Log.i("selected Operator",binding.operatorSpinner.getSelectedItem().toString());

        // Matching uses equals, so it is exact and case-sensitive; a label with other spacing or
        // casing falls through to the final branch.
        if (item.getName().equals("BSNL STV") || item.getName().equals("BSNL TOPUP")){
            selectedOperatorName = "BSNL";

        }else if (item.getName().equals("TATA DOCOMO")||item.getName().equals("DOCOMO SPECIAL")){
            selectedOperatorName = "Tata Docomo";

        }else if (item.getName().equals("TELENOR TOPUP") || item.getName().equals("TELENOR STV")){

            selectedOperatorName = "Telenor";
        }else if (item.getName().equals("INDICOM/VIRGIN/T24")|| item.getName().equals("MTNL MUMBAI")){

            selectedOperatorName = "Tata Indicome";
        }
        else if (item.getName().equals("VODAFONE")){
            selectedOperatorName = "Vodafone";

        }else if (item.getName().equals("AIRTEL")){

            selectedOperatorName = "Airtel";
        }


        else if (item.getName().equals("IDEA")){

            selectedOperatorName = "Idea";
        }


        else{

            // An unmatched name is used exactly as the spinner item gives it.
            selectedOperatorName = item.getName();
        }

        UserSession2.operatorName = selectedOperatorName;
        return selectedOperatorName;
    }
}
