/*
 * Lets the user pick a date range and a transfer type, and lists the resulting sales summary rows
 * in a RecyclerView. Both dates start as today in dd/MM/yyyy and are changed through date pickers.
 * The spinner writes the chosen type into the static UserSession2.balanceTransferType. The getters
 * hand the date text and that type to the presenter built with this view. Submit checks the
 * network, asks the presenter for the report and clears the current list. The show methods then
 * display loading, rows, errors or a prompt for a single field.
 */
package com.lanbefen.report.salesSummaryReport;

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
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.report.salesSummaryReport.model.SalesSummaryItem;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivitySalesSummaryReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class SalesSummaryReportActivity extends AppCompatActivity implements SalesSummaryReportView {

    ActivitySalesSummaryReportBinding binding;
    /**
     * Shared by both date pickers and reset to today on every click, so a picker always opens on
     * the current date, not on the date already in its field.
     */
    private int year, month, day;
    /**
     * Only set by setDefaultDates. The getters read the text views instead, so these keep their
     * first values after the user picks new dates.
     */
    String fromDate = "", toDate = "";
    Context context = this;
    DialogHelper messageDialog;
    LoadingDialog progressDialog;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    SalesSummaryPresenter presenter;
    ArrayAdapter<String> typeAdapter;
    SalesSummaryAdapter adapter;

    /**
     * Formats today once and puts it in both fields, so the default range covers a single day.
     * setError(null) clears any error icon left on either field.
     */
    private void setDefaultDates() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        toDate = dateFormat.format(date);
        fromDate = dateFormat.format(date);

        binding.txtToDate.setText(toDate);
        binding.txtToDate.setError(null);

        binding.txtFromDate.setText(fromDate);
        binding.txtFromDate.setError(null);
    }

    /**
     * Returns the text the field shows, in the dd/MM/yyyy form written by setDefaultDates and the
     * picker.
     */
    @Override
    public String getFromDate() {
        return binding.txtFromDate.getText().toString();
    }

    @Override
    public void showError(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        messageDialog.showInfoDialog(message);
    }

    @Override
    public void showSummary(ArrayList<SalesSummaryItem> report) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        adapter = new SalesSummaryAdapter(this, report);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public String getToDate() {
        return binding.txtToDate.getText().toString();
    }

    /**
     * Unlike showError, this wraps the text: "data." would become "Unable to fetch/receive data.
     * Please restart your app."
     */
    @Override
    public void showFailure(String error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        messageDialog.showInfoDialog("Unable to fetch/receive " + error + " Please restart your app.");
    }

    /**
     * The %2s pattern right-aligns the text in a width of two with spaces, and those spaces then
     * become zeros. "7" becomes " 7" and then "07", while "12" or anything longer is left as is.
     */
    public String padTwoDigits(String stringToPad) {
        return String.format("%2s", stringToPad).replace(' ', '0');
    }

    /**
     * Messages.fieldErrorFormat gets the field label as its format argument, and focus then moves
     * to that field.
     */
    @Override
    public void showFromDateError() {
        messageDialog.showInfoDialog(String.format(Messages.fieldErrorFormat, "From Date"));
        binding.txtFromDate.requestFocus();
    }

    @Override
    public void showToDateError() {
        messageDialog.showInfoDialog(String.format(Messages.fieldErrorFormat, "To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    /**
     * Reads the static session value, not the spinner, so it returns the last value stored there.
     * The spinner listener below keeps that value in step with the selection.
     */
    @Override
    public String getSelectedType() {
        return UserSession2.balanceTransferType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sales_summary_report);
        progressDialog = new LoadingDialog(this);
        presenter = new SalesSummaryPresenter(this);

        TextView balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Balances are joined into the text as stored, without fixed decimals.
        balanceText.setText("RCH : ₹ " + UserSession2.rechargeBalance + "\nDMR : ₹ " + UserSession2.dmtBalance);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Sales Summary Report");

        SpannableString s = new SpannableString("Sales Summary Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("Sales Summary Report");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        messageDialog = new DialogHelper(this);

        setDefaultDates();
        typeAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceTransferType));
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spTransferType.setAdapter(typeAdapter);

        // Looks the entry up in the same string array the adapter was built from, so the position
        // maps straight to the label shown.
        binding.spTransferType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                UserSession2.balanceTransferType = "";
                UserSession2.balanceTransferType = getResources().getStringArray(R.array.spBalanceTransferType)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(SalesSummaryReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                // monthOfYear is zero-based, hence the +1: day 5 in the first
                                // month gives "05/01/" followed by the year.
                                String date = padTwoDigits("" + dayOfMonth) + "/" + padTwoDigits("" + (monthOfYear + 1)) + "/" + year;
                                binding.txtToDate.setText(date);
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                year = c.get(Calendar.YEAR);
                month = c.get(Calendar.MONTH);
                day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(SalesSummaryReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                                  int dayOfMonth) {

                                // Builds dd/MM/yyyy the same way as the To Date picker.
                                String date = padTwoDigits("" + dayOfMonth) + "/" + padTwoDigits("" + (monthOfYear + 1)) + "/" + year;
                                binding.txtFromDate.setText(date);
                            }
                        }, year, month, day);
                datePickerDialog.show();
            }
        });

        // Without a network only a short toast appears. Otherwise the report is requested and the
        // old rows are removed by detaching the adapter until showSummary sets a new one.
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.networkError, Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.submitReport();
                binding.recyclerView.setAdapter(null);
            }
        });
    }

    /**
     * Goes back with the right_to_left and left_to_right animations, then still returns the
     * superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
        }
        return super.onOptionsItemSelected(item);
    }
}
