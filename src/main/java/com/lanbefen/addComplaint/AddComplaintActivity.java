/*
 * A complaint form screen that acts as the view for a presenter. Picking a subject refills the
 * operator spinner from a resource array chosen for that subject and shows or hides the other
 * input fields. On submit, the presenter reads values back through the getters here, validates
 * them, and calls either a per-field error dialog or showSuccess/showError; both of the latter two
 * clear the form. The subject and operator fields change only through spinner selection events, so
 * they hold whatever was last selected.
 */
package com.lanbefen.addComplaint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkConnectivityChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

public class AddComplaintActivity extends AppCompatActivity implements ComplaintView {

    /**
     * Held so the anonymous click listener can reach the activity; inside the listener, this
     * refers to the listener.
     */
    Context context = this;
    NetworkConnectivityChecker networkChecker = new NetworkConnectivityChecker();
    ArrayAdapter<String> operatorAdapter;
    EditText descriptionEdit, transactionNoEdit, customerNumberEdit;
    Button submitButton, resetButton;
    Spinner subjectSpinner, operatorSpinner;
    /**
     * subject and operator are null until the first selection event, and the presenter reads them
     * through the getters as they are.
     */
    String subject, operator, selectedSubject;
    DialogHelper messageHelper;
    ComplaintPresenter complaintPresenter;
    LinearLayout operatorLayout;
    TextView balanceText, operatorLabel, transactionNumberLabel, customerNumberHeader, customerNumberLabel;

