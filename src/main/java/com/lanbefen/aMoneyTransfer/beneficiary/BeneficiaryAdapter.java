/*
 * Shows a list of BeneficiaryDetails rows in a RecyclerView and turns taps on each row into calls
 * on the SenderSearchFragment passed in. RecyclerView calls onCreateViewHolder, which delegates to
 * inflateViewHolder, and then onBindViewHolder, which casts the holder and delegates to
 * bindHolder. Binding fills the text views, picks which verify control is shown and attaches fresh
 * click listeners. Verify and delete ask for confirmation in a Dialog before calling the listener.
 * Transfer copies the row into static UserSession fields and then asks the listener to open the
 * transfer screen.
 */
package com.lanbefen.aMoneyTransfer.beneficiary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.co.galnolio.R;

import com.lanbefen.NetworkConnectivityChecker;
import com.lanbefen.aMoneyTransfer.response.BeneficiaryDetails;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter type, so holders arrive as RecyclerView.ViewHolder and must
 * be cast; every holder this adapter creates is a BeneficiaryViewHolder.
 */
public class BeneficiaryAdapter extends RecyclerView.Adapter {

    DebugLogger logger = new DebugLogger();
    Context context;
    /**
     * Held by reference, not copied. getItemCount and bindHolder read it directly, so the caller's
     * list is the single source of rows.
     */
    private List<BeneficiaryDetails> beneficiaries;
    /**
     * Receives the verifyBeneficiaryAccount, deleteBeneficiary and openMoneyTransfer calls made
     * from the row buttons.
     */
    SenderSearchFragment actionListener;

    String senderMobile;
    /**
     * Static, so one dialog is shared by every adapter instance; inflateViewHolder replaces it
     * each time a holder is created, always built against this adapter's context.
     */
    public static ProgressDialog progressDialog;
    NetworkConnectivityChecker networkUtil = new NetworkConnectivityChecker();

    public BeneficiaryAdapter(Context context, List<BeneficiaryDetails> beneficiaries, String senderMobile, SenderSearchFragment actionListener) {
        this.beneficiaries = beneficiaries;
        this.context = context;
        this.senderMobile = senderMobile;
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        // A null list throws here; an empty list gives zero rows, so bindHolder is never called.
        return beneficiaries.size();
    }

