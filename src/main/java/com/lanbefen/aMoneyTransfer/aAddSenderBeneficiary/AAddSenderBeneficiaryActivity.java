/*
 * Drives a two-step registration: a details form posts through BeneficiaryPresenter, then an OTP
 * form verifies the code or asks for it again. The presenter reports back through this activity as
 * both SenderView and BeneficiaryView, wired in onCreate. The registration field separates the
 * steps. While it is null, onSenderAdded treats a reply as the details being accepted. Once it is
 * set, request adds its SenderID and BeneID to every later call, and onSenderAdded treats a reply
 * as the OTP being verified. The bank list loads once from MoneyTransferApi and feeds both the
 * spinner and the request's BankName.
 */
package com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.model.AddSenderResult;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.model.ApiResponse;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.model.BankDetails;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter.BeneficiaryPresenter;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter.BeneficiaryView;
import com.lanbefen.aMoneyTransfer.aAddSenderBeneficiary.presenter.SenderView;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.api.MoneyTransferApi;
import com.lanbefen.aMoneyTransfer.aMoneyTransfer.response.MoneyTransferResponse;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers a sender with a first beneficiary (Type "AddSender") or a new beneficiary of a known
 * sender (Type "AddBeneficiary"). The server then sends an OTP to the sender's mobile; once it is
 * verified the screen returns RESULT_OK with the sender's mobile number.
 */
public class AAddSenderBeneficiaryActivity extends AppCompatActivity implements SenderView, BeneficiaryView {

