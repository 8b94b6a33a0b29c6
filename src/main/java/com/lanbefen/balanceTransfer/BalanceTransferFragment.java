/*
 * Runs a screen that moves balance from the logged-in user to a member of their downline, with an
 * optional cash-collection step after the transfer. The fragment is the view for a presenter it
 * creates in onCreateView. It hands that presenter form text, session values from UserSession2 and
 * the picked member's memberId and memberName, and it draws whatever the presenter reports back:
 * the member list, field errors, a confirmation dialog and result dialogs. The confirmation
 * dialog's confirm button calls presenter.submitTransfer. The result dialog's OK button calls
 * presenter.submitCashCollection only when a non-zero cash amount was entered. Every other way out
 * of those dialogs resets the form.
 */
package com.lanbefen.balanceTransfer;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbefen.MainActivity;
import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.AutoCompleteAdapter;
import com.lanbefen.adapter.DownlineAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.model2.UserSummary;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.NumberToWords;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.BalanceTransferBinding;

import java.util.ArrayList;

public class BalanceTransferFragment extends Fragment implements BalanceTransferView, DownlineListener
{
    BalanceTransferPresenter presenter;
    BalanceTransferBinding binding;
    View rootView;
    TextView balanceText;
    LoadingDialog loadingDialog;
    DialogHelper alertHelper;
    EditText searchBox;
    DownlineAdapter memberListView;
    DownlineCallback downlineSource;
    /**
     * Holds a UserSummary copy of the downline that showDownlineMembers replaces each time it
     * runs, and filterDownline searches it. Until the first list arrives it is empty, so a search
     * before then matches nothing.
     */
    ArrayList<UserSummary> downlineMembers = new ArrayList<>();
    /**
     * Checked twice: once in onCreateView, to decide whether to load the downline, and again on
     * every submit click.
     */
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    ArrayAdapter<String> spinnerAdapter;
    /** The member picked from the downline; the logged-in user's own session fields stay as login set them. */
    String memberId = "", memberName = "";

    /**
     * Puts every label back to its placeholder and empties the inputs. It also clears the picked
     * member and the session's marsId, limit and selectedType, so getMemberId and getSenderId
     * return "" until a member is picked again.
     */
    private void resetForm() {
        UserSession2.marsId = "";
        memberName = "";
        memberId = "";
        UserSession2.limit = "";
        UserSession2.selectedType = "";
        binding.senderNameView.setText("Sender Name");
        binding.senderBalanceView.setText("Sender Opening Balance");
        binding.memberInput.setText("");
        binding.receiverNameView.setText("Receiver Name");
        binding.receiverBalanceView.setText("Receiver Opening Balance");
        binding.receiverOsView.setText("Receiver OS Amount");
        // Clearing this field runs the amount watcher with empty text, but that only restores the
        // words label, which is why the closing-balance label is reset on its own below.
        binding.amountInput.setText("");
        binding.amountWordsView.setText("Amount in words");
        binding.confirmAmountInput.setText("");
        binding.senderClosingView.setText("Sender Closing Balance");
        binding.transferRemarkInput.setText("");
        binding.cashAmountInput.setText("");
        binding.cashWordsView.setText("Cash collected amount in words");
        binding.cashRemarkInput.setText("");
        // If the spinner was on another position, this later fires onItemSelected, which writes
        // the first array entry back into selectedType after it was cleared above.
        binding.typeSpinner.setSelection(0);
        binding.memberInput.requestFocus();
    }

    @Override
    public String getCashRemark() {
        return binding.cashRemarkInput.getText().toString().trim();
    }

    @Override
    public void showCashRemarkError() {
        binding.cashRemarkInput.setError("Please enter cash collection remark");
        binding.cashRemarkInput.requestFocus();
    }

    /**
     * The loader stays on screen after completeTransfer is called, until hideProgress, showError,
     * onTransferError or showAmountDialog dismisses it.
     */
    @Override
    public void onTransferComplete() {
        presenter.completeTransfer();
        loadingDialog.show();
    }

