/*
 * Fragment backing the DTH recharge screen: it validates the number, operator and amount fields,
 * then hands off to RechargePresenter, which is given this fragment as its RechargeView and is
 * answered through callbacks such as showConfirmDialog, onRechargeDone, showMessage and
 * showSuccessDialog. It also shows the account balance through DownlineLoader and a
 * last-transactions dialog through LastTransactionPresenterImpl. It opens a plan browser whose
 * chosen amount and plan come back through onActivityResult. The binding, loader, presenters and
 * cached context are all created in onCreateView, so every callback and click handler depends on
 * that having run first.
 */
package com.lanbefen.recharge.dth;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.MainActivity;
import com.lanbefen.adapter.ArrayTransactionAdapter;
import com.lanbefen.adapter.IconTextAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.model2.OperatorRecords;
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
import in.co.galnolio.databinding.FragmentDthBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for three collaborators at once: recharge, last-transaction history and balance
 * loading, each of which reports back through the matching interface methods below.
 */
public class DthRechargeFragment extends Fragment implements RechargeView, LastTransactionView,DownlineListener {


    /**
     * Built in onCreateView with this fragment as its view, so a new presenter exists for each
     * created view.
     */
    RechargePresenter presenter;



    Context context;
    /**
     * Gate for showTransactions: it is set true when the history dialog opens and false when it is
     * closed, so results that arrive for a closed dialog are dropped.
     */
    Boolean historyOpen=false;
    /**
     * Points at the list inside the most recently opened history dialog and is reassigned on each
     * open, so showTransactions always fills the current dialog.
     */
    RecyclerView recyclerView;
    LastTransactionPresenterImpl lastTransactionPresenter;

    /**
     * Replaced in onCreateView by the catalog's DTH list before the spinner adapter is built; the
     * recharge check treats position 0 as "nothing chosen".
     */
    ArrayList<RechargeItem> operators=new ArrayList<>();
    ArrayTransactionAdapter lastTransactionAdapter;
    LoadingDialog loader;
    DialogHelper toastHelper;

    FragmentDthBinding binding;
    View rootView;

    NetworkConnectivityChecker connectionChecker=new NetworkConnectivityChecker();

    /**
     * Balance is fetched once when the view is created and again after the success dialog is
     * closed; results arrive in onDownlineLoaded.
     */
    DownlineCallback balanceLoader;


    public DthRechargeFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dth, container, false);
        rootView = binding.getRoot();
        presenter = new  RechargePresenter(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);
        toastHelper=new DialogHelper(getContext());
        balanceLoader = new DownlineLoader(this);
        // The balance request starts before the rest of the view is set up; onDownlineLoaded later
        // casts the host activity to MainActivity to refresh its balance text.
        balanceLoader.fetchBalance();

        binding.progressLayout.setVisibility(View.GONE);
        // The list must be in place before the IconTextAdapter below is created, since that
        // adapter receives this list.
        operators=new OperatorCatalog().getDthOperators();
        loader = new LoadingDialog(getContext());
        // Cached so the click handlers and showSuccessDialog can build dialogs without calling
        // getContext again.
        context=getContext();

        IconTextAdapter operatorAdapter = new IconTextAdapter(getActivity(),R.layout.dth_spinner_layout,R.id.txt,operators );
        binding.operatorSpinner.setAdapter(operatorAdapter);


        binding.offersButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offers and details both stop early with a toast when offline; neither shows the
                // loader here, and showOffers/showDetails dismiss it only if one exists.
                if (!connectionChecker.isInternetAvailable(getActivity())) {
                    Toast.makeText(getActivity(), Messages.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.fetchOffers();
            }
        });

        binding.detailsButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connectionChecker.isInternetAvailable(getActivity())) {
                    Toast.makeText(getActivity(), Messages.message, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.fetchDetails();
            }
        });

        binding.lastTenButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // A new dialog is built on every tap; because it is not cancelable, only the close
                // text can dismiss it, which keeps historyOpen in step with what is on screen.
                final Dialog dialog = new Dialog(context,R.style.transparentBackground);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_lastten_history);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView close = (TextView) dialog.findViewById(R.id.txtClose);

                final SwipeRefreshLayout refreshLayout=(SwipeRefreshLayout)dialog.findViewById(R.id.swipeRefresh);

                refreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE);


                recyclerView=(RecyclerView)dialog.findViewById(R.id.listView);

                // Set before fetchTransactions is called below, so that its result passes the
                // historyOpen check in showTransactions.
                historyOpen=true;

                LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(mLayoutManager);
                recyclerView.setItemAnimator(new DefaultItemAnimator());



