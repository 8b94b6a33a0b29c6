/*
 * Collects an electricity consumer number and mobile number and fetches the bill through
 * ElectricityPresenter when the operator at spinner position 1 is picked. It then shows the
 * returned details for editing and submits payment. The presenter calls back through the
 * ElectricityView methods to show the loader, field errors, bill details, messages and payment
 * results. The balance is loaded through DownlineLoader at creation and again after each payment,
 * then copied into UserSession2 and the MainActivity balance text. All widgets are bound in
 * onCreateView, so the view methods rely on it having run first.
 */
package com.lanbefen.recharge.electricity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.MainActivity;
import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.IconTextAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.recharge.RechargeItem;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;
import java.util.Calendar;

public class ElectricityFragment extends Fragment implements DownlineListener, ElectricityView {
    Button payButton, clearButton;
    EditText consumerNumberField, mobileField, amountField, cycleField, dueDateField, consumerNameField, billingUnitField;
    View rootView;
    com.lanbefen.alerts.DialogHelper dialogHelper;
    com.lanbefen.loading.LoadingDialog loader;
    DownlineCallback balanceLoader;
    ElectricityPresenter electricityPresenter;
    Spinner operatorSpinner;
    LinearLayout mainLayout, detailsLayout;
    /**
     * Set from the latest BalanceInfo in onDownlineLoaded and mirrored into UserSession2.
     */
    Double rechargeBalance, dmrBalance;
    /**
     * Operator entries for the spinner, replaced in onCreateView by the catalog list. Spinner
     * positions index into it, and the presenter treats position 0 as no operator chosen.
     */
    ArrayList<RechargeItem> operators = new ArrayList<>();
    /**
     * Today's date, captured each time the due-date picker opens, used as the picker's starting
     * value.
     */
    private int pickerYear, pickerMonth, pickerDay;
    private String androidId;
    NetworkStatusChecker connectivityChecker = new NetworkStatusChecker();

    /**
     * Removes the error markers from all seven input fields; called from each lifecycle callback
     * and from menu selection so that stale errors do not carry over.
     */
    private void clearErrors() {
        consumerNumberField.setError(null);
        mobileField.setError(null);
        billingUnitField.setError(null);
        consumerNameField.setError(null);
        dueDateField.setError(null);
        cycleField.setError(null);
        amountField.setError(null);
    }

    /**
     * Blanks every field, returns the spinner to position 0, then focuses the consumer number.
     * Unlike clearErrors it leaves error markers alone, and it does not change the visibility of
     * the details section or the buttons.
     */
    private void resetForm() {
        consumerNumberField.setText("");
        mobileField.setText("");
        operatorSpinner.setSelection(0);
        amountField.setText("");
        cycleField.setText("");
        dueDateField.setText("");
        consumerNameField.setText("");
        billingUnitField.setText("");
        consumerNumberField.requestFocus();
    }

    @Override
    public Integer getOperatorPosition() {
        return operatorSpinner.getSelectedItemPosition();
    }

    /**
     * Left-pads to width two with zeros: "5" becomes " 5" and then "05", while "12" is returned
     * unchanged; longer input is not truncated.
     */
    public String padTwoDigits(String dateComponent) {
        return String.format("%2s", dateComponent).replace(' ', '0');
    }

    /**
     * Picks one of three outcomes from the parsed bill. A null amount means no bill was found, so
     * a dialog appears whose button opens the details section for manual entry. A non-empty
     * processing cycle means a bill came back: the loader is closed and the fields are filled and
     * made editable. Anything else shows Messages.billFetchError through showMessage.
     */
    @Override
    public void showBillDetails(BillDetails billDetails) {
        if (billDetails.getAmount() == null) {
            // Not cancelable, so the user must press the button, and that press is what reveals
            // the manual-entry fields.
            final Dialog dialog = new Dialog(getActivity(), R.style.transparentBackground);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);
            TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
            text.setText("Please check consumer Number or Fill Details Manually");
            Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
            dialogButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    detailsLayout.setVisibility(View.VISIBLE);
                    consumerNameField.setFocusable(true);
                    consumerNameField.setClickable(true);
                    billingUnitField.setFocusable(true);
                    billingUnitField.setClickable(true);
                    dueDateField.setFocusable(true);
                    dueDateField.setClickable(true);
                    cycleField.setFocusable(true);
                    cycleField.setClickable(true);
                    // Payment becomes possible while clear is hidden; showPaymentResult later
                    // swaps them back.
                    payButton.setVisibility(View.VISIBLE);
                    clearButton.setVisibility(View.GONE);

                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (!billDetails.getProcessingCycle().equals("")) {
            loader.dismiss();
            detailsLayout.setVisibility(View.VISIBLE);
            consumerNameField.setText(billDetails.getConsumerName());
            billingUnitField.setText(billDetails.getBillingUnit());
            // String.valueOf on a Double gives text such as "450.0" rather than "450", and the
            // payment request sends that text as Amount.
            amountField.setText(String.valueOf(billDetails.getAmount()));
            cycleField.setText(billDetails.getProcessingCycle());
            dueDateField.setText(billDetails.getToDate());
            consumerNameField.setFocusable(true);
            consumerNameField.setClickable(true);
            billingUnitField.setFocusable(true);
            billingUnitField.setClickable(true);
            dueDateField.setFocusable(true);
            dueDateField.setClickable(true);
            cycleField.setFocusable(true);
            cycleField.setClickable(true);
            payButton.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
        } else {
            showMessage(Messages.billFetchError);
        }
    }