    @Override
    public String getTransferRemark() {
        return binding.transferRemarkInput.getText().toString().trim();
    }

    @Override
    public void showTransferRemarkError() {
        binding.transferRemarkInput.setError("Please enter balance transfer remark");
        binding.transferRemarkInput.requestFocus();
    }

    @Override
    public String getParentId() {
        // Always empty; getContactNumber below returns null instead, so callers must handle both
        // forms of "nothing".
        return "";
    }

    @Override
    public String getContactNumber() {
        return null;
    }

    @Override
    public void showProgress() {
        loadingDialog.show();
    }

    @Override
    public void hideProgress() {
        loadingDialog.dismiss();
    }

    /**
     * Returns the name of the member picked as receiver, not the logged-in user's name;
     * showConfirmation prints it next to "Name".
     */
    public String getSenderName() {
        return memberName;
    }

    @Override
    public void onStatus(String status) {

    }


    /**
     * Dismisses the loader, then logs each member. It binds the members to the autocomplete with a
     * threshold of 1, so suggestions appear after one typed character. It then rebuilds the
     * searchable list and its adapter from the same members.
     */
    @SuppressLint("NewApi")
    @Override
    public void showDownlineMembers(ArrayList<UserDetails> members) {
        loadingDialog.dismiss();
        for (UserDetails user : members) {
            Log.i("Downline:", user.getMobileNumber().toString() +
                    user.getUserId().toString() + user.getUserName().toString());
        }

        // Initialize the custom adapter

        AutoCompleteAdapter adapter = new AutoCompleteAdapter(getActivity(), R.layout.adapter_autocomplete_text, members);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.memberInput.setAdapter(adapter);
        binding.memberInput.setThreshold(1);

        // Round-trips the list through JSON: each UserDetails is serialized and read back as
        // UserSummary, so only fields whose JSON names match in both classes carry over.
        downlineMembers = new Gson().fromJson(new Gson().toJson(members), new TypeToken<ArrayList<UserSummary>>() {
        }.getType());
        memberListView = new DownlineAdapter(getActivity(), binding.listView, downlineMembers);
        binding.listView.setAdapter(memberListView);
    }

