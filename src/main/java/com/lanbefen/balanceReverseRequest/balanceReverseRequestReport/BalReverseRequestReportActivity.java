/*
 * Shows a report of balance reverse requests and lets the user accept or reject pending ones. The
 * activity is the ReportView for a ReportPresenter. It keeps each chosen date in two places: the
 * text fields, which the presenter reads, and the day, month and year ints, which the search
 * button compares to block a from date later than the to date. Search, and the OK button after an
 * accept or reject result, call presenter.requestReport with the spinner's status and clear the
 * list. The presenter then calls back showReports, showError or showMessageDialog. ReportAdapter
 * rows call showAcceptDialog and showRejectDialog, whose confirm buttons show the loading dialog
 * before the presenter sends the request.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.PayModeList;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityBalRevReqReportBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BalReverseRequestReportActivity extends AppCompatActivity implements ReportView {

    /**
     * Set to today in dd/MM/yyyy by initDates; the presenter reads the text fields instead of
     * these strings.
     */
    String toDate = "";
    String fromDate = "";
    /**
     * Status sent as the report filter; it stays empty until the spinner reports a selection.
     */
    String selectedStatus = "";
    ReportAdapter adapter;
    DialogHelper dialogHelper;
    ArrayAdapter<String> statusAdapter;
    TextView txtBalance;

    LoadingDialog loadingDialog;
    ReportPresenter presenter;
    /**
     * Lets anonymous listeners pass the activity as a Context, where this would refer to the
     * listener itself.
     */
    BalReverseRequestReportActivity activity = this;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    ActivityBalRevReqReportBinding binding;
    /**
     * The from and to parts are used only for the order check in the search listener; months are
     * stored 1-based, as in dd/MM/yyyy, so both pickers and initDates produce comparable values.
     */
    private int toDay;
    private int fromMonth;
    private int toMonth;
    private int fromYear;
    private int toYear;
    /**
     * Refreshed from Calendar each time a picker opens, only to set the picker's starting date.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private int fromDay;

    /**
     * Sets both dates to today and fills the int parts by splitting that same formatted string. A
     * search without touching either picker therefore passes the order check with equal dates and
     * sends today for both. It writes to the text fields, so it must run after binding is set;
     * setError(null) clears any error marker left on them.
     */
    private void initDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        String currentDateandTime = sdf.format(new Date());
        this.toDate = currentDateandTime;
        this.fromDate = currentDateandTime;
        String[] today = currentDateandTime.split("/");
        toDay = fromDay = Integer.parseInt(today[0]);
        toMonth = fromMonth = Integer.parseInt(today[1]);
        toYear = fromYear = Integer.parseInt(today[2]);

        binding.txtToDate.setText(this.toDate);
        binding.txtToDate.setError(null);

        binding.txtFromDate.setText(this.fromDate);
        binding.txtFromDate.setError(null);
    }

    /**
     * Left-pads to two characters with zeros: %2s turns "7" into " 7", then the space becomes "0",
     * giving "07"; "12" is unchanged and longer input is not cut.
     */
    public String padTwoDigits(String val) {
        return String.format("%2s", val).replace(' ', '0');
    }

    /**
     * The dialog cannot be cancelled. The row values from the adapter pass unchanged to
     * presenter.acceptRequest. Yes closes the dialog and shows the loading dialog, which the
     * presenter's response handlers hide through hideProgress. No only closes the dialog.
     */
    public void showAcceptDialog(final String requestId, final Integer senderId, final Integer receiverId, final Integer amount, final String balanceType, final double openingBalance) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView label = (TextView) dialog.findViewById(R.id.text_dialog);
        label.setText("Do you want to accept the reverse request?");

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                loadingDialog.showLoading();

                presenter.acceptRequest(requestId, senderId, receiverId, amount, balanceType, openingBalance);
            }
        });
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showReports(ArrayList<ReportItem> reports) {
        binding.layoutReport.setVisibility(View.VISIBLE);
        binding.layoutNoData.setVisibility(View.GONE);
        adapter = new ReportAdapter(this, activity, reports);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(String errorMessage) {

        // Checked for null here, unlike in hideProgress, before hiding the loading dialog.
        if(loadingDialog != null){
            loadingDialog.hideLoading();
        }

        // The no-data text is matched in lower case on both sides, so any casing of "Unable to
        // find data" anywhere in the message shows the empty layout instead of an alert.
        if (errorMessage.toLowerCase().contains("Unable to find data".toLowerCase())) {
            binding.layoutReport.setVisibility(View.GONE);
            binding.layoutNoData.setVisibility(View.VISIBLE);
        } else {
            dialogHelper.showAlert(errorMessage);
        }
    }

    @Override
    public void showMessageDialog(String message) {
        // Shows the decrypted result of an accept or reject after hiding the loading dialog.
        hideProgress();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog);

        TextView label = (TextView) dialog.findViewById(R.id.text_dialog);
        label.setText(message);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK reloads the report with the current status filter and clears the list until
                // showReports binds the new rows, so the handled request shows its new status.
                dialog.dismiss();
                presenter.requestReport(selectedStatus);
                binding.recyclerView.setAdapter(null);
            }
        });
        dialog.show();
    }

    /**
     * Same layout and flow as showAcceptDialog, but only the request id is passed on, to
     * presenter.rejectRequest.
     */
    public void showRejectDialog(final String requestId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);

        TextView label = (TextView) dialog.findViewById(R.id.text_dialog);
        label.setText("Do you want to reject the reverse request? ");

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.showLoading();
                presenter.rejectRequest(requestId);
                dialog.dismiss();
            }
        });
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public String getFromDate() {
        return this.binding.txtFromDate.getText().toString();
    }

    @Override
    public String getToDate() {
        return binding.txtToDate.getText().toString();
    }

    @Override
    public void showFromDateError() {
        dialogHelper.showAlert(String.format(Messages.requiredField, "From Date"));
        binding.txtFromDate.requestFocus();
    }

    @Override
    public void showToDateError() {
        dialogHelper.showAlert(String.format(Messages.requiredField, "To Date"));
        binding.txtToDate.requestFocus();
    }

    @Override
    public void showProgress() {
        loadingDialog.showLoading();
    }

    @Override
    public void hideProgress() {
        loadingDialog.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bal_rev_req_report);
        loadingDialog = new LoadingDialog(this);

        presenter = new ReportPresenter(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        txtBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Toolbar shows both session balances to two decimals, each on its own line after the
        // rupee sign.
        txtBalance.setText("\u20b9 " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH" + "\n" + "\u20b9 " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Balance Reverse Request Report");

        SpannableString s = new SpannableString("Balance Reverse Request Report");

        TextView txtHeader = (TextView)findViewById(R.id.txtHeader);
        txtHeader.setText("Balance Reverse Request Report");
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // The spinner and its selection listener both index PayModeList.items, so a spinner
        // position maps directly to the status string that is sent.
        statusAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, PayModeList.items);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerStatus.setAdapter(statusAdapter);

        LinearLayoutManager lLayout = new LinearLayoutManager(getApplicationContext());
        binding.recyclerView.setLayoutManager(lLayout);
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());

        dialogHelper = new DialogHelper(this);

        initDates();

        binding.txtToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                // MONTH is zero-based; the picker opens on today.
                currentYear = c.get(Calendar.YEAR);
                currentMonth = c.get(Calendar.MONTH);
                currentDay = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(BalReverseRequestReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Keeps the ints and the text in step. The month is stored as month + 1 so
                        // it compares with the values from initDates: picker month 0 is stored as
                        // 1 and shown as 01.
                        toDay = day;
                        toMonth = month + 1;
                        toYear = year;
                        String date = padTwoDigits("" + day) + "/" + padTwoDigits("" + (month + 1)) + "/" + year;
                        binding.txtToDate.setText(date);
                    }
                }, currentYear, currentMonth, currentDay).show();
            }
        });

        binding.txtFromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                currentYear = c.get(Calendar.YEAR);
                currentMonth = c.get(Calendar.MONTH);
                currentDay = c.get(Calendar.DAY_OF_MONTH);
                new DatePickerDialog(BalReverseRequestReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Same as the to-date picker, but writes the from fields.
                        fromDay = day;
                        fromMonth = month + 1;
                        fromYear = year;
                        String date = padTwoDigits("" + day) + "/" + padTwoDigits("" + (month + 1)) + "/" + year;
                        binding.txtFromDate.setText(date);
                    }
                }, currentYear, currentMonth, currentDay).show();
            }
        });

        binding.btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no network it shows a toast and stops before any date check.
                if (!networkChecker.isNetworkConnected(activity)) {
                    Toast.makeText(activity, Messages.noInternet, Toast.LENGTH_SHORT).show();
                    return;
                } else if (fromYear > toYear) {
                    dialogHelper.showAlert("Please select valid from date");
                } else if (fromMonth > toMonth && fromYear == toYear) {
                    dialogHelper.showAlert("Please select valid from date");
                } else if (fromMonth == toMonth && fromYear == toYear && fromDay > toDay) {
                    dialogHelper.showAlert("Please select valid from date");
                } else {
                    // Empty dates are checked by the presenter. The list is cleared after the
                    // request is sent, so old rows disappear while waiting for showReports.
                    presenter.requestReport(selectedStatus);
                    binding.recyclerView.setAdapter(null);
                }
            }
        });

        binding.spinnerStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedStatus = PayModeList.items[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar up arrow acts like back, with a custom transition; the call still falls
        // through to super.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
