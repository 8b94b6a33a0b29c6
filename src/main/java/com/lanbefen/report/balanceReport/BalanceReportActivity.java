/*
 * Shows a balance report screen where the user picks a from date, a to date and a report type,
 * then lists the ledger rows returned for that range. onCreate wires up the toolbar, recycler
 * view, spinner and date pickers, and creates a BalanceReportPresenter with this activity as its
 * view. The Show button checks the network and the date order, then calls presenter.fetchReport.
 * fetchReport reads the dates and type back through the getters here and later calls showReport,
 * showMessage or the progress methods. The date text fields feed the request, while the day, month
 * and year ints, kept in step with them, are used only for the order check.
 */
package com.lanbefen.report.balanceReport;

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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.BalanceReportAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.TransferLedger;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.PayModeList;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.DateFilterListBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalanceReportActivity extends AppCompatActivity implements BalanceReportView {
    DialogHelper messageHelper;
    LoadingDialog progressHelper;
    DateFilterListBinding binding;
    BalanceReportAdapter reportAdapter;
    /**
     * Today's date, read each time a picker opens and used only as the picker's starting value.
     */
    private int pickerYear, pickerMonth, pickerDay;
    /**
     * Numeric parts of the chosen range, with months from 1 to 12; they are set together with the
     * date text fields and compared in the Show click handler.
     */
    private int fromYear, toYear, fromMonth, toMonth, fromDay, toDay;
    Context context = this;
    TextView balanceText;
    ArrayAdapter<String> spinnerAdapter;
    ReportPresenter presenter;
    RecyclerView recyclerView;
    /**
     * transactionType starts as "Receive" and is replaced by the spinner's selection; fromDate and
     * toDate hold the default date strings, while requests read the text fields instead.
     */
    String fromDate = "", toDate = "", transactionType = "Receive";
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();

    /**
     * Sets both ends of the range to today: it formats today as dd/MM/yyyy, splits it on '/' to
     * fill the numeric fields, writes it into both text fields and clears any error marks.
     */
    private void initDefaultDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        toDate = sdf.format(new Date());
        fromDate = toDate;
        String[] date = toDate.split("/");
        fromDay = toDay = Integer.parseInt(date[0]);
        fromMonth = toMonth = Integer.parseInt(date[1]);
        fromYear = toYear = Integer.parseInt(date[2]);
        binding.txtToDate.setText(toDate);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(toDate);
        binding.txtFromDate.setError(null);
    }

    /**
     * Does the same as initDefaultDates; onCreate runs it again after the role-based spinner
     * setup.
     */
    private void resetDefaultDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        toDate = sdf.format(new Date());
        fromDate = toDate;
        String[] date = toDate.split("/");
        fromDay = toDay = Integer.parseInt(date[0]);
        fromMonth = toMonth = Integer.parseInt(date[1]);
        fromYear = toYear = Integer.parseInt(date[2]);
        binding.txtToDate.setText(toDate);
        binding.txtToDate.setError(null);
        binding.txtFromDate.setText(toDate);
        binding.txtFromDate.setError(null);
    }

    /**
     * Left-pads to two characters with zeros: "%2s" turns "7" into " 7" and the space becomes '0',
     * giving "07"; "12" is unchanged and longer strings are not cut.
     */
    public String padTwoDigits(String val) {
        return String.format("%2s", val).replace(' ', '0');
    }

    /**
     * Called with parsed ledger rows: shows the list, hides the no-data image and binds a fresh
     * adapter, so earlier rows are replaced.
     */
    @Override
    public void showReport(ArrayList<TransferLedger> result) {
        binding.layoutListView.setVisibility(View.VISIBLE);
        binding.listv.setAdapter(null);
        binding.imgDataNotFound.setVisibility(View.GONE);
        reportAdapter = new BalanceReportAdapter(result);
        recyclerView.setAdapter(reportAdapter);
    }

    /**
     * A message containing "data not avai" in any letter case counts as an empty result and swaps
     * the list for the no-data image; anything else, including decrypted server replies and the
     * server-error text, opens an info dialog.
     */
    @Override
    public void showMessage(String message) {
        if (message.toLowerCase().contains("Data not avai".toLowerCase())) {
            binding.layoutListView.setVisibility(View.GONE);
            binding.listv.setAdapter(null);
            binding.imgDataNotFound.setVisibility(View.VISIBLE);
        } else {
            messageHelper.showInfoDialog(message);
        }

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
    public String getTransactionType() {
        return transactionType;
    }

    /**
     * Returns what the from-date field shows; the presenter checks it for emptiness and sends it
     * as "Date".
     */
    @Override
    public String getFromDate() {
        return binding.txtFromDate.getText().toString();
    }

    @Override
    public String getToDate() {
        return binding.txtToDate.getText().toString();
    }

    @Override
    public void showFromDateError() {
        String errorMsg = String.format(Messages.fieldRequiredFormat, "From Date");
        messageHelper.showInfoDialog(errorMsg);

    }

    @Override
    public void showToDateError() {
        String errorMsg = String.format(Messages.fieldRequiredFormat, "To Date");
        messageHelper.showInfoDialog(errorMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data binding inflates the layout, and the views it exposes are used throughout, so this
        // must come before any binding access.
        binding = android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_balance_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar() is used on
        // the following lines.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Report");
        SpannableString s = new SpannableString("Balance Report");
        Drawable myDrawable = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(myDrawable);
        // Needs binding to be set, since it writes into the date fields.
        initDefaultDates();
        TextView textView_title = (TextView) findViewById(R.id.txtHeader);
        textView_title.setText("Balance Report");
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Shows both stored balances to two decimals, one per line, each after a currency sign.
        balanceText.setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n" +
                "\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        recyclerView = (RecyclerView) findViewById(R.id.listv);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts empty; an adapter is attached only when showReport receives rows.
        recyclerView.setAdapter(null);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Balance Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // Retailers get a separate list of report types in the spinner; every other user type gets
        // the general list.
        if (UserSession2.userType.equals("Retailer")) {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, PayModeList.retailerReportTypes);
        } else {
            spinnerAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, PayModeList.reportTypes);
        }
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spType.setAdapter(spinnerAdapter);

        binding.LayReceiveText.setVisibility(View.GONE);
        messageHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        presenter = new BalanceReportPresenter(this);
        // Receive-only users get the second spinner entry preselected and see the fixed receive
        // text in place of the spinner.
        if (UserSession2.userType.equals(UserRole.receiveOnlyRole)) {
            binding.spType.setSelection(1);
            binding.LaySpinner.setVisibility(View.GONE);
            binding.LayReceiveText.setVisibility(View.VISIBLE);
        } else {
            binding.LayReceiveText.setVisibility(View.GONE);
        }
        resetDefaultDates();
        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker always opens on today, not on the date already shown in the field.
                Calendar cal = Calendar.getInstance();
                pickerYear = cal.get(Calendar.YEAR);
                pickerMonth = cal.get(Calendar.MONTH);
                pickerDay = cal.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog pickerDialog = new DatePickerDialog(BalanceReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        toDay = day;
                        // DatePicker months are 0-based, so 1 is added before storing and display;
                        // for example, day 5 with month 0 becomes "05/01/" followed by the year.
                        toMonth = month + 1;
                        toYear = year;
                        String dateTime = padTwoDigits("" + day) + "/" + padTwoDigits("" + (month + 1)) + "/" + year;
                        binding.txtToDate.setText(dateTime);
                    }
                }, pickerYear, pickerMonth, pickerDay);

                pickerDialog.show();
            }

        });
        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar cal = Calendar.getInstance();
                pickerYear = cal.get(Calendar.YEAR);
                pickerMonth = cal.get(Calendar.MONTH);
                pickerDay = cal.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog pickerDialog = new DatePickerDialog(BalanceReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Mirrors the to-date handler, filling the from-date ints and text field.
                        fromDay = day;
                        fromMonth = month + 1;
                        fromYear = year;
                        String dateTime = padTwoDigits("" + day) + "/" + padTwoDigits("" + (month + 1)) + "/" + year;
                        binding.txtFromDate.setText(dateTime);
                    }
                }, pickerYear, pickerMonth, pickerDay);
                pickerDialog.show();
            }
        });
        binding.btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the current rows first, so a failed or rejected request leaves no stale
                // list on screen.
                recyclerView.setAdapter(null);
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.noInternetConnection, Toast.LENGTH_LONG).show();
                } else {

                    // Compares year, then month, then day, rejecting a from date later than the to
                    // date: a from day of 15 and a to day of 10 in the same month and year fail
                    // the third test, while equal dates pass all three.
                    if (fromYear > toYear) {
                        messageHelper.showInfoDialog("Please select valid from date");
                        return;
                    } else if (fromMonth > toMonth && fromYear == toYear) {
                        messageHelper.showInfoDialog("Please select valid from date");
                        return;
                    } else if (fromMonth == toMonth && fromYear == toYear && fromDay > toDay) {
                        messageHelper.showInfoDialog("Please select valid from date");
                        return;
                    }
                    // The presenter reads the dates and type through the getters and sends the
                    // request.
                    presenter.fetchReport();
                }
            }
        });
        binding.spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Takes the type name at this position from PayModeList.reportTypes; fetchReport
                // acts only on "Transfer", "Receive" or "Wallet Report".
                transactionType = PayModeList.reportTypes[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes back with the custom enter and exit animation; the call to super afterwards
                // still runs for every item.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
