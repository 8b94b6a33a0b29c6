/*
 * Shows a report of transactions between two picked dates. onCreate builds the toolbar and list,
 * fills both date fields with today, and wires the two date pickers and the search button. Each
 * picker writes a dd/MM/yyyy string into its text field and keeps numeric day, month and year
 * copies. The search button checks those copies and then asks DayReportPresenter for the report.
 * The presenter reads the dates back through getFromDate and getToDate and answers through the
 * DayReportView methods below: the list, the no-data layout, dialogs, and the loader.
 */
package com.lanbefen.report.dayreport;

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
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.TransactionAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.TransactionDetail;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityDayReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class DayReportActivity extends AppCompatActivity implements DayReportView {
    ActivityDayReportBinding binding;
    LoadingDialog loader;
    DayReportPresenter presenter;
    TransactionAdapter reportAdapter;
    DialogHelper messageHelper;
    TextView balanceText;
    /**
     * Set to today's text by initDates. The presenter reads the dates from the text fields, not
     * from these strings.
     */
    String fromDate = "";
    String toDate = "";
    Context context = this;
    NetworkStatusChecker connectivity = new NetworkStatusChecker();
    /**
     * Start date for each picker dialog, refreshed to today on every click. The month is 0-based,
     * as Calendar and DatePickerDialog both use.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;

    /**
     * Numeric copies of the two chosen dates, with a 1-based month. The search button compares
     * them field by field to check that the from date is not after the to date.
     */
    private int fromDay;
    private int toDay;

    private int fromMonth;
    private int toMonth;

    private int fromYear;
    private int toYear;

    /**
     * Fills both date fields and all six numeric fields with today, so a search can run without
     * opening a picker. It must run after binding is set in onCreate.
     */
    private void initDates() {
        // The parts are read back from this string, so the month is already 1-based. A day part of
        // "07" parses to 7.
        String currentDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        fromDate = currentDate;
        toDate = currentDate;
        String[] dates = currentDate.split("/");
        fromDay = Integer.parseInt(dates[0]);
        toDay = Integer.parseInt(dates[0]);

        fromMonth = Integer.parseInt(dates[1]);
        toMonth = Integer.parseInt(dates[1]);

        fromYear = Integer.parseInt(dates[2]);
        toYear = Integer.parseInt(dates[2]);


        // Also clears any error marker left on the fields.
        binding.toDateText.setText(currentDate);
        binding.toDateText.setError(null);
        binding.fromDateText.setText(currentDate);
        binding.fromDateText.setError(null);
    }

    // Left-pads a one-digit day or month with a zero
    public String padZero(String number) {
        // "%2s" right-aligns the text in two characters, so "5" becomes " 5" and then "05". "12"
        // is left as it is.
        return String.format("%2s", number).replace(' ', '0');
    }

    @Override
    public void showReport(ArrayList<TransactionDetail> data) {
        // Detaches the old adapter before showing the list and hiding the no-data layout, then
        // attaches a new adapter for this result.
        binding.reportRecycler.setAdapter(null);
        binding.reportRecycler.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        reportAdapter = new TransactionAdapter(context, data);
        binding.reportRecycler.setAdapter(reportAdapter);

    }

    @Override
    public void showMessage(String message) {
        // An empty result comes back as a "Data not available" message
        if (message.toLowerCase().contains("Data not avai".toLowerCase())) {
            // Clears and hides the list so rows from an earlier search do not stay under the
            // no-data layout. Any other message goes to an info dialog.
            binding.reportRecycler.setAdapter(null);
            binding.reportRecycler.setVisibility(View.GONE);
            binding.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            messageHelper.showInfoDialog(message);
        }
    }

    @Override
    public String getFromDate() {
        // Returns the field text as shown, in dd/MM/yyyy form from initDates or a picker.
        return binding.fromDateText.getText().toString();
    }

    @Override
    public String getToDate() {
        return binding.toDateText.getText().toString();
    }

    @Override
    public void showFromDateError() {
        // Fills the "From Date" label into the shared empty-field message and moves focus to that
        // field.
        messageHelper.showInfoDialog(String.format(Messages.emptyFieldFormat, "From Date"));
        binding.fromDateText.requestFocus();
    }

    @Override
    public void showToDateError() {
        messageHelper.showInfoDialog(String.format(Messages.emptyFieldFormat, "To Date"));
        binding.toDateText.requestFocus();
    }

    @Override
    public void showLoading() {
        loader.show();
    }

    @Override
    public void hideLoading() {
        loader.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and returns the binding, which all later view access in this class
        // goes through.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_day_report);

        loader = new LoadingDialog(this);
        presenter = new DayReportPresenter(this);

        // Two lines, each balance with two decimals: a recharge balance of 1234.5 shows as
        // "1234.50 : RCH".
        balanceText = (TextView) this.findViewById(R.id.txtToolbarBalance);
        balanceText.setText("\u20B9 " +
                (String.format("%.2f", UserSession2.rechargeBalance) +
                        " :  RCH\n" +
                        "\u20B9 " + (String.format("%.2f", UserSession2.dmtBalance) +
                        " : DMT")));

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // Sets the toolbar as the action bar. The getSupportActionBar() calls below depend on it
        // being set first.
        this.setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        this.getSupportActionBar().setTitle("Day Report");
        // Replaces the plain title set just above with one coloured white across its whole length.
        SpannableString s = new SpannableString("Day Report");
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.getSupportActionBar().setTitle(s);

        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        TextView header = (TextView) this.findViewById(R.id.txtHeader);
        header.setText("Day Report");

        // The list needs a layout manager before an adapter can show rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        binding.reportRecycler.setLayoutManager(mLayoutManager);
        binding.reportRecycler.setItemAnimator(new DefaultItemAnimator());

        messageHelper = new DialogHelper(this);
        // Runs after messageHelper and the list are set up, so the first search can use today's
        // dates.
        initDates();


        binding.toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog always opens on today, not on the date already in the field.
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear,
                                                  int dayOfMonth) {
                                toDay = dayOfMonth;
                                // DatePickerDialog gives a 0-based month, so 1 is added to match
                                // the 1-based month that initDates parses.
                                toMonth = monthOfYear + 1;
                                toYear = year;
                                // Builds the same dd/MM/yyyy form as initDates: day 3 of the month
                                // at index 0 becomes "03/01/" plus the year.
                                String pickedDate = padZero("" + dayOfMonth) + "/" + padZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.toDateText.setText(pickedDate);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });

        binding.fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(DayReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear,
                                                  int dayOfMonth) {
                                // Same handling as the to-date picker, for the from fields.
                                fromDay = dayOfMonth;
                                fromMonth = monthOfYear + 1;
                                fromYear = year;
                                String pickedDate = padZero("" + dayOfMonth) + "/" + padZero("" + (monthOfYear + 1)) + "/" + year;
                                binding.fromDateText.setText(pickedDate);
                            }
                        }, pickerYear, pickerMonth, pickerDay);
                datePickerDialog.show();
            }
        });


        binding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing connection stops the search before any date check, with only a short
                // toast.
                if (!connectivity.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compares year first, then month when the years match, then day when both match.
                // A from day of 10 against a to day of 5 in the same month and year is rejected.
                if (fromYear > toYear) {
                    messageHelper.showInfoDialog("Please select valid from date");
                    return;
                }
                if (fromMonth > toMonth && fromYear == toYear) {
                    messageHelper.showInfoDialog("Please select valid from date");
                    return;

                }
                if (fromMonth == toMonth && fromYear == toYear && fromDay > toDay) {
                    messageHelper.showInfoDialog("Please select valid from date");
                    return;
                }
                // The presenter checks for empty fields, sends the request, and shows the loader
                // itself. The list is then emptied until the response arrives.
                presenter.requestReport();
                binding.reportRecycler.setAdapter(null);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up goes back with the same transition animation as the back key, and the item is
                // still passed on to the superclass.
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


}