    /**
     * Guards against a loader that does not exist yet, then shows a long toast; unlike
     * onTransferError, it leaves the form as it is.
     */
    @Override
    public void showError(String message) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }


    /**
     * Resets the whole form, including the session's type and member, before showing the message,
     * so the user must pick a member and type again.
     */
    @Override
    public void onTransferError(String message) {
        hideProgress();
        resetForm();
        alertHelper.showInfoDialog(message);
    }

    /**
     * Copies each entry's current and secondary balance into the session and refreshes the host's
     * balance text. With more than one entry, the last one's values are the ones that remain. Any
     * exception, such as a host that is not MainActivity, is printed and the loop goes on.
     */
    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> list) {
        for (BalanceInfo balance : list) {
            try {
                UserSession2.rechargeBalance = balance.getCurrentBalance();
                UserSession2.dmtBalance = balance.getDmrBalance();
                ((MainActivity) getActivity()).updateBalanceText();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Hides the loader and asks the host to refresh its balances, only printing any failure. It
     * then shows a popup that cannot be cancelled and carries the given message. The close icon
     * just dismisses the popup; the OK button decides the cash-collection step.
     */
    @Override
    public void showAmountDialog(String message) {
        hideProgress();
        try {
            ((MainActivity) getActivity()).refreshBalances();
        } catch (Exception e) {
            e.printStackTrace();
        }

        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_pops);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.text_dialog);
        dialogMessage.setText(message);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.btnClose);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button okButton = (Button) dialog.findViewById(R.id.btn_dialog);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean cashValid;
                // A cash value counts only if its trimmed text is non-empty and parses to a
                // non-zero number: "" or "0.00" resets the form, while "150" submits the cash
                // collection.
                boolean amountValid = (getCashAmount() != null) && !getCashAmount().trim().isEmpty() && getCashAmount().trim().length() > 0;
                if (amountValid) {
                    cashValid = Double.parseDouble(getCashAmount()) != 0;
                } else {
                    cashValid = false;
                }
                if (!amountValid || !cashValid) {
                    resetForm();
                } else {
                    presenter.submitCashCollection();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A member matches when the mobile number contains the query (case-sensitive) or the
     * lower-cased name contains the lower-cased query, so "RA" matches "Ravi". An empty query
     * matches everyone.
     */
    void filterDownline(String query) {
        ArrayList<UserSummary> filtered = new ArrayList<>();
        for (UserSummary user : downlineMembers) {
            if (user.getMobileNumber().contains(query) || user.getUserName().toLowerCase().contains(query.toLowerCase())) {
                filtered.add(user);
            }
        }
        if (memberListView != null) { // the list adapter comes with the downline
            memberListView.setItems(filtered);
        }
    }


    /**
     * Position 0 is the entry the screen treats as "no type": the labels show placeholders there.
     * Position 1 uses the recharge balance and position 2 the DMT balance.
     */
    @Override
    public Integer getTypeSelection() {
        return binding.typeSpinner.getSelectedItemPosition();
    }

    @Override
    public void showTypeError() {
        alertHelper.showInfoDialog("Please select type");
        binding.typeSpinner.requestFocus();
    }

    @Override
    public void showMemberError() {
        binding.memberInput.setError("Please select member from downline");
        binding.memberInput.requestFocus();
    }

    @Override
    public void showAmountError() {
        binding.amountInput.setError("Please enter valid amount");
        binding.amountInput.requestFocus();
    }

    /**
     * Returns the text of the spinner entry stored by onItemSelected, or "" after resetForm until
     * the spinner fires again.
     */
    @Override
    public String getSelectedType() {
        return UserSession2.selectedType;
    }

    /**
     * Shows a dialog that cannot be cancelled, with the picked member's name, member id and the
     * raw amount text. Confirm passes the transfer to the presenter and keeps the form; Cancel and
     * the close icon both reset it.
     */
    @Override
    public void showConfirmation() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.warning_dialog);
        TextView confirmationMessage = (TextView) dialog.findViewById(R.id.text_dialog);
        Log.i("Amount", getAmount());
        confirmationMessage.setText(String.format("Name : %s\nMember ID: %s\nAmount: %s", getSenderName(), getMemberId(), getAmount()));
        Button confirmButton = (Button) dialog.findViewById(R.id.btn_dialog);
        ImageView closeButton = (ImageView) dialog.findViewById(R.id.btnClose);
        Button cancelButton = (Button) dialog.findViewById(R.id.btnNo);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.submitTransfer();
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
                dialog.dismiss();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetForm();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Returns the logged-in user's id only after a member has been picked from the autocomplete;
     * before that, and after resetForm, it is "".
     */
    @Override
    public String getSenderId() {
        return UserSession2.limit;
    }

    /**
     * Builds the loader, alert helper and presenter before anything can call back into them,
     * starts the balance fetch, and loads the downline only when online. Only after all that does
     * it wire the spinner, the watchers and the click handlers.
     */
    @Override
    @SuppressLint("NewApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_balance_transfer, container, false);
        rootView = binding.getRoot();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        loadingDialog = new LoadingDialog(getContext());
        alertHelper = new DialogHelper(getContext());
        presenter = new BalanceTransferPresenterImpl(this);

        downlineSource = new DownlineLoader(this);
        // The balance fetch starts whether or not the network is available; only the downline load
        // is skipped when offline.
        downlineSource.fetchBalance();

        if (networkChecker.isNetworkConnected(getContext()) == false) {
            Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
        }
        else {
            presenter.loadDownline();
        }
        // Runs before the spinner adapter and the text watchers are attached, so its resets fire
        // none of them here. It still clears member and type values left in the session from an
        // earlier visit.
        resetForm();
        binding.memberInput.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // Initialize spinner with transfer types
        spinnerAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.spBalanceTransferType));
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.typeSpinner.setAdapter(spinnerAdapter);
        // Stores the chosen entry's text as the session type and shows the matching sender balance
        // and the logged-in user's details. For example, position 1 with a recharge balance of
        // 500.0 shows "Sender Op. Bal : 500.0".
        binding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // sender balance label logic
                UserSession2.selectedType = "";
                String selectedType = getResources().getStringArray(R.array.spBalanceTransferType)[position];
                UserSession2.selectedType = selectedType;

                String balanceText = "";
                if (position == 0) {
                    balanceText = "Sender Opening Balance";
                    binding.senderNameView.setText("Sender Name");
                }
                if (position == 1) {
                    balanceText = "Sender Op. Bal : " + UserSession2.rechargeBalance;
                    binding.senderNameView.setText(UserSession2.userName + " - " + UserSession2.mobileNumber + " - " + UserSession2.userType);
                }
                if (position == 2) {
                    balanceText = "Sender Op. Bal : " + UserSession2.dmtBalance;
                    binding.senderNameView.setText(UserSession2.userName + " - " + UserSession2.mobileNumber + " - " + UserSession2.userType);
                }
                binding.senderBalanceView.setText(balanceText);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Only onTextChanged does work. It fills the amount-in-words label and the projected
        // sender closing balance, both read from the current spinner position.
        binding.amountInput.addTextChangedListener(new TextWatcher()
    {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {


        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // Empty text restores only the words label, so the closing-balance label keeps the
            // last value worked out for it.
            if(s.length() != 0)
            {

                String wordsResult = NumberToWords.toWords(Integer.parseInt(s.toString()));

                binding.amountWordsView.setText(wordsResult + " "+"Only");

                // normal closing text
                String normalCloseText = "Sender Cl Bal : 0.0";

                // label conditions
                if (binding.typeSpinner.getSelectedItemPosition() == 0) {
                    normalCloseText = "Sender Closing Balance";
                }
                if (binding.typeSpinner.getSelectedItemPosition() == 1) {
                    // Closing balance is the session balance minus the typed amount: a recharge
                    // balance of 1000.0 and the text "250" give "Sender Cl Bal : 750.0". A spinner
                    // change alone does not recompute this label.
                    normalCloseText =
                            "Sender Cl Bal : " +
                                    String.valueOf(UserSession2.rechargeBalance - Double.parseDouble(s.toString()));
                }
                if (binding.typeSpinner.getSelectedItemPosition() == 2) {
                    normalCloseText =
                            "Sender Cl Bal : " +
                                    String.valueOf(UserSession2.dmtBalance - Double.parseDouble(s.toString()));
                }

                if (s.length() == 0) {
                    normalCloseText = "Sender Closing Balance";
                }

                binding.senderClosingView.setText(normalCloseText);
            }

            else {
                binding.amountWordsView.setText("Amount in words");
            }


        }
    });

        // cash collection amount listener

        binding.cashAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Empty text restores the placeholder and returns before any parsing. Otherwise the
            // whole text is parsed as an int, so "1200" shows its words followed by "Only".
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // if empty → show default text
                if (s.length() == 0) {
                    binding.cashWordsView.setText("Cash collected amount in words");
                    return;
                }

                // convert number to words
                String words = NumberToWords.toWords(Integer.parseInt(s.toString()));

                // set words + Only
                binding.cashWordsView.setText(words + " " + "Only");
            }
        });

        balanceText = (TextView) rootView.findViewById(R.id.txtToolbarBalance);

        binding.memberInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Get the selected item from the adapter
                UserDetails selectedUser = (UserDetails) parent.getItemAtPosition(position);

                // The limit is the logged-in user's id, which the transfer sends as SenderID.
                UserSession2.marsId = String.valueOf(selectedUser.getMarsId());
                // memberName and memberId feed the confirmation dialog and getMemberId; marsId is
                // kept only in the session.
                memberName = String.valueOf(selectedUser.getUserName());
                UserSession2.limit = String.valueOf(UserSession2.userId);
                memberId = String.valueOf(selectedUser.getUserId());

                // set receiver details
                String receiverName = selectedUser.getUserName() + " - " + selectedUser.getUserType();
                binding.receiverNameView.setText(receiverName);

                // show correct opening balance based on spinner
                String receiverBalance = "";

                // The receiver balance is chosen by the spinner position at the moment of the
                // pick. It is not updated if the type changes afterwards; re-pick the member to
                // refresh it.
                if (binding.typeSpinner.getSelectedItemPosition() == 0) {
                    receiverBalance = "Receiver Opening Balance";
                }
                if (binding.typeSpinner.getSelectedItemPosition() == 1) {
                    receiverBalance =
                            "Receiver Op Bal : " + selectedUser.getCurrentBalance();
                }
                if (binding.typeSpinner.getSelectedItemPosition() == 2) {
                    receiverBalance =
                            "Receiver Op Bal : " + selectedUser.getDmrBalance();
                }

                binding.receiverBalanceView.setText(receiverBalance);

                // set outstanding
                String outstanding =
                        "Receiver OS Amt : " + selectedUser.getOutstanding();

                // Outstanding is shown whatever the transfer type.
                binding.receiverOsView.setText(outstanding);
            }
        });

        // Checks the network on each click; all field checks and what follows them are left to
        // presenter.validateForm.
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    if (networkChecker.isNetworkConnected(getActivity()) == false) {
                        Toast.makeText(getActivity(), Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        presenter.validateForm();
                    }
            }
        });

        searchBox = (EditText) rootView.findViewById(R.id.editSearch);
        // Filters on both onTextChanged and afterTextChanged, so each edit filters twice with the
        // same text.
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterDownline(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                filterDownline(s.toString());
            }
        });
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Applies the enter/exit animation for the home button and still defers to the superclass,
        // so the event is not consumed here.
        if (id == android.R.id.home) {
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the error markers on the member and amount fields only; errors on the other inputs
     * stay until the user edits them.
     */
    @Override
    public void onPause() {
        super.onPause();
        binding.memberInput.setError(null);
        binding.amountInput.setError(null);
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.memberInput.setError(null);
        binding.amountInput.setError(null);
    }

    @Override
    public String getMemberId() {
        return memberId;
    }

    /**
     * Returns the amount text untrimmed, unlike the confirm amount, cash amount and remark
     * getters.
     */
    @Override
    public String getAmount() {
        return binding.amountInput.getText().toString();
    }

    /**
     * A fixed value, whatever type the spinner shows.
     */
    @Override
    public String getTransferType() {
        return "TRANSFER";
    }

    /**
     * Reads the recharge balance from the session as a string, as set by onDownlineLoaded.
     */
    @Override
    public String getSenderOpeningBalance() {
        return String.valueOf(UserSession2.rechargeBalance);
    }

    /**
     * Same as above for the DMT balance.
     */
    @Override
    public String getSecondaryOpeningBalance() {
        return String.valueOf(UserSession2.dmtBalance);
    }

    @Override
    public String getInsufficientBalanceMessage() {
        return "Insufficient balance to transfer amount";
    }

    @Override
    public String getConfirmAmount() {
        return binding.confirmAmountInput.getText().toString().trim();
    }

    @Override
    public void showConfirmAmountError() {
        binding.confirmAmountInput.setError("Please enter confirm amount");
        binding.confirmAmountInput.requestFocus();
    }

    /**
     * Clears both amount fields and returns focus to the first one. Clearing the amount resets its
     * words label through the watcher, but the closing-balance label keeps its last value.
     */
    @Override
    public void showAmountMismatch() {
        alertHelper.showInfoDialog("Amount and confirm amount must be same");
        binding.amountInput.setText("");
        binding.confirmAmountInput.setText("");
        binding.amountInput.requestFocus();
    }

    /**
     * The result dialog's OK handler parses this trimmed text to choose between submitting the
     * cash collection and resetting the form.
     */
    @Override
    public String getCashAmount() {
        return binding.cashAmountInput.getText().toString().trim();
    }

    @Override
    public void showCashAmountError() {
        binding.cashAmountInput.setError("Please enter cash collection amount");
        binding.cashAmountInput.requestFocus();
    }

}
