/*
 * Collects a balance request and sends it to the server. onCreate binds the layout, fills the
 * three spinners from string arrays and wires the pay-mode and button listeners. A click checks
 * the network, then isValid, then submit. submit reads every field through binding and the static
 * UserSession2 values, encrypts the JSON and shows the decrypted answer in a dialog, clearing the
 * form only on SUCCESS. The loader is shown just before the call and dismissed first in both reply
 * paths.
 */
package com.lanbefen.balanceRequest.balanceRequest;

import android.databinding.DataBindingUtil;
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
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model.RechargeApi;
import com.lanbefen.model2.ApiResponse;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.RequestFormBinding;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;

/**
 * Form asking the user's parent for balance: amount, balance type, pay mode (bank and UTR for the
 * modes other than cash) and remark. The server keeps the request pending until the parent accepts
 * or rejects it in the balance request report.
 */
public class BalanceRequestActivity extends AppCompatActivity {

    /**
     * Generated from activity_balance_request; every field read in isValid, submit and clearForm
     * goes through it, so it must be set in onCreate before any listener can fire.
     */
    RequestFormBinding binding;
    /**
     * Shows validation notices and the server's answer as dialogs.
     */
    DialogHelper alerts;
    /**
     * Not cancelable, so the user cannot interact with the form until a reply or a failure
     * dismisses it.
     */
    LoadingDialog loader;
    /**
     * Checked on every click, so an offline tap only shows a toast and sends nothing.
     */
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();

