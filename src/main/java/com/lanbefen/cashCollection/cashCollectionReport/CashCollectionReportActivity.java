/*
 * Runs the cash collection report screen, where the user picks a report type, an optional downline
 * member and a date range, and then hands validation and the request to a
 * CashCollectionReportPresenter. The presenter reads the chosen ids and date texts back through
 * the view getters and answers through showDownline, showReport, showMessage and showError.
 * showReport, showMessage and showError each dismiss the loading dialog that submitReport opened.
 * The member choice is kept in fields, and the report type in UserSession2.reportFor, which the
 * presenter reads when validating and building the request. Date order is checked here on integer
 * day, month and year fields before the presenter checks that the fields are filled.
 */
package com.lanbefen.cashCollection.cashCollectionReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.AutoCompleteAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.CashCollectionBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CashCollectionReportActivity extends AppCompatActivity implements CashCollectionReportView {
    /**
     * receiverId is the id sent with the request, while selectedUserId is only checked by the
     * presenter to see that a member was chosen. Both start empty, so validation asks for a member
     * until one is picked or the own report is selected.
     */
    String fromDate = "", toDate = "",receiverId="",selectedUserId="",selectedUserType;
    DialogHelper messageDialogHelper;
    Context context=this;
    LoadingDialog progressHelper;
    NetworkStatusChecker connectionChecker = new NetworkStatusChecker();
    CashCollectionReportActions presenter;
    TextView toolbarBalance;
    CashCollectionBinding binding;
    ArrayAdapter<String> cashTypeAdapter;
    CashCollectionReportAdapter adapter;
    /**
     * The from/to day, month and year fields hold the chosen dates with months counted from 1, for
     * the order check in the Show button. The picker fields only seed each date dialog with today.
     */
    private int pickerYear, pickerMonth, pickerDay,toDay,fromDay,fromMonth,toMonth,fromYear,toYear;
    /**
     * Left-pads to two characters with zeros: "7" formats as " 7" and becomes "07", while "12"
     * stays "12". Longer text is returned unchanged.
     */
    public String padWithZero(String word) {
        int padSize=2;
        String fmt = "%"+padSize+"s";
        word = String.format(fmt, word).replace(' ', '0');
        return word;
    }
    @Override
    public void showDownline(ArrayList<UserDetails> arrayList) {
        // Adds a "-- All --" entry with user id 0 at the head of the list passed in. Picking it
        // sets receiverId to "0".
        UserDetails userDetails=new UserDetails();
        userDetails.setName("-- All --");
        userDetails.setMobileNumber("");
        userDetails.setUserName("-- All --");
        userDetails.setUserId(0);
        userDetails.setCurrentBalance(0.0);
        userDetails.setDmrBalance(0.0);
        userDetails.setOutstanding(0.0);
        arrayList.add(0,userDetails);
        arrayList.get(0).setUserName("-- All --");
        AutoCompleteAdapter memberSpinnerAdapter = new AutoCompleteAdapter(context,
                R.layout.adapter_autocomplete_text, arrayList);
        memberSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.editMemberId.setAdapter(memberSpinnerAdapter);
        // Suggestions appear after the first typed character.
        binding.editMemberId.setThreshold(1);
    }
    @Override
    public void showError(String error) {
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
        Toast.makeText(context,error,Toast.LENGTH_LONG).show();
    }
    @Override
    public void showReport(ArrayList<CashCollectionEntry> collectionEntries) {
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
        // The old adapter is dropped and a new one is built on the list passed in. An empty list
        // still hides the not-found image and shows an empty list.
        binding.listView.setAdapter(null);
        binding.listView.setVisibility(View.VISIBLE);
        binding.imgDataNotFound.setVisibility(View.GONE);
        adapter=new CashCollectionReportAdapter(this,context,collectionEntries);
        binding.listView.setAdapter(adapter);
    }
    @Override
    public void showMessage(String json) {
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
        // Matched case-insensitively on a text fragment: any message containing "data not avai" in
        // any case swaps the list for the not-found image. Any other message opens an info dialog.
        if(json.toLowerCase().contains("Data not avai".toLowerCase())){
            binding.listView.setAdapter(null);
            binding.listView.setVisibility(View.GONE);
            binding.imgDataNotFound.setVisibility(View.VISIBLE);
        }else {
            messageDialogHelper.showInfoDialog(json);
        }
    }
    @Override
    public String getSelectedUserId() {
        return selectedUserId;
    }
    @Override
    public void showMemberRequired() {
        messageDialogHelper.showInfoDialog("Please select member from downline");
        binding.editMemberId.requestFocus();
    }
    @Override
    public String getReceiverId() {
        return receiverId;
    }
    @Override
    public String getFromDate() {
        return binding.txtFromDate.getText().toString();
    }
    @Override
    public String getToDate() {
        return binding.txtToDate.getText().toString();
    }
    @Override
    public void showFromDateRequired() {
        messageDialogHelper.showInfoDialog(String.format(Messages.selectFieldFormat,"From Date"));
        binding.txtFromDate.requestFocus();
    }
    @Override
    public void showToDateRequired() {
        messageDialogHelper.showInfoDialog(String.format(Messages.selectFieldFormat,"To Date"));
        binding.txtToDate.requestFocus();
    }
    @Override
    public void submitReport() {
        progressHelper.show();
        presenter.fetchReport();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before setDefaultDates and the listeners below, which all go
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cash_collection_report);
        progressHelper = new LoadingDialog(this);
        presenter=new CashCollectionReportPresenter(this);
        toolbarBalance=(TextView)findViewById(R.id.txtToolbarBalance);
        // Shows both session balances with two decimals; a recharge balance of 1500 shows as "₹
        // 1500.00 :  RCH".
        toolbarBalance.setText("\u20B9 "+String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH\n\u20B9 "+String.format("%.2f",UserSession2.dmtBalance)+" : DMT");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Cash Collection Report");
        SpannableString s = new SpannableString("Cash Collection Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        final Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView txtHeader = (TextView) findViewById(R.id.txtHeader);
        txtHeader.setText("Cash Collection Report");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.listView.setLayoutManager(layoutManager);
        binding.listView.setItemAnimator(new DefaultItemAnimator());
        messageDialogHelper=new DialogHelper(this);
        // Fills both date fields with today and sets the matching integer fields, so the order
        // check passes until a date is changed.
        setDefaultDates();
        //load downline for every role except those that only see their own report
        if(!connectionChecker.isNetworkConnected(context)){
            // Without a connection the downline is not requested, and nothing on this screen asks
            // for it again.
            Toast.makeText(context, Messages.noInternetMessage,Toast.LENGTH_LONG).show();
        }else if(!(UserSession2.userType.equals(UserRole.noDownlineRole)||UserSession2.userType.equals(UserRole.selfReportRole))) {
            presenter.loadDownline();
        }
        cashTypeAdapter = new ArrayAdapter<>(context,
                android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.spCashCollectionType));
        cashTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spCashCollectionType.setAdapter(cashTypeAdapter);
        binding.spCashCollectionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                UserSession2.reportFor="";
                // The selected label itself becomes reportFor, which the presenter requires to be
                // filled and sends as ShowReportFor.
                UserSession2.reportFor=getResources().getStringArray(R.array.spCashCollectionType)[position];
                // Position 1 is the own report: the session user becomes both the selected member
                // and the receiver, and the member field is hidden.
                if(position==1) {//own report
                    selectedUserId = UserSession2.userName;
                    receiverId = String.valueOf(UserSession2.userId);
                    selectedUserType = String.valueOf(UserSession2.parentId);
                    binding.editMemberId.setVisibility(View.GONE);
                    binding.txtMemUnderLine.setVisibility(View.GONE);
                }else{
                    // Back from the own report: the member has to be picked again.
                    selectedUserId = receiverId = "";
                    binding.editMemberId.setText("");
                    binding.editMemberId.setVisibility(View.VISIBLE);
                    binding.txtMemUnderLine.setVisibility(View.VISIBLE);
                }                    }            @Override            public void onNothingSelected(AdapterView<?> adapterView) {            }
        });

        // Roles with no downline skip the member layout entirely and start on the own report, and
        // the spinner is moved to match.
        if(UserSession2.userType.equals(UserRole.noDownlineRole)||UserSession2.userType.equals(UserRole.selfReportRole)){
            selectedUserId = UserSession2.userName;
            receiverId = String.valueOf(UserSession2.userId);
            selectedUserType = String.valueOf(UserSession2.parentId);
            binding.layoutMemberID.setVisibility(View.GONE);
            binding.spCashCollectionType.setSelection(1);
            UserSession2.reportFor = "Own";
        }

        // Each dialog opens on today, not on the date already in the field. The chosen date is
        // written as dd/MM/yyyy, so day 5 of the picker's month 2 becomes "05/03/" plus the year.
        // month+1 turns the picker's 0-based month into the 1-based value the Show check compares.
        binding.txtToDate.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashCollectionReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {                            @Override                            public void onDateSet(
                                    DatePicker datePicker, int year, int month, int dayOfMonth) {
                                toDay=dayOfMonth;
                                toMonth=month+1;
                                toYear=year;                                String cashCollectionToDate = padWithZero("" + dayOfMonth) + "/" + padWithZero("" + (month + 1)) + "/" + year;
                                binding.txtToDate.setText(cashCollectionToDate);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }        });
        // Same as the to-date picker, but fills the from-date text and the from fields.
        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {            @Override            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(CashCollectionReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {                            @Override                            public void onDateSet(
                                    DatePicker datePicker, int year, int month, int dayOfMonth) {
                                fromDay=dayOfMonth;
                                fromMonth=month+1;
                                fromYear=year;                                String cashCollectionFromDate = padWithZero("" + dayOfMonth) + "/" + padWithZero("" + (month + 1)) + "/" + year;
                                binding.txtFromDate.setText(cashCollectionFromDate);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }        });
        // A dropdown pick sets the member: its username fills selectedUserId for the required
        // check, and its user id becomes receiverId for the request. Typing text without picking
        // an item leaves both unchanged.
        binding.editMemberId.setOnItemClickListener(new AdapterView.OnItemClickListener() {            @Override            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                UserDetails userDetails=(UserDetails)adapterView.getItemAtPosition(position);
                selectedUserId = String.valueOf(userDetails.getUserName());
                receiverId = String.valueOf(userDetails.getUserId().toString());
                selectedUserType=String.valueOf(userDetails.getParentId());            }        });

        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //verify connection to proceed further
                if(!connectionChecker.isNetworkConnected(context)){
                    Toast.makeText(context, Messages.noInternetMessage,Toast.LENGTH_SHORT).show();
                    return;
                }

                // Compares year, then month, then day, so a from date later than the to date stops
                // here. From day 20 and to day 5 in the same month and year fails the third check,
                // while a later month in an earlier year passes.
                if(fromYear > toYear){
                    messageDialogHelper.showInfoDialog("Please select valid from date");
                    return;
                }
                if(fromMonth > toMonth && fromYear == toYear){
                    messageDialogHelper.showInfoDialog("Please select valid from date");
                    return;
                }
                if(fromMonth == toMonth && fromYear == toYear && fromDay > toDay){
                    messageDialogHelper.showInfoDialog("Please select valid from date");
                    return;
                }
                presenter.validateAndSubmit();
                // The list is cleared right after validation is requested, whether or not a
                // request went out.
                binding.listView.setAdapter(null);
            }
        });
        
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts as back with a custom transition; super is still called for
        // every item.
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
    private void setDefaultDates() {
        // Formats today as dd/MM/yyyy and splits it back into integers, so "09/11/" plus the year
        // gives day 9 and month 11. Both date text views get the same text with any error cleared.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String todaysDate=dateFormat.format(date);
        toDate=todaysDate;
        fromDate=todaysDate;
        String[] todaysDateArray = toDate.split("/");
        toDay = Integer.parseInt(todaysDateArray[0]);
        fromDay = Integer.parseInt(todaysDateArray[0]);
        toMonth= Integer.parseInt(todaysDateArray[1]);
        fromMonth= Integer.parseInt(todaysDateArray[1]);
        toYear= Integer.parseInt(todaysDateArray[2]);
        fromYear= Integer.parseInt(todaysDateArray[2]);
        binding.txtToDate.setText(toDate);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(toDate);
        binding.txtFromDate.setError(null);
    }

}
