/*
 * Runs the complaint report screen: the user picks a from date, a to date and a status, and the
 * show button asks the presenter to fetch matching complaints. Each date is kept twice. It is held
 * as dd/MM/yyyy text in its TextView, which the presenter reads and sends, and as numeric day,
 * month and year fields, which the show button compares to reject a from date after the to date.
 * Both start as today from initDates and change only through the date pickers. Results come back
 * through showReports and fill the list through ComplaintReportAdapter.
 */
package com.lanbefen.report.complaintReport;

import android.app.DatePickerDialog;
import android.content.Context;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.ComplaintReportAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.RechargeRecord;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.PayModeList;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ComplaintReportActivity extends AppCompatActivity implements ComplaintView {
    SwipeRefreshLayout swipeRefresh;
    Context context = this;
    DialogHelper alertHelper;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    LoadingDialog progressHelper;
    ComplaintReportAdapter reportAdapter;
    TextView fromDateText,toDateText,searchText,balanceText;
    Spinner typeSpinner;
    ImageView noDataImage;
    Button showButton;
    /**
     * selectedType holds the status picked in the spinner and is passed to the presenter; it stays
     * empty until a selection is reported.
     */
    String selectedType="",fromDateValue="",toDateValue="",dateText="";
    /**
     * The picker fields only seed each date dialog. The from and to fields hold the chosen date
     * with a 1-based month, which the order check uses.
     */
    private int pickerYear, pickerMonth, pickerDay,fromYear,toYear,fromMonth,fromDay,toMonth,toDay;
    ArrayAdapter<String> typeAdapter;
    RecyclerView reportList;
    ComplaintPresenter presenter;

    @Override
    public void showMessage(String message) {
        alertHelper.showInfoDialog(message);
    }

    @Override
    public void showReports(ArrayList<RechargeRecord> reports) {
        // Dismisses the loading dialog first; each result set then gets a new adapter rather than
        // updating the old one.
        hideProgress();
        reportAdapter = new ComplaintReportAdapter(context,reports);
        reportList.setAdapter(reportAdapter);
    }

    /**
     * Sets both dates to today, so the order check passes until the user changes one. The text
     * fields get the formatted date and the numeric fields get its parts, so a day of "05" parses
     * to 5. Any error marker on the fields is cleared.
     */
    private void initDates(){
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date = new Date();
        String todaysDate = dateFormat.format(date);
        toDateValue = todaysDate;
        fromDateValue = todaysDate;
        String[] dateL = todaysDate.split("/");
        fromDay  = Integer.parseInt(dateL[0]);
        toDay  = Integer.parseInt(dateL[0]);
        fromMonth  = Integer.parseInt(dateL[1]);
        toMonth = Integer.parseInt(dateL[1]);
        fromYear = Integer.parseInt(dateL[2]);
        toYear = Integer.parseInt(dateL[2]);
        toDateText.setText(todaysDate);
        toDateText.setError(null);
        fromDateText.setText(todaysDate);
        fromDateText.setError(null);

    }

    /**
     * Left-pads with zeros to two characters: "5" becomes " 5" under %2s and then "05". "12" is
     * unchanged, and longer text is never cut.
     */
    public String padToTwoDigits(String text){
        return String.format("%2s", text).replace(' ', '0');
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
    public String getFromDate() {
        // Returns the displayed text, which the presenter both checks for emptiness and sends as
        // the date.
        return fromDateText.getText().toString();
    }

    @Override
    public String getToDate() {
        return toDateText.getText().toString();
    }

    @Override
    public void showFromDateRequired() {
        // The field name is inserted into the shared required-field message format.
        alertHelper.showInfoDialog(String.format(Messages.fieldRequired,"From date"));
    }

    @Override
    public void showToDateRequired() {
        alertHelper.showInfoDialog(String.format(Messages.fieldRequired,"To date"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_report);
        swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipeRefresh);
        searchText = (TextView)findViewById(R.id.editSearch);
        reportList = (RecyclerView)findViewById(R.id.listView);
        typeSpinner = (Spinner)findViewById(R.id.spType);
        fromDateText = (TextView)findViewById(R.id.txtFromDate);
        toDateText = (TextView)findViewById(R.id.txtToDate);
        showButton = (Button)findViewById(R.id.btnShow);
        noDataImage = (ImageView)findViewById(R.id.imgDataNotFound);
        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        presenter = new ComplaintPresenterImpl(this);

        // The list starts with no adapter and is cleared again before each search, so old rows are
        // gone while a new query runs.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        reportList.setLayoutManager(layoutManager);
        reportList.setItemAnimator(new DefaultItemAnimator());
        reportList.setAdapter(null);
        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // Balances are shown to two decimals, recharge on the first line and DMT on the second.
        balanceText.setText("₹ "+String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH"+"\n"
        +"₹ "+String.format("%.2f", UserSession2.dmtBalance)+" : DMT");
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Complaint Report");

        SpannableString s = new SpannableString("Complaint Report");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Complaint Report".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader=(TextView)findViewById(R.id.txtHeader);
        txtHeader.setText("Complaint Report");

        // The spinner entries come from PayModeList.complaintStatuses, and the selection listener
        // reads the same array by position, so the two stay aligned.
        typeAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, PayModeList.complaintStatuses);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeAdapter);

        initDates();
        toDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog always opens on today's date, not on the previously picked to date.
                Calendar now = Calendar.getInstance();
                pickerYear = now.get(Calendar.YEAR);
                pickerMonth = now.get(Calendar.MONTH);
                pickerDay = now.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dpd = new DatePickerDialog(ComplaintReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        toDay = dayOfMonth;
                        // DatePicker months are 0-based, so the first month arrives as 0 and is
                        // stored and shown as 01 after adding 1. The numeric fields and the text
                        // therefore use the same 1-based month.
                        toMonth = monthOfYear+1;
                        toYear = year;
                        String pickedDate = padToTwoDigits(""+dayOfMonth)+"/"+padToTwoDigits(""+(monthOfYear + 1))+"/"+(year);
                        toDateText.setText(pickedDate);

                    }
                }, pickerYear, pickerMonth, pickerDay);
                dpd.show();
            }
        });

        fromDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the to-date picker, but fills the from fields and text.
                Calendar now = Calendar.getInstance();
                pickerYear = now.get(Calendar.YEAR);
                pickerMonth = now.get(Calendar.MONTH);
                pickerDay = now.get(Calendar.DAY_OF_MONTH);


                DatePickerDialog dpd = new DatePickerDialog(ComplaintReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        fromDay = dayOfMonth;
                        fromMonth = monthOfYear+1;
                        fromYear = year;
                        String pickedDate = padToTwoDigits(""+dayOfMonth)+"/"+padToTwoDigits(""+(monthOfYear + 1))+"/"+(year);

                        fromDateText.setText(pickedDate);
                    }
                }, pickerYear, pickerMonth, pickerDay);
                dpd.show();
            }
        });


        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedType = PayModeList.complaintStatuses[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old results are cleared before any check, so they also disappear when the
                // network is down or the range is rejected.
                reportList.setAdapter(null);
                if (!networkChecker.isNetworkConnected(context)){
                    Toast.makeText(context,Messages.networkError,Toast.LENGTH_SHORT).show();
                }else{
                    // Years are compared first, then months only within the same year, then days
                    // only within the same month. For example, from day 10 of month 5 to day 3 of
                    // month 6 in one year passes because 5 < 6, even though 10 > 3.
                    if(fromYear>toYear){
                        alertHelper.showInfoDialog("Please select valid from date");
                        return;
                    }else if(fromMonth>toMonth&&fromYear==toYear){
                        alertHelper.showInfoDialog("Please select valid from date");
                        return;
                    }else if(fromMonth == toMonth&&fromYear==toYear){
                        if(fromDay>toDay){
                            alertHelper.showInfoDialog("Please select valid from date");
                            return;
                        }
                    }
                    // After the numeric check passes, the presenter still checks that both date
                    // texts are non-empty before sending.
                    presenter.validateAndRequest(selectedType);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow behaves as back with the enter and exit animations, and the item
        // also goes to the superclass.
        if (id == android.R.id.home)
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }
}