    /**
     * Order matters here: binding, alerts and loader are created before the listeners that use
     * them are attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_request);
        alerts = new DialogHelper(this);
        loader = new LoadingDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The span covers the whole title, from 0 to its length, so the action bar title is drawn
        // white.
        SpannableString s = new SpannableString("Balance Request");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.mipmap.ic_arroww));
        ((TextView) findViewById(R.id.txtHeader)).setText("Balance Request");
        ((TextView) findViewById(R.id.txtToolbarBalance)).setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance)
                + " :  RCH\n\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        // The request always goes to the session's parent; the user does not choose a receiver.
        binding.txtRequestTo.setText("Request To : " + UserSession2.parentName);
        // Same adapter setup for all three spinners: the string array from resources, with the
        // standard dropdown row layout.
        binding.spRequestBalanceType.setAdapter(spinnerAdapter(R.array.spBalanceTransferType));
        binding.editBankName.setAdapter(spinnerAdapter(R.array.spBankName));
        binding.spPayMode.setAdapter(spinnerAdapter(R.array.spPayMode));
        // Also fires for the initial selection, so the bank section starts hidden when position 0
        // is first shown.
        binding.spPayMode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is cash, which needs no bank details.
                binding.layoutBankDetails.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.btnRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network check runs before validation, so with no connection no field errors
                // are flagged.
                if (!networkChecker.isNetworkConnected(BalanceRequestActivity.this)) {
                    Toast.makeText(BalanceRequestActivity.this, Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                } else if (isValid()) {
                    submit();
                }
            }
        });
    }

    /**
     * Builds an adapter over a string-array resource, with a plain row for the closed spinner and
     * a dropdown row for the open list.
     */
    private ArrayAdapter<String> spinnerAdapter(int array) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(array));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    /**
     * Trimmed text, so a field holding only spaces counts as empty in isValid and is sent trimmed
     * in submit.
     */
    private String text(TextView view) {
        return view.getText().toString().trim();
    }

    /** Shows the first missing field only. */
    private boolean isValid() {
        // Checks run in order and stop at the first failure, so only one error shows at a time. An
        // amount of "0" or "0.00" parses to 0 and is refused like an empty one; "250" passes.
        if (text(binding.editAmonut).isEmpty() || Double.parseDouble(text(binding.editAmonut)) == 0) {
            binding.editAmonut.setError(String.format(Messages.requiredFieldFormat, "amount"));
            binding.editAmonut.requestFocus();
            return false;
        }
        // Position 0 of the balance-type list counts as no choice, so one of the later entries
        // must be picked.
        if (binding.spRequestBalanceType.getSelectedItemPosition() == 0) {
            alerts.showInfoDialog(String.format(Messages.selectFieldFormat, "type"));
            return false;
        }
        // The UTR number is required only for pay modes after position 0, matching when the bank
        // section is visible.
        if (binding.spPayMode.getSelectedItemPosition() != 0 && text(binding.editUTRNumber).isEmpty()) {
            binding.editUTRNumber.setError(String.format(Messages.requiredFieldFormat, "UTR number"));
            binding.editUTRNumber.requestFocus();
            return false;
        }
        // The remark is required in every pay mode.
        if (text(binding.editRemark).isEmpty()) {
            binding.editRemark.setError(String.format(Messages.requiredFieldFormat, "remark"));
            binding.editRemark.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Called only after isValid returned true, so amount, type and remark are already present.
     */
    private void submit() {
        // Same rule as the pay-mode listener: position 0 means no bank details are sent.
        boolean bank = binding.spPayMode.getSelectedItemPosition() != 0;
        try {
            JSONObject request = new JSONObject();
            request.put("SenderID", String.valueOf(UserSession2.userId));
            request.put("ReceiverID", String.valueOf(UserSession2.parentId));
            request.put("Amount", text(binding.editAmonut));
            request.put("Type", "REQUEST");
            request.put("BalanceType", binding.spRequestBalanceType.getSelectedItem().toString());
            request.put("PayMode", binding.spPayMode.getSelectedItem().toString());
            // With cash chosen, BankName, BankDetails and UTRNumber go as empty strings even if
            // the hidden fields still hold text.
            request.put("BankName", bank ? binding.editBankName.getSelectedItem().toString() : "");
            request.put("BankDetails", bank ? text(binding.txtBankDetails) : "");
            request.put("UTRNumber", bank ? text(binding.editUTRNumber) : "");
            request.put("RechargePin", "1234");
            request.put("ParentID", String.valueOf(UserSession2.parentId));
            request.put("RequestID", "0");
            request.put("Remark", text(binding.editRemark));
            // Shown before the call is built and enqueued; each callback dismisses it before
            // anything else.
            loader.show();
            RechargeApi.retrofit.create(RechargeApi.class)
                    .submitBalanceRequest(new AesCipher().encrypt(request.toString()), new EncryptedPayloadBuilder().buildEncryptedPayload())
                    .enqueue(new Callback<ApiResponse>() {
                        @Override
                        public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                            // Dismissed first so the dialogs below are not shown under it.
                            loader.dismiss();
                            // A non-200 code or an empty body shows the generic server error
                            // without reading any status.
                            if (response.code() != HttpURLConnection.HTTP_OK || response.body() == null) {
                                alerts.showInfoDialog(Messages.SERVER_ERROR);
                                return;
                            }
                            try {
                                // The body comes back encrypted and is decrypted with a new
                                // AesCipher before being shown.
                                String message = new AesCipher().decrypt(response.body().getBody());
                                // Only SUCCESS clears the form; any other status keeps the user's
                                // input and shows the message as info.
                                if (response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                    // The form is reset before the dialog appears, so the user
                                    // sees empty fields behind the success message.
                                    clearForm();
                                    alerts.showMessageDialog(message);
                                } else {
                                    alerts.showInfoDialog(message);
                                }
                            } catch (Exception e) {
                                // If decrypting or reading the status throws, the body is shown
                                // exactly as received.
                                alerts.showInfoDialog(response.body().getBody());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse> call, Throwable t) {
                            // Reached when the call itself failed, with no HTTP reply.
                            loader.dismiss();
                            alerts.showInfoDialog(Messages.NETWORK_ERROR);
                        }
                    });
        } catch (Exception e) {
            // A failure while building the JSON or encrypting it is only printed; no dialog is
            // shown.
            e.printStackTrace();
        }
    }

    /**
     * Empties the text fields and resets both spinners; the bank name spinner keeps its choice.
     */
    private void clearForm() {
        binding.editAmonut.setText("");
        binding.editUTRNumber.setText("");
        binding.txtBankDetails.setText("");
        binding.editRemark.setText("");
        binding.spRequestBalanceType.setSelection(0);
        // Setting pay mode back to position 0 also fires the listener and hides the bank section
        // again.
        binding.spPayMode.setSelection(0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key and plays the enter and exit animations.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
