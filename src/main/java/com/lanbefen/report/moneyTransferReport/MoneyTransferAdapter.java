/*
 * RecyclerView adapter that shows one card per money transfer from a list it holds by reference.
 * onCreateViewHolder inflates the adapter_txreport row and lets ItemViewHolder look up its views
 * once. onBindViewHolder fills them from the MoneyTransferItem at that position, formats the money
 * values to two decimals, and colours the status, amount and rupee sign by the status text.
 * Successful rows show a receipt icon that opens MoneyTransferReceiptActivity with the row's bill
 * number.
 */
package com.lanbefen.report.moneyTransferReport;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.report.moneyTransferReport.moneyTransferReceipt.MoneyTransferReceiptActivity;

import in.co.galnolio.R;

import java.util.ArrayList;

public class MoneyTransferAdapter extends RecyclerView.Adapter<MoneyTransferAdapter.ItemViewHolder> {

    Context context;
    MoneyTransferReportActivity activity;
    /**
     * Held as passed, not copied, so the list must not change unless the adapter is notified.
     */
    private ArrayList<MoneyTransferItem> items;

    public MoneyTransferAdapter(Context context, MoneyTransferReportActivity activity, ArrayList<MoneyTransferItem> items) {

        this.activity = activity;
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public MoneyTransferAdapter.ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View view;
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // still supplies the layout params.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_txreport, parent, false);
        return new MoneyTransferAdapter.ItemViewHolder(view);
    }

    public void bindItem(MoneyTransferAdapter.ItemViewHolder holder, int position) {

        // Final so the receipt click listener below can capture this row's item.
        final MoneyTransferItem item = items.get(position);


        holder.dateText.setText(item.getDate());
        holder.statusText.setText(item.getStatus());
        holder.senderNoText.setText(item.getSenderMobileNumber());
        // String.valueOf turns a null account number into the text "null" instead of throwing.
        holder.acNoText.setText(String.valueOf(item.getBeneficiaryAccountNo()));
        holder.beneficiaryNameText.setText(item.getBeneficiaryName());
        holder.txIdText.setText(item.getProviderRefNo());

        // Recycled holders keep the icon state from their previous row, so the icon is hidden
        // first and only the success branch below shows it again.
        holder.receiptIcon.setVisibility(View.GONE);

        // Each value goes to text and back to a number before it is formatted with two decimals,
        // e.g. 1500.0 becomes "1500.00". A null value becomes the text "null", which fails to
        // parse and skips the remaining fields in this block, leaving their earlier text.
        try {
            holder.amountText.setText(String.format("%.02f", Double.parseDouble(String.valueOf(item.getAmount()))));
            holder.closingBalanceText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getUserClosingBalance()))));
            holder.commissionText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getCharge()))));
            holder.openingBalanceText.setText(String.format("%.02f", Float.parseFloat(String.valueOf(item.getUserOpeningBalance()))));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Status is matched by prefix: S is green with the receipt icon, F or R is red, and P or
        // the exact text WAITING is orange. A null status throws inside the try, so the row keeps
        // its texts and only the colouring is skipped; any other text sets no colour.
        try {
            if (item.getStatus().startsWith("S")) {
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.newgreen));
                holder.amountText.setTextColor(this.context.getResources().getColor(R.color.newgreen));
                holder.rupeeSymbolText.setTextColor(this.context.getResources().getColor(R.color.newgreen));
                holder.receiptIcon.setVisibility(View.VISIBLE);
            } else if (item.getStatus().startsWith("F") || item.getStatus().startsWith("R")) {
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.red));
                holder.amountText.setTextColor(this.context.getResources().getColor(R.color.red));
                holder.rupeeSymbolText.setTextColor(this.context.getResources().getColor(R.color.red));
                holder.receiptIcon.setVisibility(View.GONE);
            } else if (item.getStatus().startsWith("P") || item.getStatus().equals("WAITING")) {
                holder.statusBackground.setColor(this.context.getResources().getColor(R.color.orange));
                holder.amountText.setTextColor(this.context.getResources().getColor(R.color.orange));
                holder.rupeeSymbolText.setTextColor(this.context.getResources().getColor(R.color.orange));
                holder.receiptIcon.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new listener is set on every bind so that a recycled holder opens the receipt for its
        // current item, passed as the ReceiptBillNumber extra.
        holder.receiptIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MoneyTransferReceiptActivity.class);
                Bundle extras = new Bundle();
                extras.putString("ReceiptBillNumber", item.getBillNumber());
                i.putExtras(extras);
                context.startActivity(i);
            }
        });
    }


    /**
     * Holds the looked-up child views of one row so binding does not search the layout again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView txIdText;
        public TextView statusText;
        public TextView senderNoText;
        public TextView acNoText;
        public TextView beneficiaryNameText;
        GradientDrawable statusBackground;
        public TextView amountText;
        public TextView refundText;
        public TextView commissionText;
        public TextView rupeeSymbolText;
        public TextView closingBalanceText;
        public TextView openingBalanceText;
        ImageView receiptIcon;

        public ItemViewHolder(View view) {
            super(view);

            // get your views here
            dateText = (TextView) view.findViewById(R.id.txtDate);
            txIdText = (TextView) view.findViewById(R.id.txtTxId);
            statusText = (TextView) view.findViewById(R.id.txtStatus);
            senderNoText = (TextView) view.findViewById(R.id.txtSenderNo);
            acNoText = (TextView) view.findViewById(R.id.txtAcNo);
            beneficiaryNameText = (TextView) view.findViewById(R.id.txtBeneficiaryName);
            // Casting the status background requires the layout to give txtStatus a shape
            // drawable; each row recolours its own copy.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            amountText = (TextView) view.findViewById(R.id.txtAmount);
            refundText = (TextView) view.findViewById(R.id.txtRefund);
            commissionText = (TextView) view.findViewById(R.id.txtCommission);

            rupeeSymbolText = (TextView) view.findViewById(R.id.txtRupeeSymbol);
            closingBalanceText = (TextView) view.findViewById(R.id.txtClosingBal);
            openingBalanceText = (TextView) view.findViewById(R.id.txtOpeningBalance);
            receiptIcon = (ImageView) view.findViewById(R.id.txtReceipt);

        }
    }

    /**
     * Both overrides only delegate, so row creation and binding live in createItemViewHolder and
     * bindItem.
     */
    @Override
    public MoneyTransferAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MoneyTransferAdapter.ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }


}
