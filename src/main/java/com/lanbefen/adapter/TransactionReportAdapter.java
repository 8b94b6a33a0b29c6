/*
 * Binds BillTransaction report rows: the holder caches its views and a private copy of the status
 * background. bindViewHolder fills the date, status, consumer number, amount and transaction id,
 * formats the three money fields and picks a status colour. Colours here are fixed Color values,
 * not colour resources, and the amount text keeps its layout colour. A share icon, shown only for
 * successful rows, starts RechargeReceiptActivity with the row's fields in a Bundle.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.model2.BillTransaction;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.report.dayreport.RechargeReceiptActivity;

import in.co.galnolio.R;

import java.util.List;

/**
 * Shows BillTransaction rows in adapter_lasttransaction, with only the status background coloured.
 */
public class TransactionReportAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so changes need the caller to notify the adapter.
     */
    private List<BillTransaction> items;
    Context context;

    public class TransactionReportViewHolder extends RecyclerView.ViewHolder {

        /**
         * There is no rupee symbol view here, so the amount text carries the ₹ sign itself.
         */
        public TextView mobileText, dateText, statusText, operatorText, amountText, txIdText, closingBalanceText,openingBalanceText,commissionText;
        ImageView operatorIcon,shareImage;
        GradientDrawable statusBackground;

        public TransactionReportViewHolder(View itemView) {
            super(itemView);

            dateText = (TextView) itemView.findViewById(R.id.txtDate);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            operatorText = (TextView) itemView.findViewById(R.id.txtoperator);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
            closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            mobileText = (TextView) itemView.findViewById(R.id.txtMobileNumber);
            operatorIcon = (ImageView) itemView.findViewById(R.id.imageView);
            shareImage = (ImageView) itemView.findViewById(R.id.imgShareImage);
            commissionText =(TextView) itemView.findViewById(R.id.txtCommission);
            // mutate() keeps setColor on this row from changing the drawable that other rows
            // share; the background must be a GradientDrawable for the cast.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            // Starts hidden; bindViewHolder hides it again on each bind before the status check.
            shareImage.setVisibility(View.GONE);
        }
    }

    public TransactionReportAdapter(Context context , List<BillTransaction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TransactionReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lasttransaction, parent, false);
        return new TransactionReportViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TransactionReportViewHolder)holder, position);

    }

    public void bindViewHolder(TransactionReportViewHolder holder, int position) {
        // Final so the click listener keeps this row's transaction.
        final BillTransaction model = items.get(position);


        holder.dateText.setText(model.getDoc());
        holder.statusText.setText(model.getStatus());
        holder.mobileText.setText(model.getConsumerNumber());
        // String concatenation turns the amount into text directly, so it is not rounded; for
        // example, 99.5 shows as "₹ 99.5".
        holder.amountText.setText("₹ " +model.getAmount());
        // Replaced on each bind so a recycled holder opens the receipt for its current row.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RechargeReceiptActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("ConsumerNo",model.getConsumerNumber());
                bundle.putString("Operator",model.getOperatorName());
                bundle.putString("Amount",String.valueOf(model.getAmount()));
                bundle.putString("Date",String.valueOf(model.getDoc()));
                bundle.putString("TxID",String.valueOf(model.getTransactionId()));
                bundle.putString("RechargeStatus",model.getStatus());
                bundle.putString("OperatorID",String.valueOf(model.getOperatorId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        holder.txIdText.setText(model.getTransactionId());

        // All three values are parsed first, so if any one fails, the three texts stay blank for
        // this row.
        holder.commissionText.setText("");
        holder.openingBalanceText.setText("");
        holder.closingBalanceText.setText("");
        try{
            // closingBalance is formatted from this parsed value, while commission and opening
            // balance are parsed a second time inside their setText calls. "%.02f" gives two
            // decimals, so 7.5 becomes "₹ 7.50" with no leading space.
            double closingBalance = Double.parseDouble(String.valueOf( model.getClosingBalance()));
            double openingBalance = Double.parseDouble(String.valueOf( model.getOpeningBalance()));
            double commission = Double.parseDouble(String.valueOf(model.getDiscountAmount()));
            holder.commissionText.setText("₹ " +String.format("%.02f",Double.parseDouble(String.valueOf(model.getDiscountAmount()))));
            holder.openingBalanceText.setText("₹ " +String.format("%.02f",Double.parseDouble(String.valueOf(model.getOpeningBalance()))));
            holder.closingBalanceText.setText("₹ "+String.format("%.02f",closingBalance));
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // Reset before the check so a recycled row from a successful transaction does not keep its
        // share icon.
        holder.shareImage.setVisibility(View.GONE);
        try {
            // A null status throws into the catch, and an unmatched one falls through every
            // branch; either way the background keeps the colour from the holder's previous row.
            if (model.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.shareImage.setVisibility(View.VISIBLE);
                holder.statusBackground.setColor(Color.parseColor("#FF4DB776"));

            } else if (model.getStatus().equalsIgnoreCase("FAIL") || model.getStatus().equalsIgnoreCase("WRONG NUMBER") || model.getStatus().equalsIgnoreCase("REFUND") || model.getStatus().equalsIgnoreCase("FAILURE")) {
                // Color.RED is the platform constant, not an app colour resource.
                holder.statusBackground.setColor(Color.RED);
            } else if (model.getStatus().equalsIgnoreCase("PROCESS") || model.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(Color.parseColor("#FF8C00"));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // The icon resource id comes from a new OperatorCatalog built on this bind.
        OperatorCatalog operatorCatalog = new OperatorCatalog();
        holder.operatorIcon.setImageResource(operatorCatalog.getOperatorIcon(model.getOperatorId()));
    }

}
