/*
 * Collects a new member's details, sends them encrypted as an "ActivateUser" request through
 * ApiRequest, and shows the server's reply in a dialog. addMember builds and sends the request.
 * showResult takes the reply, hides the loader and decrypts the reply when it can.
 */
package com.lanbefen.activation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.crypto.AesCipher;
import com.lanbefen.crypto.EncryptedPayloadBuilder;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model.ApiRequest;

import in.co.galnolio.R;

import org.json.JSONObject;

/**
 * The "Add User" / "Add Member" page: adds a member under the logged-in user.
 */
public class ActivationFragment extends Fragment {

    EditText name, mobile, email, password;
    Spinner userType;
    LoadingDialog loadingDialog;
    DialogHelper dialogHelper;

    public ActivationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_activation, container, false);
        name = (EditText) root.findViewById(R.id.editName);
        mobile = (EditText) root.findViewById(R.id.editMobile);
        email = (EditText) root.findViewById(R.id.editEmail);
        password = (EditText) root.findViewById(R.id.editPassword);
        userType = (Spinner) root.findViewById(R.id.spinnerUserType);
        loadingDialog = new LoadingDialog(getActivity());
        dialogHelper = new DialogHelper(getActivity());
        root.findViewById(R.id.btnAddMember).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addMember();
            }
        });
        return root;
    }

    void addMember() {
        // This is the only check: the trimmed mobile must be exactly 10 characters, while name,
        // email and password may be empty.
        if (mobile.getText().toString().trim().length() != 10) {
            mobile.setError("Please enter valid mobile number");
            return;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("Name", name.getText().toString().trim());
            request.put("MobileNumber", mobile.getText().toString().trim());
            request.put("EmailID", email.getText().toString().trim());
            // The password is sent untrimmed, so leading and trailing spaces are kept.
            request.put("Password", password.getText().toString());
            // getSelectedItem is null when the spinner has no items; the resulting
            // NullPointerException is caught below and its message shown.
            request.put("UserType", userType.getSelectedItem().toString());
            ApiRequest api = new ApiRequest();
            api.callback = this;
            // Shown just before sending; showResult hides it.
            loadingDialog.showLoading();
            api.send(new AesCipher().encrypt(request.toString()),
                    new EncryptedPayloadBuilder().buildEncryptedPayload(), "ActivateUser");
        } catch (Exception e) {
            // JSON and encryption errors appear as the exception's message in a dialog.
            dialogHelper.showMessageDialog(e.getMessage());
        }
    }

    /** The server's answer, encrypted, or a plain message when the request failed. */
    public void showResult(String body) {
        loadingDialog.hideLoading();
        try {
            // A reply that fails to decrypt is taken as plain text and shown unchanged.
            dialogHelper.showMessageDialog(new AesCipher().decrypt(body));
        } catch (Exception notEncrypted) {
            dialogHelper.showMessageDialog(body);
        }
    }
}
