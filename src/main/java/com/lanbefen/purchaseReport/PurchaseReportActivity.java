/*
 * Shows a purchase report for a chosen date range and, for some user roles, a pay mode type.
 * Picked dates and the type sit in fields that the presenter reads back through the
 * PurchaseReportView getters once the Show button calls fetchReport. The presenter then drives the
 * loader, error dialogs and the result list through the other view methods. Each date picker
 * writes two forms of the date: a dd/MM/yyyy string for the presenter and a spelled-out month for
 * the text view.
 */
package com.lanbefen.purchaseReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.PurchaseReportAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceTransfer;
import com.lanbefen.userContent.DateHelper;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.PayModeList;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;
import java.util.Calendar;

public class PurchaseReportActivity extends AppCompatActivity implements PurchaseReportView {
    @Override
    public void showMessage(String message) {
        messenger.showInfoDialog(message);
    }

    @Override
    public void showReport(ArrayList<BalanceTransfer> report) {
        // Each result builds a new adapter, so an earlier list is dropped rather than merged with
        // the new one.
        reportAdapter = new PurchaseReportAdapter(report);
        reportList.setAdapter(reportAdapter);
    }

    @Override
    public void hideLoader() {
        loader.dismiss();
    }

    Context context;
    RecyclerView reportList;
    TextView fromDateView;
    TextView toDateView;
    Button showButton;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    PurchaseReportAdapter reportAdapter;
    DialogHelper messenger;
    LoadingDialog loader;
    PurchaseReportPresenter reportPresenter;
    /**
     * Stays empty until a date is picked; the presenter treats an empty value as a missing field
     * and shows the matching error dialog.
     */
    String fromDate = "";
    String toDate = "";
    LinearLayout spinnerLayout;
    LinearLayout receiveTextLayout;
    LinearLayout senderTextLayout;
    Spinner typeSpinner;
    ArrayAdapter<String> typeAdapter;
    /**
     * Type used until the spinner reports a selection; the presenter routes "Credit" to the credit
     * endpoint and every other value to the plain one.
     */
    String selectedType = "Credit";
    String typeDebit = "Debit";
    Calendar calendar;
    android.app.DatePickerDialog.OnDateSetListener fromDateListener;
    android.app.DatePickerDialog.OnDateSetListener toDateListener;
    LinearLayout dateBackgroundLayout;
    TextView toolbarBalanceView;

    @Override
    public String getType() {

        return selectedType;
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public void showFromDateError() {
        messenger.showInfoDialog(String.format(Messages.missingFieldFormat, "From Date"));
    }

    @Override
    public void showLoader() {
        loader.show();
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public void showToDateError() {
        messenger.showInfoDialog(String.format(Messages.missingFieldFormat, "To Date"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_report);
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        SpannableString s = new SpannableString("Purchase Report");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Purchase Report");
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        toolbarBalanceView = (TextView) findViewById(R.id.txtToolbarBalance);
        // Both session balances get two decimals, so a recharge balance of 150.5 reads "₹ 150.50 :
        // RCH" on the first line.
        toolbarBalanceView.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");


        reportList = (RecyclerView) findViewById(R.id.listv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        reportList.setLayoutManager(layoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        // The list stays without an adapter until the first report arrives through showReport.
        reportList.setAdapter(null);
        typeSpinner = (Spinner) findViewById(R.id.spType);
        spinnerLayout = (LinearLayout) findViewById(R.id.LaySpinner);
        receiveTextLayout = (LinearLayout) findViewById(R.id.LayReceiveText);
        senderTextLayout = (LinearLayout) findViewById(R.id.LaySenderText);
        dateBackgroundLayout = (LinearLayout) findViewById(R.id.dateFieldBackground);
        fromDateView = (TextView) findViewById(R.id.txtFromDate);
        toDateView = (TextView) findViewById(R.id.txtToDate);
        showButton = (Button) findViewById(R.id.btnShow);
        // The span covers the whole title, so the full toolbar title is drawn white; it replaces
        // the plain title set earlier.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Purchase Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        // Spinner positions match PayModeList.modes indices, and the selection listener below
        // relies on that to turn a position back into a type string.
        typeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, PayModeList.modes);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.typeSpinner.setAdapter(typeAdapter);
        messenger = new DialogHelper(this);
        loader = new LoadingDialog(this);
        reportPresenter = new PurchaseReportPresenterImpl(this);

        // Which filter layouts are shown depends on the user's role
        if (UserSession2.userType.equals(UserRole.receiverRole)) {
            // Receivers get the type preset to the second mode with the spinner hidden, so they
            // cannot change it.
            typeSpinner.setSelection(1);
            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);

        } else if (UserSession2.userType.equals(UserRole.noDetailsRole)) {
            // This role sees neither the type spinner nor the receiver or sender text layouts.
            spinnerLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);
            receiveTextLayout.setVisibility(View.GONE);


        } else {
            // All other roles keep the spinner visible and choose the type themselves.
            receiveTextLayout.setVisibility(View.GONE);
            senderTextLayout.setVisibility(View.GONE);

        }

        fromDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh Calendar on each tap opens the picker on today's date rather than on the
                // last chosen one.
                calendar = Calendar.getInstance();

                // fromDateListener is assigned further down in onCreate, but this handler reads
                // the field only when tapped, and by then it is set.
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(PurchaseReportActivity.this, R.style.datepicker, fromDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                fromDatePickerDialog.show();
            }
        });

        toDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                calendar = Calendar.getInstance();

                DatePickerDialog toDatePickerDialog = new DatePickerDialog(PurchaseReportActivity.this, R.style.datepicker, toDateListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                toDatePickerDialog.show();
            }
        });

        fromDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // DatePicker months are zero-based, hence month + 1; day 5 and month index 2 give
                // the prefix "0503" ahead of the year, matching the ddMMyyyy pattern.
                String inputString = String.format("%02d%02d%d", day, month + 1, year);
                String dateOnly = DateHelper.convertDateFormat(inputString, "ddMMyyyy", "dd/MM/yyyy");
                // getFromDate hands this dd/MM/yyyy form to the presenter, which puts it in the
                // request.
                fromDate = dateOnly;

                String dateWithName = DateHelper.convertDateFormat(inputString, "ddMMyyyy", "dd MMMM yyyy");


                fromDateView.setText(dateWithName);
                // Clears any error marker left on the field.
                fromDateView.setError(null);

            }
        };

        toDateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {

                // Same conversion as the from-date listener, stored for getToDate.
                String inputString = String.format("%02d%02d%d", day, month + 1, year);
                String dateOnly = DateHelper.convertDateFormat(inputString, "ddMMyyyy", "dd/MM/yyyy");
                toDate = dateOnly;

                String dateWithName = DateHelper.convertDateFormat(inputString, "ddMMyyyy", "dd MMMM yyyy");


                toDateView.setText(dateWithName);
                toDateView.setError(null);

            }
        };

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a connection only a toast appears and the presenter is not called.
                if (networkChecker.isNetworkConnected(context)) {
                    reportPresenter.fetchReport();
                } else {

                    Toast.makeText(context, Messages.noInternet, Toast.LENGTH_SHORT).show();
                }

            }
        });


        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {
                // The adapter was built from this same array, so the position indexes straight
                // into it.
                selectedType = PayModeList.modes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                // The home arrow acts like back with the enter/exit transition; the item is still
                // passed to the superclass afterwards.
                super.onBackPressed();
                this.overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            default:
        }
        return super.onOptionsItemSelected(item);
    }

}
