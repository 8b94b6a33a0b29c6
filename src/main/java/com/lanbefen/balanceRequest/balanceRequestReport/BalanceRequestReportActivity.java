/*
 * A screen where the user picks a date range and a status, asks BalanceRequestPresenterImpl for
 * the matching balance requests and lists them with BalanceRequestReportAdapter. The presenter
 * reads the filters back through getFromDate, getToDate and getStatus, and sends results to
 * showRequests, showError, showFetchError and showMessageDialog. The Accept and Reject buttons on
 * each row open showAcceptDialog or showRejectDialog; confirming starts the presenter action and
 * shows progress. The OK button on the resulting message dialog clears the list and reloads the
 * report with the same filters. The date strings and the separate int day, month and year fields
 * are always set together, so the range check before each load can compare numbers instead of
 * text.
 */
package com.lanbefen.balanceRequest.balanceRequestReport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceRequest;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalanceRequestReportActivity extends AppCompatActivity implements BalanceRequestReportView {
    /**
     * The activity itself. It is used as the context for dialogs, toasts, the spinner adapter and
     * the row adapter.
     */
    Context context = this;
    SwipeRefreshLayout swipeRefresh;
    TextView searchField;
    ImageView noDataImage;
    TextView balanceText;
    LinearLayout listLayout;
    RecyclerView recyclerView;
    DialogHelper alertHelper;
    LoadingDialog progressHelper;
    /**
     * Set to today's date each time either picker opens, so both pickers always start at the
     * current day, not at the last date chosen.
     */
    private int pickerYear;
    private int pickerMonth;
    private int pickerDay;
    Spinner statusSpinner;
    TextView fromDateView;
    TextView toDateView;
    /**
     * Numeric parts of the chosen range, with months counted from 1, written by initDates and the
     * picker callbacks. The Show button compares these numbers, not the date strings.
     */
    private int fromDay;
    private int toDay;
    private int fromMonth;
    private int toMonth;
    private int fromYear;
    private int toYear;
    /**
     * The dd/MM/yyyy text sent to the server as Date and ToDate. Both start as today's date.
     */
    String fromDate;
    String toDate;
    /**
     * The text of the last spinner selection. It stays null until the spinner reports a selection.
     */
    String status;
    BalanceRequestPresenter presenter;
    /**
     * Checked before each report load. Without a connection, a toast is shown and no request is
     * made.
     */
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    ArrayAdapter<String> statusAdapter;
    BalanceRequestReportAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_request_report);
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Shows both session balances on two lines with two decimals. For example, 250.5 and 10
        // become "₹ 250.50 :  RCH" and "₹ 10.00 : DMT".
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Request Report");
        // The title is set a second time as a span to colour it white, which replaces the plain
        // title set just above.
        SpannableString s = new SpannableString("Balance Request Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(drawable);
        TextView headingText = (TextView) findViewById(R.id.txtHeader);
        headingText.setText("Balance Request Report");
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        searchField = (TextView) findViewById(R.id.editSearch);
        noDataImage = (ImageView) findViewById(R.id.imgDataNotFound);
        listLayout = (LinearLayout) findViewById(R.id.layoutListView);
        recyclerView = (RecyclerView) findViewById(R.id.listView);

        statusSpinner = (Spinner) findViewById(R.id.spType);

        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);

        presenter = new BalanceRequestPresenterImpl(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The list starts with no adapter, so it stays empty until the first report arrives.
        recyclerView.setAdapter(null);

        fromDateView = (TextView) findViewById(R.id.txtFromDate);
        toDateView = (TextView) findViewById(R.id.txtToDate);

        // This must run after both date views have been found, because initDates writes today's
        // date into them.
        initDates();

        // The adapter and the selection listener read the same string array, so a spinner position
        // maps directly to the text stored in status.
        statusAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.StatusForStockReport));
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                status = "";
                // The selected text becomes the Status filter that the presenter reads on the next
                // load.
                status = getResources().getStringArray(R.array.StatusForStockReport)[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Button btnShowButton = (Button) findViewById(R.id.btnShow);

        btnShowButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The range check and the request run only when a connection is present.
                if (networkChecker.isNetworkConnected(context)) {
                    // Rejects a from-date later than the to-date. It compares years first, then
                    // months within the same year, then days within the same month. For example,
                    // from day 15 month 3 to day 10 month 3 of one year fails the day check. From
                    // month 12 of one year to month 1 of the next passes, because the years
                    // differ.
                    if (fromYear > toYear) {
                        alertHelper.showInfoDialog("Please select valid from date");
                        return;
                    }
                    if (fromMonth > toMonth && fromYear == toYear) {
                        alertHelper.showInfoDialog("Please select valid from date");
                        return;
                    }
                    if (fromMonth == toMonth && fromYear == toYear) {
                        if (fromDay > toDay) {
                            alertHelper.showInfoDialog("Please select valid from date");
                            return;
                        }
                    }
                    // The presenter encrypts and sends the request, then shows progress itself.
                    presenter.requestReport();
                } else {
                    // The message text comes from Messages, and no request is attempted.
                    Toast.makeText(context, Messages.noInternetMessage, Toast.LENGTH_LONG).show();
                }
            }
        });

        toDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                // Today's date is used as the picker's starting position each time it opens.
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(BalanceRequestReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Display Selected date in textbox
                                toDay = dayOfMonth;
                                // The DatePicker counts months from 0, so one is added to keep
                                // toMonth counted from 1 like initDates. For example, March
                                // arrives as 2 and is stored as 3.
                                toMonth = monthOfYear + 1;
                                toYear = year;
                                // Builds the same dd/MM/yyyy text that initDates produces, e.g.
                                // day 7 of month 3 becomes "07/03/" followed by the year.
                                toDate = padTwoDigits("" + dayOfMonth) + "/" + padTwoDigits(toMonth + "") + "/" + year;
                                toDateView.setText(toDate);

                            }
                        }, pickerYear, pickerMonth, pickerDay);
                dpd.show();

            }
        });
        fromDateView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Process to get Current Date
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);

                // Launch Date Picker Dialog
                DatePickerDialog dpd = new DatePickerDialog(BalanceRequestReportActivity.this,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int monthOfYear,
                                                  int dayOfMonth) {
                                // Display Selected date in textbox
                                fromDay = dayOfMonth;
                                // Same conversion from a month counted from 0 as for the to-date,
                                // so the Show button compares like with like.
                                fromMonth = monthOfYear + 1;
                                fromYear = year;
                                fromDate = padTwoDigits("" + dayOfMonth) + "/" + padTwoDigits(fromMonth + "") + "/" + year;
                                fromDateView.setText(fromDate);

                            }
                        }, pickerYear, pickerMonth, pickerDay);
                dpd.show();

            }
        });

    }


    /**
     * Pads the string to width two with spaces, then turns the spaces into zeros: "5" becomes "05"
     * and "12" stays "12". Longer strings pass through unchanged, and any space already in the
     * input also becomes a zero.
     */
    public String padTwoDigits(String number) {
        return String.format("%2s", number).replace(' ', '0');
    }

    private void initDates() {
        // Formats today as dd/MM/yyyy and splits it on "/". The parsed month is therefore already
        // counted from 1, matching what the picker callbacks store.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDate = sdf.format(new Date());
        fromDate = currentDate;
        toDate = currentDate;
        String[] date = currentDate.split("/");
        fromDay = Integer.parseInt(date[0]);
        toDay = Integer.parseInt(date[0]);
        fromMonth = Integer.parseInt(date[1]);
        toMonth = Integer.parseInt(date[1]);
        fromYear = Integer.parseInt(date[2]);
        toYear = Integer.parseInt(date[2]);
        toDateView.setText(currentDate);
        // Clears any error marker on the date views while they are filled with today's date.
        toDateView.setError(null);
        fromDateView.setText(currentDate);
        fromDateView.setError(null);

    }

    /**
     * Shows a confirmation dialog that Back and outside touches cannot dismiss; only the close
     * icon, No or OK closes it. The request passed in carries the fields that acceptRequest reads.
     */
    public void showAcceptDialog(final BalanceRequest request) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));
        // requestWindowFeature has to come before setContentView, because Android refuses window
        // features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        final TextView titleText = (TextView) dialog.findViewById(R.id.a);
        titleText.setText(context.getResources().getString(R.string.app_name));
        text_dialog.setText("Do you want to accept the request?");

        Button okay = (Button) dialog.findViewById(R.id.btn_dialog);
        Button no = (Button) dialog.findViewById(R.id.btnNo);
        ImageView closebtn = (ImageView) dialog.findViewById(R.id.btnClose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The presenter dispatches the request first, then the dialog closes and progress
                // appears. showError, showFetchError, showRequests and hideProgress all dismiss
                // that progress.
                presenter.acceptRequest(request);
                dialog.dismiss();
                progressHelper.show();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Uses the same layout and flow as showAcceptDialog but passes only the request id to the
     * presenter.
     */
    public void showRejectDialog(final Integer requestId) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        final TextView titleText = (TextView) dialog.findViewById(R.id.a);
        titleText.setText(context.getResources().getString(R.string.app_name));
        text_dialog.setText("Do you want to reject the request?");

        Button okay = (Button) dialog.findViewById(R.id.btn_dialog);
        Button no = (Button) dialog.findViewById(R.id.btnNo);
        ImageView closebtn = (ImageView) dialog.findViewById(R.id.btnClose);
        closebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The rejection is sent before the dialog closes and progress is shown, in the
                // same order as acceptance.
                presenter.rejectRequest(requestId);
                dialog.dismiss();
                progressHelper.show();

            }
        });
        no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void showRequests(ArrayList<BalanceRequest> requests) {
        hideProgress();
        listLayout.setVisibility(View.VISIBLE);
        noDataImage.setVisibility(View.GONE);
        adapter = new BalanceRequestReportAdapter(BalanceRequestReportActivity.this, context, requests);
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void showError(String error) {
        // progressHelper is created in onCreate, so this guard only matters if an error arrives
        // before onCreate has run.
        if (progressHelper != null)
            progressHelper.dismiss();
        // A message containing "Unable to find data", in any letter case, switches to the no-data
        // image instead of a dialog. For example, "unable to find data" hides the list, while
        // "Server busy" opens an info dialog. error must not be null.
        if (error.toLowerCase().contains("Unable to find data".toLowerCase())) {
            listLayout.setVisibility(View.GONE);
            noDataImage.setVisibility(View.VISIBLE);
        } else
            alertHelper.showInfoDialog(error);
    }

    @Override
    public void showFetchError(String data) {
        if (progressHelper != null)
            progressHelper.dismiss();
        // The argument names what failed, so "report" is shown as "Unable to fetch/receive
        // report".
        alertHelper.showInfoDialog("Unable to fetch/receive " + data);
    }

    /**
     * Shows a server message with a single OK button. Back and outside touches do not dismiss it.
     */
    @Override
    public void showMessageDialog(String message) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable((android.graphics.Color.TRANSPARENT)));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView text_dialog = (TextView) dialog.findViewById(R.id.text_dialog);
        final TextView titleText = (TextView) dialog.findViewById(R.id.a);
        titleText.setText(context.getResources().getString(R.string.app_name));
        text_dialog.setText(message);


        Button okay = (Button) dialog.findViewById(R.id.btn_dialog);

        okay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Clearing the adapter empties the list before the report reloads with the current
                // dates and status.
                recyclerView.setAdapter(null);
                presenter.requestReport();
            }
        });
        dialog.show();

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
    public String getStatus() {
        return status;
    }

    @Override
    public String getFromDate() {
        return fromDate;
    }

    @Override
    public String getToDate() {
        return toDate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The home arrow acts like Back and plays the enter and exit animations. The call
            // still goes on to the superclass afterwards.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            default:
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