    /**
     * Builds a new adapter on each call, which replaces both the spinner's items and its listener.
     * The listener captures the same array it shows, so a position always maps into the list on
     * screen.
     */
    private void populateOperators(ArrayAdapter<String> currentAdapter, final String[] operators) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_layout, R.id.txt, operators);

        //Setting the ArrayAdapter data on the Spinner
        operatorSpinner.setAdapter(adapter);

        // Remember the chosen operator
        operatorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // operator keeps the value from the previous array until a selection event fires
                // for the new adapter.
                operator = operators[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Comparisons ignore case; for example, "Dth Complaint" loads R.array.opDth. A subject that
     * matches none of the five leaves the operator spinner and the layout's visibility as they
     * were. Nothing here hides the layout again once it is shown.
     */
    private void loadOperatorOptions() {

        if (subject.equalsIgnoreCase("Prepaid Complaint")) {
            operatorLayout.setVisibility(View.VISIBLE);
            populateOperators(operatorAdapter, getResources().getStringArray(R.array.opPrepaid));
        } else if (subject.equalsIgnoreCase("Postpaid Complaint")) {
            operatorLayout.setVisibility(View.VISIBLE);
            populateOperators(operatorAdapter, getResources().getStringArray(R.array.opPostpaid));
        } else if (subject.equalsIgnoreCase("Dth Complaint")) {
            operatorLayout.setVisibility(View.VISIBLE);
            populateOperators(operatorAdapter, getResources().getStringArray(R.array.opDth));
        } else if (subject.equalsIgnoreCase("Electricity Complaint")) {
            operatorLayout.setVisibility(View.VISIBLE);
            populateOperators(operatorAdapter, getResources().getStringArray(R.array.opElectricity));
        } else if (subject.equalsIgnoreCase("Other Complaint")) {
            operatorLayout.setVisibility(View.VISIBLE);
            populateOperators(operatorAdapter, getResources().getStringArray(R.array.operator));
        }
    }

    /**
     * Resets both spinners to position 0; when that changes the position, the selection listeners
     * update subject and operator and reload the operator list.
     */
    private void clearForm() {
        descriptionEdit.setText("");
        transactionNoEdit.setText("");
        customerNumberEdit.setText("");
        subjectSpinner.setSelection(0);
        operatorSpinner.setSelection(0);
    }

    /**
     * Called by the presenter with the decrypted reply; the form is cleared after the dialog
     * opens.
     */
    @Override
    public void showSuccess(String message) {
        messageHelper.showMessageDialog(message);
        clearForm();

    }

    /**
     * Uses the info dialog rather than the message dialog and clears the form as well, so the user
     * re-enters everything after a failure.
     */
    @Override
    public void showError(String message) {
        messageHelper.showInfoDialog(message);
        clearForm();
    }

    /**
     * Returns null before any subject selection event, and validateForm calls methods on it
     * directly.
     */
    @Override
    public String getSubject() {

        return subject;
    }

    @Override
    public String getOperator() {

        return operator;
    }

    /**
     * The text fields are read live at call time, so the presenter sees what is on screen at the
     * moment of submit.
     */
    @Override
    public String getDescription() {

        return descriptionEdit.getText().toString();
    }

    @Override
    public String getCustomerNumber() {

        return customerNumberEdit.getText().toString();
    }

    @Override
    public String getTransactionNumber() {

        return transactionNoEdit.getText().toString();
    }

    @Override
    public void showDescriptionError() {
        messageHelper.showInfoDialog("Please enter description");

    }

    @Override
    public void showCustomerNumberError() {
        // Shown by validateForm when a Prepaid, Postpaid, Dth or Electricity subject has an empty
        // customer number.
        messageHelper.showInfoDialog("Please enter cunstomer number");
    }

    @Override
    public void showTransactionNumberError() {
        messageHelper.showInfoDialog("Please enter transaction number");
    }

    @Override
    public void showSubjectError() {
        messageHelper.showInfoDialog("Please select subject");
    }

    @Override
    public void showOperatorError() {
        messageHelper.showInfoDialog("Please select operator");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_complaint);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        String title = "Add Complaint";
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable icon = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(icon);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Add Complaint".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(icon);

        TextView textToolbar = (TextView) findViewById(R.id.txtHeader);
        textToolbar.setText(title);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Both balances use "%.2f", so 1234.5 shows as 1234.50; String.format uses the default
        // locale, so the decimal mark follows the device.
        balanceText.setText("\u20b9 " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n" + "\u20b9 " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        // The presenter gets this activity as its view and is created before the listeners that
        // call it.
        complaintPresenter = new ComplaintPresenterImpl(this);
        messageHelper = new DialogHelper(this);
        submitButton=(Button)findViewById(R.id.btnAddComplaint) ;
        resetButton=(Button)findViewById(R.id.btnReset) ;
        descriptionEdit = (EditText) findViewById(R.id.edtDescription);
        transactionNoEdit = (EditText) findViewById(R.id.edtTransactionNo);
        customerNumberEdit = (EditText) findViewById(R.id.edtCustomernumber);
        subjectSpinner = (Spinner) findViewById(R.id.spSubject);
        operatorSpinner = (Spinner) findViewById(R.id.spOperatorr);

        customerNumberLabel=(TextView)findViewById(R.id.txtcustno) ;
        transactionNumberLabel=(TextView)findViewById(R.id.txttranno);
        operatorLabel=(TextView)findViewById(R.id.txtoperator);

        // Points to the same view id as customerNumberLabel, so hiding the header also hides that
        // label.
        customerNumberHeader=(TextView)findViewById(R.id.txtcustno) ;

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        operatorLayout = (LinearLayout) findViewById(R.id.layoutOperator);
        // Stays hidden until loadOperatorOptions matches one of its five subjects.
        operatorLayout.setVisibility(View.GONE);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_layout, R.id.txt, getResources().getStringArray(R.array.subject));
        //Setting the ArrayAdapter data on the Spinner
        subjectSpinner.setAdapter(adapter);

        // Show or hide the operator fields for the chosen subject
        subjectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The subject is read from the same resource array the adapter was built from, so
                // a position maps to the same string.
                subject = getResources().getStringArray(R.array.subject)[position];
                // Runs before the visibility toggles below. For "Other Complaint" it shows the
                // layout and fills the general operator list, and the next lines then hide the
                // spinner and number fields inside it.
                loadOperatorOptions();
                selectedSubject = (String) subjectSpinner.getItemAtPosition(position);
                if (selectedSubject.equalsIgnoreCase("Other Complaint")) {
                    // Only the description stays visible for this subject, which matches
                    // validateForm, since it checks only the description for "Other Complaint".
                    operatorSpinner.setVisibility(View.GONE);
                    transactionNoEdit.setVisibility(View.GONE);
                    operatorLabel.setVisibility(View.GONE);
                    transactionNumberLabel.setVisibility(View.GONE);
                    customerNumberEdit.setVisibility(View.GONE);
                    customerNumberHeader.setVisibility(View.GONE);
                } else {
                    operatorSpinner.setVisibility(View.VISIBLE);
                    transactionNoEdit.setVisibility(View.VISIBLE);
                    operatorLabel.setVisibility(View.VISIBLE);
                    transactionNumberLabel.setVisibility(View.VISIBLE);
                    customerNumberEdit.setVisibility(View.VISIBLE);
                    customerNumberHeader.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

     submitButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 // With no connection, the user gets the generic message and the presenter is
                 // never called, so nothing is validated or sent.
                 if (!networkChecker.isInternetAvailable(context)) {

                     Toast.makeText(context, Messages.SOMETHING_WENT_WRONG_MSG, Toast.LENGTH_LONG).show();
                 } else {
                     complaintPresenter.submitComplaint();
                 }
             }
         });
         resetButton.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Reset only clears the inputs; no request is affected.
                 clearForm();
             }
         });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The back arrow runs the back action and then the custom transition, and falls
            // through to the superclass return.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.enter,R.anim.exit);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