    /**
     * Inflates the row without attaching it (false) because RecyclerView attaches holders itself.
     * viewType is ignored, so every row uses the same layout.
     */
    public BeneficiaryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate((R.layout.beneficiary_list_adapter), parent, false);
        // Recreated on every holder creation, so the shared static field ends up holding the
        // dialog made for the most recently created holder.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait..");
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        return new BeneficiaryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns BeneficiaryViewHolder instances.
        bindHolder((BeneficiaryAdapter.BeneficiaryViewHolder) holder, position);
    }

    /**
     * Listeners are set here on every bind, not in the holder, so a recycled holder acts on the
     * row it now shows. Each listener captures the final details for this position, and its
     * getters are read again when the click happens.
     */
    public void bindHolder(BeneficiaryViewHolder holder, final int position) {
        final BeneficiaryDetails details = beneficiaries.get(position);
        holder.nameText.setText(details.getBeneficiaryName());
        holder.bankText.setText(details.getBankName());
        holder.accountText.setText(details.getAccountNo());
        holder.ifscText.setText(details.getIfscCode());

        // Exactly one of the two verify controls is visible. A verified row shows only
        // verifiedButton; any other value shows only verifyButton. Both branches set both views
        // because a recycled holder may still carry the previous row's state.
        if (details.getIsVerified().equals(true)) {
            holder.verifyButton.setVisibility(View.GONE);
            holder.verifiedButton.setVisibility(View.VISIBLE);
        } else {
            holder.verifyButton.setVisibility(View.VISIBLE);
            holder.verifiedButton.setVisibility(View.GONE);
        }


        // Opens a non-cancelable, untitled confirmation Dialog. Only the confirm button calls
        // verifyBeneficiaryAccount, passing the row's ids, name, mobile, account number, bank and
        // IFSC code. The No button and the close icon only dismiss.
        holder.verifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView dialog_msg = (TextView) dialog.findViewById(R.id.text_dialog);
                dialog_msg.setText("Are you sure to verify this account?");
                Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
                btn_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.verifyBeneficiaryAccount(details.getBeneficiaryId(), details.getSenderId(), details.getBeneficiaryName(), details.getMobile(), details.getAccountNo(), details.getBankName(), details.getIfscCode());
                        dialog.dismiss();
                    }
                });

                Button btnNo_verify = (Button) dialog.findViewById(R.id.btnNo);
                btnNo_verify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                ImageView btnClose = dialog.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // An already verified row only gets an information dialog with a single dismiss button; no
        // request is made.
        holder.verifiedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setTitle("Verify Account");
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                TextView dialog_msg = (TextView) dialog.findViewById(R.id.text_dialog);
                dialog_msg.setText("Account is verified");
                Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
                btn_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });


        // Checks connectivity first. When offline it shows a toast and returns, so UserSession
        // stays untouched.
        holder.transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(networkUtil.isInternetAvailable(context))) {
                    Toast.makeText(context, Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keep the selected beneficiary for the transfer screen
                UserSession.beneficiaryName = details.getBeneficiaryName().trim();

                // Each trim needs a non-null value from the row; a null name, account number, IFSC
                // code, bank or code throws here.
                UserSession.beneficiaryAccountNo = details.getAccountNo().trim();

                UserSession.ifscCode = details.getIfscCode().trim();

                // String.valueOf on the Integer id gives its decimal text, for example 42 becomes
                // "42". A null id becomes "null" instead of throwing.
                UserSession.beneficiaryId = String.valueOf(details.getBeneficiaryId()).trim();

                UserSession.bankName = details.getBankName().trim();

                UserSession.beneficiaryCode = details.getBeneficiaryCode().trim();

                // Called last, so the opened screen finds all six UserSession fields already set
                // for this row.
                actionListener.openMoneyTransfer();

            }
        });

        // Uses the same connectivity guard as transfer, then the same confirmation pattern as
        // verify. Only the confirm button calls deleteBeneficiary, and it passes just the row's
        // beneficiary id.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(networkUtil.isInternetAvailable(context))) {
                    Toast.makeText(context, Messages.noInternetMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                final Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setTitle("Verify Account");
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.warning_dialog);
                TextView dialog_msg = (TextView) dialog.findViewById(R.id.text_dialog);
                dialog_msg.setText("Are you sure to delete this beneficiary?");
                Button btn_dialog = (Button) dialog.findViewById(R.id.btn_dialog);
                btn_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.deleteBeneficiary(details.getBeneficiaryId());
                        dialog.dismiss();
                    }
                });
                Button btnCancel = (Button) dialog.findViewById(R.id.btnNo);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                ImageView btnClose = dialog.findViewById(R.id.btnClose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. The view
     * lookups run once per holder, not on each bind.
     */
    public class BeneficiaryViewHolder extends RecyclerView.ViewHolder {
        Button transferButton, deleteButton, resendOtpButton, verifyButton, verifiedButton;
        public TextView nameText, bankText, accountText, ifscText;


        public BeneficiaryViewHolder(View view) {
            super(view);
            transferButton = (Button) view.findViewById(R.id.btnTransfer);
            deleteButton = (Button) view.findViewById(R.id.btnDelete);
            resendOtpButton = (Button) view.findViewById(R.id.btnResendOTP);
            nameText = (TextView) view.findViewById(R.id.txtBeneficiaryName);
            accountText = (TextView) view.findViewById(R.id.txtAccountNumber);
            ifscText = (TextView) view.findViewById(R.id.txtIFSCode);
            bankText = (TextView) view.findViewById(R.id.txtBankName);
            verifyButton = view.findViewById(R.id.imageVerify);
            verifiedButton = view.findViewById(R.id.imageVerified);

            // The resend-OTP button is hidden for every row and gets no listener in this adapter.
            resendOtpButton.setVisibility(View.GONE);
        }
    }
}