// SWIPE TO REFRESH
                refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        refreshLayout.setRefreshing(true);

                        Log.d("Swipe", "Refreshing Number");
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // After a fixed 3000 ms delay the spinner is stopped first and
                                // then the list is fetched again, so the spinner disappears before
                                // the new data arrives.
                                refreshLayout.setRefreshing(false);
                                lastTransactionPresenter.fetchTransactions();


                            }
                        }, 3000);
                    }
                });

//   CLOSE HISTORY TRANSACTION
                close.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cleared before dismissing so any later transaction result is ignored
                        // rather than set on this closed dialog's list.
                        historyOpen=false;
                        dialog.dismiss();
                    }
                });

                // The fetch starts before the dialog is shown, and the list fills whenever
                // showTransactions is called back.
                lastTransactionPresenter.fetchTransactions();
                dialog.show();



            }
        });


        binding.rechargeButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!connectionChecker.isInternetAvailable(getActivity())) {
                    Toast.makeText(getActivity(), Messages.message, Toast.LENGTH_SHORT).show();
                    return;
                }


                // The number only needs a trimmed length of at least 3, so "12" is rejected and
                // "123" passes; the checks run in order and the first failure shows its error and
                // stops the tap.
                if (binding.numberEdit.getText().toString().trim().isEmpty() || binding.numberEdit.getText().toString().trim().length() < 3) {

                    showMobileError();
                    return;
                }
                // Position 0 is the spinner's "nothing chosen" slot, so the first operator entry
                // can never be submitted.
                if (binding.operatorSpinner.getSelectedItemPosition() == 0) {

                    showOperatorError();
                    return;
                }
                // Only blankness is checked here: "   " fails after trimming, while any other
                // text, such as "50", passes.
                if (binding.amountEdit.getText().toString().trim().isEmpty() || binding.amountEdit.getText().toString().trim().length() <= 0) {
                    showAmountError();
                    return;
                }

                // Reached only after every check above has passed; what follows the balance check
                // is decided by the presenter through this view's callbacks.
                presenter.checkBalance();

            }
        });
        binding.resetButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });

        return rootView;
    }
    @Override
    public void showOperatorError() {

        toastHelper.showInfoDialog("Please select operator");
        binding.operatorSpinner.requestFocus();

    }


    @Override
    public void onPause() {
        super.onPause();

        // Clearing the field errors stops stale error markers from showing when the screen
        // resumes.
        binding.numberEdit.setError(null);
        binding.amountEdit.setError(null);
    }
    @Override
    public void showTransactions(ArrayList<BillTransaction> transactions) {

        // A late result after the dialog closed is dropped here, since recyclerView still refers
        // to the closed dialog's list.
        if(!historyOpen)
            return;

        // Each result builds a fresh adapter, replacing the whole list rather than appending to
        // it.
        lastTransactionAdapter=new ArrayTransactionAdapter(getContext(),transactions);
        recyclerView.setAdapter(lastTransactionAdapter);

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
    public void onRechargeFailed() {
        // The loader is shown and stays up until hideProgress, showMessage or
        // showOffers/showDetails dismiss it.
        loader.show();
        presenter.fetchViewInfo();
    }

    @Override
    public void showMessage(String message) {
        Log.i("Error" ,message )  ;

        // Hiding the loader first means any message, error or otherwise, ends the waiting state
        // started by showProgress.
        hideProgress();
        toastHelper.showInfoDialog(message);
    }

    @Override
    public void showSuccessDialog(String message) {

        // The event is logged before resetForm, because resetForm clears the amount and returns
        // the spinner to position 0, which would log an empty amount and the placeholder operator.
        logRechargeEvent(getAmount(),binding.operatorSpinner.getSelectedItem().toString());

        binding.progressLayout.setVisibility(View.GONE);

        resetForm();
        final Dialog myDialog=new Dialog(context);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        myDialog.setCancelable(false);
        myDialog.setContentView(R.layout.custome_pops);
        TextView dialog_msg = (TextView) myDialog.findViewById(R.id.text_dialog);
        dialog_msg.setText(message);

        ImageView close = (ImageView) myDialog.findViewById(R.id.btnClose);

        close.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // Both ways of closing the success dialog refetch the balance, so the header
                // reflects the amount just spent.
                balanceLoader.fetchBalance();

            }
        });

        Button dialog_btn = (Button) myDialog.findViewById(R.id.btn_dialog);

        dialog_btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                balanceLoader.fetchBalance();
            }
        });

        myDialog.show();


    }

    public void resetForm()
    {
        binding.numberEdit.setText("");
        binding.amountEdit.setText("");
        // Returning to position 0 means the next recharge fails the operator check until an
        // operator is picked again.
        binding.operatorSpinner.setSelection(0);
        binding.numberEdit.requestFocus();
        binding.progressLayout.setVisibility(View.GONE);
        // Cleared together with the amount because onActivityResult fills both from the chosen
        // plan.
        binding.planText.setText("");

    }

    @Override
    public void showConfirmDialog() {
        final Dialog myDialog=  new Dialog(getContext(),R.style.transparentBackground);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setCancelable(false);
        myDialog.setContentView(R.layout.warning_dialog);
        TextView dialog_msg = (TextView) myDialog.findViewById(R.id.text_dialog);
        // Shows the trimmed values the presenter will read, for example "Number: 12345" and
        // "Amount: 300" on two lines.
        dialog_msg.setText(String.format("Number: %s\nAmount: %s",getMobileNumber(),getAmount())
        );

        Button dialog_btn   = (Button) myDialog.findViewById(R.id.btn_dialog);
        Button btnNo        = (Button)myDialog.findViewById(R.id.btnNo);
        ImageView img       = (ImageView)myDialog.findViewById(R.id.btnClose);

        // Submits first, then closes the dialog and shows the loader. showMessage or
        // showSuccessDialog hides the loader or replaces the screen later.
        dialog_btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitRecharge();
                myDialog.dismiss();
                showProgress();
            }
        });
        btnNo.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "No" clears the whole form, while the close icon below only dismisses and keeps
                // the entered values.
                resetForm();
                myDialog.dismiss();
            }
        });


        img.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }




    @Override
    public void showMobileError() {
        binding.numberEdit.setError("Please enter valid DTH number");
        binding.numberEdit.requestFocus();
    }


    @Override
    public void showAmountError() {

        binding.amountEdit.setError("Please enter valid amount");
        binding.amountEdit.requestFocus();

    }


    /**
     * Last balances received in onDownlineLoaded; the same values are also copied into the static
     * UserSession2 fields for other screens.
     */
    Double rechargeBalance;
    Double dmrBalance;

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> info) {
        // Each entry overwrites the previous one, so with several entries the last one wins; a
        // failure for one entry, such as a cast or null error from getActivity after detach, is
        // caught and the loop continues.
        for(BalanceInfo dinfo : info)
        {
            try{

                rechargeBalance = dinfo.getCurrentBalance();
                dmrBalance = dinfo.getDmrBalance();

                UserSession2.rechargeBalance = dinfo.getCurrentBalance();
                UserSession2.dmtBalance =dinfo.getDmrBalance();

                ((MainActivity)getActivity()).updateBalanceText();
            }catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }



    @Override
    public void storePlans(ArrayList<Object> info) {
        // The list is stored in a static field on OperatorCatalog, so it is shared by every
        // instance that reads that field.
        OperatorCatalog.operators=info;
        onProductSelected("Dth");

    }

    @Override
    public void showFailure(String message) {

    }

    @Override
    public void onPaymentDone() {

    }

    public void onProductSelected(String category){
    }

    @Override
    public String getMobileNumber() {

        return binding.numberEdit.getText().toString().trim();
    }

    @Override
    public String getAmount() {
        return binding.amountEdit.getText().toString().trim();
    }

    @Override
    public String getOperatorName() {
        // The cast holds because the spinner's adapter was built from RechargeItem objects in
        // onCreateView.
        RechargeItem operator= (RechargeItem) binding.operatorSpinner.getSelectedItem();

        String operatorName;
        // One operator's display name is mapped to a shorter name; every other name is returned as
        // is.
        if(operator.getName().equals("Videocon D2H")){
            operatorName="Videocon";
        }
        else{

            operatorName=operator.getName();
        }
        // Calling this getter also writes the chosen name into UserSession2, so reading the
        // operator updates session state as a side effect.
        UserSession2.operatorName=operatorName;

        return operatorName;
    }

    @Override
    public Integer getOperatorPosition() {

        // Returns the same spinner position as getOperatorIndex; both include the placeholder at
        // 0.
        return binding.operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showOperatorSelectError() {


        toastHelper.showInfoDialog("Please select operator");
        binding.operatorSpinner.requestFocus();

    }
    @Override
    public String getOperatorCode() {

        RechargeItem operatorObj = (RechargeItem) binding.operatorSpinner.getSelectedItem();
        return operatorObj.getCode();

    }

    @Override
    public String getServiceType() {
        // Fixed value returned regardless of form state.
        return "2";
    }

    @Override
    public Integer getOperatorIndex() {
        return binding.operatorSpinner.getSelectedItemPosition();
    }

    @Override
    public void showOffers(String response) {


        if(loader!=null)
        loader.dismiss();
         Log.i("response",response);
        // The raw response is passed on unparsed along with a "DTH" tag; the pick comes back
        // through onActivityResult under request code 3.
        Intent intent= new Intent(getContext(), BrowsePlansActivity.class);
        Bundle bundle =new Bundle();
        bundle.putString("plansResponse" ,response);
        bundle.putString("btnClick","DTH");

        intent.putExtras(bundle);
        startActivityForResult(intent, 3);


    }

    @Override
    public void showDetails(String response) {


        if(loader!=null)
        loader.dismiss();

        Gson gson=new Gson();

        Log.i("record", "indialog");
        Log.i("response",response);
        Type type = new TypeToken<ArrayList<OperatorRecords>>(){}.getType();
         // The response is read as a JSON array of OperatorRecords, and only its first element and
         // that element's first record are used. At least one of each is expected, since get(0)
         // runs outside the try block.
         List<OperatorRecords> records= gson.fromJson(response, type);
        List<OperatorRecords.RecordItem> recordItem=records.get(0).getRecords();

       // Because && binds tighter than ||, this reads as (no operator and status 0) or (blank
       // customer name and no record status); for example a blank name with a non-null record
       // status still opens the details dialog.
       if ((records.get(0).getOperator() == null  &&  records.get(0).getStatus()==0)
               || (recordItem.get(0).getCustomerName()==null || recordItem.get(0).getCustomerName().equals(""))
               && recordItem.get(0).getStatus()==null)
       {
           toastHelper.showInfoDialog("Please check DTH number");
           return;

        }
        Log.i("record", recordItem.toString());
        final Dialog myDialog = new Dialog(getContext(),R.style.transparentBackgroundDialog);
        myDialog.setCancelable(false);
        myDialog.setContentView(R.layout.custominfo_dialog);
        final TextView customer=(TextView) myDialog.findViewById(R.id.txtCustomerName);
        final TextView Status=(TextView) myDialog.findViewById(R.id.txtStatus);
        final TextView PlanName=(TextView) myDialog.findViewById(R.id.txtPlanName);
        final TextView Balance=(TextView) myDialog.findViewById(R.id.txtBalance);
        final TextView MonthlyRecharge=(TextView) myDialog.findViewById(R.id.txtMonthlyRechargePack);
        final TextView NextRechargeDate=(TextView) myDialog.findViewById(R.id.txtNextRechargeDate);
        TextView iconClickMe=(TextView)myDialog.findViewById(R.id.txtIconClickMe);


        iconClickMe.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // infoToggle is a field shared by every details dialog, so the OK button resets it
                // to 0, which makes the next dialog's first tap set it to 1 and show the plan.
                if(infoToggle==0) {
                    infoToggle=1;
                    PlanName.setVisibility(View.VISIBLE);
                }
                else {
                    infoToggle=0;
                    PlanName.setVisibility(View.GONE);
                }
            }
        });
        final Button Btn=(Button)myDialog.findViewById(R.id.btnOK);

        Btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                infoToggle=0;
                myDialog.dismiss();

            }});
        // The dialog is shown before its texts are filled; if a setter throws, the catch leaves
        // the remaining fields as they were.
        myDialog.show();

        try {
            customer.setText(recordItem.get(0).getCustomerName());
            Balance.setText(recordItem.get(0).getBalance());
            NextRechargeDate.setText(recordItem.get(0).getNextRechargeDate());

                PlanName.setText(recordItem.get(0).getPlan());
                // Status ends up showing the record's status, because the later setText call
                // replaces this plan text.
                Status.setText(recordItem.get(0).getPlan());

            MonthlyRecharge.setText(recordItem.get(0).getMonthlyRecharge());
            Status.setText(recordItem.get(0).getStatus());

            Log.i("status",recordItem.get(0).getStatus());


        }catch (Exception e)
        {
            e.printStackTrace();
        }}


    @Override
    public void onRechargeDone() {

        // The progress layout stays visible until resetForm or showSuccessDialog hides it.
        binding.progressLayout.setVisibility(View.VISIBLE);
        // The progress layout and loader stay up while plan details are fetched; showSuccessDialog
        // or resetForm hides the layout.
        loader.show();
        presenter.fetchPlanDetails();
    }
    /**
     * 0 means the plan name was last hidden by a tap, 1 means shown.
     */
    int infoToggle=0;

    private void logRechargeEvent(String amount , String operator)
    {
        // Sends an analytics custom event carrying the amount and the spinner item's text as
        // attributes.
        CustomEvent event1=new CustomEvent("DTH recharge");
        event1.putCustomAttribute("Amount",amount);
        event1.putCustomAttribute("Operator",operator);
        Answers.getInstance().logCustom(event1);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled plan browser leaves the form untouched.
        if(resultCode!=Activity.RESULT_CANCELED){
            // Request code 3 matches the startActivityForResult call in showOffers. Only that
            // result is handled here.
            if(requestCode==3 ){
                if(!data.equals(null)){
                    // The "amount" and "desc" extras from the plan browser fill the form; for
                    // example desc "30 days" is shown as "Plan: 30 days".
                    String amount = data.getStringExtra("amount");
                    String plan = data.getStringExtra("desc");

                    binding.amountEdit.setText(amount);
                    binding.planText.setText("Plan: "+plan);
                }
            }
        }

    }
}
