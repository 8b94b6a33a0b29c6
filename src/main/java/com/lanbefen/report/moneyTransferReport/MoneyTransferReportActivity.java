/*
 * Lets the user pick a from and a to date, checks their order, and lists the money transfer report
 * for that range. Tapping a date text opens a DatePickerDialog that writes the date as dd/MM/yyyy
 * and keeps day, month and year as ints for the order check. The search button checks the network
 * and the order, then calls the presenter's validateAndFetch, which calls back startReportRequest.
 * The presenter reads the dates through getFromDate and getToDate and answers through showReport,
 * showMessage or showFetchError, each of which closes the loading dialog.
 */
package com.lanbefen.report.moneyTransferReport;

import android.app.DatePickerDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.DateHelper;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityMoneyTxReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MoneyTransferReportActivity extends android.support.v7.app.AppCompatActivity implements
        MoneyTransferReportView {

    ActivityMoneyTxReportBinding binding;
    MoneyTransferReportPresenter presenter;
    DialogHelper alertHelper;
    LoadingDialog progressHelper;

    String fromDateValue = "";
    String toDateValue = "";
    /**
     * Start values for the next picker dialog, reset to today before each one opens.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;

    /**
     * Month fields are 1-based, as in dd/MM/yyyy; the search button compares these ints, not the
     * text.
     */
    private int fromDay;
    private int fromMonth;
    private int fromYear;
    private int toDay;
    private int toMonth;
    private int toYear;

    Context context = this;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    TextView balanceText;


    /**
     * Sets both date texts and the six order-check fields to today. The formatted text is split on
     * "/" into day, month and year, so the ints match the text; a part like "07" parses to 7.
     */
    private void initDates() {
        String currentDateString;

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date currentDate = new Date();

        currentDateString = dateFormat.format(currentDate);

        toDateValue = currentDateString;
        fromDateValue = currentDateString;

        String[] dates = currentDateString.split("/");
        fromDay = Integer.parseInt(dates[0]);
        toDay = Integer.parseInt(dates[0]);
        fromMonth = Integer.parseInt(dates[1]);
        toMonth = Integer.parseInt(dates[1]);
        fromYear = Integer.parseInt(dates[2]);
        toYear = Integer.parseInt(dates[2]);

        binding.toDateText.setText(currentDateString);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(currentDateString);
        binding.fromDateText.setError(null);
    }


    @Override
    public void onFromDateInvalid() {
        // Messages.emptyFieldFormat is filled with the field label, and showMessage also closes
        // the loading dialog that the search button opened.
        showMessage(String.format(Messages.emptyFieldFormat, "From Date"));
    }

    @Override
    public void showMessage(String message) {

        // The loading dialog is closed before the info dialog opens, so the message is not left
        // behind it.
        progressHelper.dismiss();
        alertHelper.showInfoDialog(message);
    }

    @Override
    public void showReport(ArrayList<MoneyTransferItem> report) {

        progressHelper.dismiss();

        // A new adapter is built for each result, replacing the previous list instead of updating
        // it.
        MoneyTransferAdapter adapter = new MoneyTransferAdapter(context, this, report);
        binding.reportList.setAdapter(adapter);
    }

    @Override
    public void onToDateInvalid() {
        showMessage(String.format(Messages.emptyFieldFormat, "To Date"));
    }

    @Override
    public void showFetchError(String which) {

        // The loading dialog is dismissed only if it exists; for which = "report." the text reads
        // "Unable to fetch/receive report. Please restart your app."
        if (progressHelper != null) {
            progressHelper.dismiss();
        }
        alertHelper.showInfoDialog("Unable to fetch/receive " + which + " Please restart your app.");
    }

    @Override
    public String getFromDate() {
        // Returns the field text as displayed, dd/MM/yyyy, which the presenter puts into the
        // request unchanged.
        return binding.fromDateText.getText().toString();
    }


    /**
     * "%2s" left-pads to width two with spaces, which are then turned into zeros: "7" becomes " 7"
     * and then "07", while "12" is unchanged.
     */
    public String padZero(String number) {
        return String.format("%2s", number).replace(' ', '0');
    }

    @Override
    public String getToDate() {
        return binding.toDateText.getText().toString();
    }

    @Override
    public void startReportRequest() {
        // The presenter builds and sends the request, and then the loading dialog opens; the
        // presenter's response handlers end in showReport, showMessage or showFetchError, which
        // close it.
        presenter.requestReport();
        progressHelper.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_money_tx_report);

        // Created before the listeners below, which call it; the presenter keeps this activity as
        // its view.
        presenter = new MoneyTransferReportPresenterImpl(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Both balances print with two decimals on separate lines, e.g. 1234.5 and 80 give "₹
        // 1234.50 :  RCH" over "₹ 80.00 : DMT".
        balanceText.setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH"
                + "\n\u20B9 " + String.format("%.2f", UserSession2.dmtBalance)+" : DMT");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        getSupportActionBar().setTitle("Money Transfer Report");
        SpannableString s = new SpannableString("Money Transfer Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Money Transfer Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span covers the whole title, from 0 to its length, and paints it white; txtHeader in
        // the layout gets the same text.
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView toolbar_title = (TextView) findViewById(R.id.txtHeader);
        toolbar_title.setText("Money Transfer Report");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        binding.reportList.setLayoutManager(layoutManager);
        binding.reportList.setItemAnimator(new DefaultItemAnimator());
        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);

        // initDates runs after these lines and rewrites both texts with its own dd/MM/yyyy format
        // and today's parts, so the order-check fields start in step with the displayed text.
        binding.toDateText.setText(DateHelper.getDisplayDate());
        toDateValue = DateHelper.getApiDate();
        binding.fromDateText.setText(DateHelper.getDisplayDate());
        fromDateValue = DateHelper.getApiDate();

        initDates();

        binding.toDateText.setOnClickListener(new View.OnClickListener() {//setting up a click and a listener

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                // Calendar.MONTH is 0-based, which is what DatePickerDialog expects, so each
                // picker opens on today rather than on the date chosen before.
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(MoneyTransferReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                toDay = dayOfMonth;
                                // The picker gives a 0-based month; adding one keeps toMonth in
                                // the same 1-based form initDates uses, and the text is padded so
                                // a single-digit day or month reads as two digits.
                                toMonth = monthOfYear + 1;
                                toYear = year;
                                String displayDate = padZero("" + dayOfMonth) + "/" + padZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.toDateText.setText(displayDate);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        binding.fromDateText.setOnClickListener(new View.OnClickListener() {//setting up a click and a listener

            @Override
            public void onClick(View v) {

                // Get Current Date
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog datePickerDialog = new DatePickerDialog(MoneyTransferReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, final int year,
                                                  int monthOfYear, int dayOfMonth) {


                                // Same conversion as the to-date picker: fromMonth becomes 1-based
                                // and the text uses padded dd/MM/yyyy.
                                fromDay = dayOfMonth;
                                fromMonth = monthOfYear + 1;
                                fromYear = year;

                                String displayDate = padZero("" + dayOfMonth) + "/" + padZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.fromDateText.setText(displayDate);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });


        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (networkChecker.isNetworkConnected(context)) {
                    // Rejects a from date after the to date by comparing the year, then the month
                    // within the same year, then the day within the same month. For example, from
                    // month 5 to month 2 in one year fails the second test; equal dates pass.
                    if (fromYear > toYear) {
                        alertHelper.showInfoDialog("Please select valid from date");
                    } else if ((fromMonth > toMonth) && (fromYear == toYear)) {
                        alertHelper.showInfoDialog("Please select valid from date");
                    } else if ((fromMonth == toMonth) && (fromYear == toYear) && (fromDay > toDay)) {
                        alertHelper.showInfoDialog("Please select valid from date");
                    } else {
                        // The loading dialog is shown first; a date that fails validation closes
                        // it again with its message, a valid one sends the request.
                        progressHelper.show();
                        presenter.validateAndFetch();

                        // Clears the list from any earlier search.
                        binding.reportList.setAdapter(null);
                    }
                } else {
                    // Without a network nothing is checked or sent, and a long toast says so.
                    Toast.makeText(context, Messages.NO_NETWORK_MESSAGE, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button behaves as back with the enter and exit animations, and the event still
        // goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