    /**
     * Both come from the starting intent's extras. A type of "AddSender" decides that the sender
     * name is asked for and which presenter call register makes; any other value is handled as
     * adding a beneficiary.
     */
    String senderMobile, type;
    EditText senderNameInput, beneficiaryNameInput, accountNumberInput, ifscInput, otpInput;
    Spinner bankSpinner;
    View submitButton, otpLayout;
    /**
     * Kept parallel to the spinner's items: spinner position n is banks.get(n), which is how the
     * IFSC code and bank name are looked up. Empty until loadBanks succeeds.
     */
    List<BankDetails> banks = new ArrayList<>();
    /** The registration waiting for its OTP; null until the server accepts the details. */
    AddSenderResult registration;
    BeneficiaryPresenter presenter = new BeneficiaryPresenter();
    LoadingDialog loader;
    DialogHelper messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sender_beneficiary);
        Bundle extras = getIntent().getExtras();
        // getExtras returns null when the intent has no extras, so this screen must be started
        // with SenderMobileNumber, Type and Title set.
        senderMobile = extras.getString("SenderMobileNumber");
        type = extras.getString("Type");

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.txtHeader)).setText(extras.getString("Title"));
        ((TextView) findViewById(R.id.txtToolbarBalance)).setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance)
                + " :  RCH\n\u20B9 " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        senderNameInput = findViewById(R.id.senderNameInput);
        beneficiaryNameInput = findViewById(R.id.beneficiaryNameInput);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        ifscInput = findViewById(R.id.ifscInput);
        otpInput = findViewById(R.id.otpInput);
        bankSpinner = findViewById(R.id.bankSpinner);
        submitButton = findViewById(R.id.submitButton);
        otpLayout = findViewById(R.id.otpLayout);
        if (!"AddSender".equals(type)) {
            senderNameInput.setVisibility(View.GONE);
        }
        loader = new LoadingDialog(this);
        messages = new DialogHelper(this);
        // Both view slots point here, so success and failure of every presenter call land in this
        // activity's callbacks.
        presenter.senderView = this;
        presenter.beneficiaryView = this;

        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Picking a bank overwrites the IFSC field with that bank's code. The field stays
                // editable, and register sends whatever it holds at submit time.
                ifscInput.setText(banks.get(position).getIfscCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        findViewById(R.id.verifyButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filled(otpInput, "OTP")) {
                    return;
                }
                presenter.verifyRegistration(request("OTP", otpInput.getText().toString().trim()), keyData());
                loader.show();
            }
        });
        findViewById(R.id.resendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.resendOtp(request(), keyData());
                loader.show();
            }
        });
        loadBanks();
    }

    private void loadBanks() {
        MoneyTransferApi.transferRetrofit.create(MoneyTransferApi.class).getBanks(keyData())
                .enqueue(new Callback<MoneyTransferResponse>() {
                    @Override
                    public void onResponse(Call<MoneyTransferResponse> call, Response<MoneyTransferResponse> response) {
                        try {
                            if (response.code() != HttpURLConnection.HTTP_OK) {
                                messages.showInfoDialog(Messages.serverError);
                                return;
                            }
                            // The body is decrypted before the status check, so a non-SUCCESS
                            // reply shows its decrypted message. decrypt falls back to the raw
                            // text when it cannot decrypt.
                            String text = decrypt(response.body().getBody());
                            if (!response.body().getStatus().equalsIgnoreCase("SUCCESS")) {
                                messages.showInfoDialog(text);
                                return;
                            }
                            // On success the decrypted text is a JSON array of bank records. The
                            // list replaces banks before the adapter is built, so names and banks
                            // stay in the same order.
                            banks = new Gson().fromJson(text, new TypeToken<List<BankDetails>>() {
                            }.getType());
                            List<String> names = new ArrayList<>();
                            for (BankDetails bank : banks) {
                                names.add(bank.getBankName());
                            }
                            ArrayAdapter<String> adapter = new ArrayAdapter<>(AAddSenderBeneficiaryActivity.this,
                                    android.R.layout.simple_spinner_item, names);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            bankSpinner.setAdapter(adapter);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<MoneyTransferResponse> call, Throwable t) {
                        messages.showInfoDialog(Messages.networkError);
                    }
                });
    }

    /** Sends the details; an empty field shows its error and nothing is sent. */
    private void register() {
        boolean addSender = "AddSender".equals(type);
        // The || operator short-circuits, so only the first empty field in form order gets its
        // error and the focus. The sender name is checked only for AddSender.
        if ((addSender && !filled(senderNameInput, "sender name")) || !filled(beneficiaryNameInput, "beneficiary name")
                || !filled(accountNumberInput, "account number") || !filled(ifscInput, "IFSC code")) {
            return;
        }
        // With no banks loaded, getSelectedItemPosition would be -1 and banks.get would throw, so
        // the request is stopped here.
        if (banks.isEmpty()) {
            messages.showInfoDialog(String.format(Messages.selectFieldFormat, "bank"));
            return;
        }
        // SenderName is sent in both modes. When type is not AddSender its field is hidden, so the
        // request carries whatever text that field holds.
        String request = request("SenderName", senderNameInput.getText().toString().trim(),
                "BeneficiaryName", beneficiaryNameInput.getText().toString().trim(),
                "AccountNo", accountNumberInput.getText().toString().trim(),
                "IFSCCode", ifscInput.getText().toString().trim(),
                "BankName", banks.get(bankSpinner.getSelectedItemPosition()).getBankName());
        if (addSender) {
            presenter.addSender(request, keyData());
        } else {
            presenter.addBeneficiary(request, keyData());
        }
        // The loader is dismissed by whichever presenter callback answers, success or failure.
        loader.show();
    }

    /**
     * Blank means empty after trim, so a field of only spaces fails. The error text is
     * Messages.requiredFieldFormat with the field's label filled in.
     */
    private boolean filled(EditText input, String name) {
        if (input.getText().toString().trim().isEmpty()) {
            input.setError(String.format(Messages.requiredFieldFormat, name));
            input.requestFocus();
            return false;
        }
        return true;
    }

    /** The encrypted request: the sender's mobile, the registration waiting for its OTP, then the given pairs. */
    private String request(String... pairs) {
        try {
            JSONObject json = new JSONObject();
            json.put("SenderMobileNumber", senderMobile);
            if (registration != null) {
                json.put("SenderID", registration.getSenderId());
                json.put("BeneID", registration.getBeneficiaryId());
            }
            // pairs alternate name and value: request("OTP", "123456") adds OTP 123456 after the
            // mobile, and after the IDs once registration is set. An odd count reads past the end
            // of the array; that exception is caught and an empty string returned, as for any
            // encryption failure.
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
            return new AesCipher().encrypt(json.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private String keyData() {
        // Built fresh for every call and sent alongside each encrypted request.
        return new EncryptedPayloadBuilder().buildEncryptedPayload();
    }

    private String decrypt(String body) {
        try {
            return new AesCipher().decrypt(body);
        } catch (Exception e) {
            e.printStackTrace();
            // Returning the input unchanged lets plain-text server messages be shown as they came.
            return body;
        }
    }

    /** The server accepted the details and sent the OTP: the OTP step is shown. */
    private void awaitOtp(String body) {
        loader.dismiss();
        // The decrypted reply must parse as AddSenderResult; its IDs are what the verify and
        // resend requests need.
        registration = new Gson().fromJson(decrypt(body), AddSenderResult.class);
        Toast.makeText(this, registration.getMessage(), Toast.LENGTH_LONG).show();
        // Hiding submit keeps the details from being sent again while an OTP is pending.
        submitButton.setVisibility(View.GONE);
        otpLayout.setVisibility(View.VISIBLE);
        otpInput.requestFocus();
    }

    private void showFailure(String body) {
        loader.dismiss();
        messages.showInfoDialog(decrypt(body));
    }

    /** Replies to addSender, and to verifyRegistration once the OTP step is shown. */
    @Override
    public void onSenderAdded(String msg) {
        if (registration == null) {
            awaitOtp(msg);
            return;
        }
        loader.dismiss();
        ApiResponse reply = new Gson().fromJson(decrypt(msg), ApiResponse.class);
        Toast.makeText(this, reply.getMessage(), Toast.LENGTH_LONG).show();
        // The caller receives the sender's mobile with RESULT_OK. Leaving by Up finishes without
        // setResult, which gives RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putExtra("SenderMobileNumber", senderMobile));
        finish();
    }

    @Override
    public void onSenderFailed(String msg) {
        showFailure(msg);
    }

    @Override
    public void onError(String msg) {
        loader.dismiss();
        messages.showInfoDialog(msg);
    }

    /** This screen does not search senders. */
    @Override
    public void onSenderFetched(String msg) {
    }

    @Override
    public void onBeneficiaryAdded(String msg) {
        awaitOtp(msg);
    }

    @Override
    public void onBeneficiaryFailed(String msg) {
        showFailure(msg);
    }

    @Override
    public void showError(String msg) {
        // SenderView and BeneficiaryView each have their own error callback; both end in the same
        // dismiss-and-show path.
        onError(msg);
    }

    /** The OTP was sent again. */
    @Override
    public void onBeneficiaryUpdated(String msg) {
        loader.dismiss();
        // Resending leaves the OTP step and registration as they are; only the server's message is
        // shown.
        Toast.makeText(this, new Gson().fromJson(decrypt(msg), ApiResponse.class).getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBeneficiaryUpdateFailed(String msg) {
        showFailure(msg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