    /**
     * Returns the code of the selected RechargeItem; the cast holds because the adapter is filled
     * from the operators list.
     */
    @Override
    public String getOperatorId() {
        return ((RechargeItem) operatorSpinner.getSelectedItem()).getCode();
    }

    /**
     * Besides the info dialog, reopens the details section and the pay button so the user can
     * correct or fill in fields after a failed fetch or payment.
     */
    @Override
    public void showMessage(String message) {
        dialogHelper.showInfoDialog(message);
        detailsLayout.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOperatorRequired() {
        dialogHelper.showInfoDialog("Please select operator");
    }

    /**
     * Shows the server reply, then returns the form to its pre-fetch state: details hidden, clear
     * shown instead of pay, and the entered values blanked. The due date field is not cleared
     * here.
     */
    @Override
    public void showPaymentResult(String message) {
        dialogHelper.showMessageDialog(message);
        detailsLayout.setVisibility(View.GONE);
        clearButton.setVisibility(View.VISIBLE);
        payButton.setVisibility(View.GONE);
        cycleField.setText("");
        consumerNameField.setText("");
        amountField.setText("");
        billingUnitField.setText("");
        mobileField.setText("");
        consumerNumberField.setText("");
        // Refresh the balance again once the payment has had time to settle
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                balanceLoader.fetchBalance();
            }
        }, 45000);
        // Immediate refresh; the posted runnable above repeats it after 45000 ms, that is 45
        // seconds.
        balanceLoader.fetchBalance();
    }

    /**
     * Copies the balances from each entry in turn, so with several entries the last one wins. Any
     * exception, such as the activity being gone or not being a MainActivity, is printed and the
     * loop continues.
     */
    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> originalData) {
        for (com.lanbefen.model2.BalanceInfo info : originalData) {
            try {
                rechargeBalance = info.getCurrentBalance();
                dmrBalance = info.getDmrBalance();
                UserSession2.rechargeBalance = info.getCurrentBalance();
                UserSession2.dmtBalance = info.getDmrBalance();
                ((MainActivity) getActivity()).updateBalanceText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoader() {
        loader.show();
    }

    @Override
    public String getConsumerNumber() {
        return consumerNumberField.getText().toString();
    }

    /**
     * Fixed service identifier sent as ServiceID in the payment request.
     */
    @Override
    public String getServiceId() {
        return "14";
    }

    /**
     * Fixed value sent as RechargePin in the payment request.
     */
    @Override
    public String getRechargePin() {
        return "1234";
    }

    /**
     * Trimmed here, while the consumer number, name, unit, cycle and amount getters return raw
     * text and leave trimming to their callers.
     */
    @Override
    public String getMobileNumber() {
        return mobileField.getText().toString().trim();
    }

    @Override
    public void showMobileError() {
        mobileField.setError("Please enter valid mobile number");
        mobileField.requestFocus();
    }

    @Override
    public void hideLoader() {
        loader.dismiss();
    }

    @Override
    public String getConsumerName() {
        return consumerNameField.getText().toString();

    }

    @Override
    public String getBillingUnit() {
        return billingUnitField.getText().toString();
    }

    @Override
    public String getProcessingCycle() {
        return cycleField.getText().toString();
    }

    @Override
    public String getAmount() {
        return amountField.getText().toString();
    }

    @Override
    public void showConsumerError() {
        consumerNumberField.setError(String.format(Messages.enterValidFormat, "consumer number"));
        consumerNumberField.requestFocus();
    }

    /**
     * Creates the dialog helper, loader and balance loader before anything uses them, and starts a
     * balance fetch only when a network is available. It then binds the views and wires the
     * listeners. The pay button and details section start hidden and appear only through
     * showBillDetails, showMessage or the no-bill dialog.
     */
    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.activity_electricity, container, false);
        dialogHelper = new DialogHelper(getContext());
        loader = new LoadingDialog(getContext());
        balanceLoader = new DownlineLoader(this);

        if (!connectivityChecker.isNetworkConnected(getContext())) {
            Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
        } else
            balanceLoader.fetchBalance();

        electricityPresenter = new ElectricityPresenterImpl(this);
        // Must run before the adapter is built below, because the adapter is given this list.
        operators = new OperatorCatalog().getMsebOperators();

        consumerNumberField = (EditText) rootView.findViewById(R.id.editConsumerNo);
        consumerNumberField.requestFocus();
        billingUnitField = (EditText) rootView.findViewById(R.id.txtBillingUnit);
        cycleField = (EditText) rootView.findViewById(R.id.txtPCycle);
        dueDateField = (EditText) rootView.findViewById(R.id.txtDueDate);
        amountField = (EditText) rootView.findViewById(R.id.edtAmount);
        mobileField = (EditText) rootView.findViewById(R.id.editCustomerMobileNumber);
        consumerNameField = (EditText) rootView.findViewById(R.id.txtConsName);
        clearButton = (Button) rootView.findViewById(R.id.btnClear);
        payButton = (Button) rootView.findViewById(R.id.btnPay);
        payButton.setVisibility(View.GONE);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.LayView);
        detailsLayout = (LinearLayout) rootView.findViewById(R.id.LayViewdetails);
        detailsLayout.setVisibility(View.GONE);
        androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        operatorSpinner = (Spinner) rootView.findViewById(R.id.spSelectOp);
        IconTextAdapter adapter = new IconTextAdapter(getActivity(), R.layout.spinner_layout, R.id.txt, operators);
        operatorSpinner.setAdapter(adapter);
        operatorSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                parent.getItemAtPosition(position).toString();
                // The operator at position 1 fetches the bill for the entered consumer number
                if (position == 1) {
                    // Requires at least 8 characters of consumer number here, more than the 6 that
                    // validateAndFetch checks, and exactly 10 characters of mobile number, all
                    // after trimming.
                    if (getConsumerNumber().trim().isEmpty() || getConsumerNumber().trim().length() < 8)
                        showConsumerError();
                    else if (getMobileNumber().trim().isEmpty() || getMobileNumber().trim().length() != 10)
                        showMobileError();
                    else {
                        if (!connectivityChecker.isNetworkConnected(getContext())) {
                            Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                        } else {
                            clearButton.setVisibility(View.GONE);
                            // The presenter shows the same loader again after sending;
                            // showBillDetails dismisses it when a bill is returned.
                            loader.show();
                            electricityPresenter.validateAndFetch();
                        }
                    }
                } else if (position != 1) {
                    // Any other operator hides and clears the fetched bill fields and makes the
                    // consumer, mobile and amount fields editable again.
                    detailsLayout.setVisibility(View.GONE);
                    billingUnitField.setText("");
                    cycleField.setText("");
                    amountField.setText("");
                    consumerNameField.setText("");
                    consumerNumberField.setFocusable(true);
                    consumerNumberField.setClickable(true);
                    mobileField.setFocusable(true);
                    mobileField.setClickable(true);
                    amountField.setFocusable(true);
                    amountField.setClickable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
            }
        });
        // Checks connectivity here and leaves all field validation to validateAndPay.
        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!connectivityChecker.isNetworkConnected(getActivity())) {
                    Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else {
                    electricityPresenter.validateAndPay();
                }

            }
        });
        dueDateField.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar months are zero-based, so onDateSet adds one: day 5 with month index 2
                // yields "05/03/" followed by the year.
                final Calendar c = Calendar.getInstance();
                pickerYear = c.get(Calendar.YEAR);
                pickerMonth = c.get(Calendar.MONTH);
                pickerDay = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String resultDateString = padTwoDigits(dayOfMonth + "") + "/" + padTwoDigits((monthOfYear + 1) + "") + "/" + year;
                        dueDateField.setText(resultDateString);
                    }
                }, pickerYear, pickerMonth, pickerDay);
                dialog.show();
            }
        });
        return rootView;
    }

    /**
     * Clears errors for any item. For the home item it also sets the activity's transition
     * animation, then defers to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        clearErrors();
        switch (item.getItemId()) {
            case android.R.id.home:
                clearErrors();
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        clearErrors();
    }

    /**
     * Each return to the fragment blanks the form, so entries made before pausing are not kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        clearErrors();
        resetForm();
    }

    @Override
    public void onStart() {
        super.onStart();
        clearErrors();
    }

    @Override
    public void onStop() {
        super.onStop();
        clearErrors();
    }

    /**
     * Called by validateAndPay when either the amount or the processing cycle is blank, so the
     * marker lands on the amount even when only the cycle is missing.
     */
    @Override
    public void showAmountError() {
        amountField.setError(String.format(Messages.enterValidFormat, "amount"));
        amountField.requestFocus();
    }
}
