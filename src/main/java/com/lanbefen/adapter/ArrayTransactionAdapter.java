/*
 * Lists bill transactions in a RecyclerView, one adapter_lasttransaction row each.
 * onCreateViewHolder inflates a row and the holder looks up its views once. onBindViewHolder casts
 * the holder and hands off to bindViewHolder, which fills the texts, formats the three money
 * fields and colours the row by its status. Only successful rows show a share icon. Tapping that
 * icon starts RechargeReceiptActivity with the row's fields in a Bundle. The list is held by
 * reference and there is no setter, so a caller that changes it must notify the adapter.
 */
package com.lanbefen.adapter;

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

import com.lanbefen.model2.BillTransaction;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.report.dayreport.RechargeReceiptActivity;

import in.co.galnolio.R;

import java.util.ArrayList;

public class ArrayTransactionAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; getItemCount and bindViewHolder read it on every call.
     */
    private ArrayList<BillTransaction> items;
    /**
     * Used both to look up colour resources and to start the receipt activity from a click.
     */
    Context context;

    /**
     * Caches the row's views at creation so each bind only sets values. RecyclerView reuses one
     * holder for many positions, so every bind must reset anything an earlier row changed.
     */
    public class ArrayTransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView mobileText, dateText, statusText, operatorText, amountText, rupeeSymbolText, txIdText, closingBalanceText, openingBalanceText, commissionText;
        ImageView operatorIcon, shareImage;
        GradientDrawable statusBackground;

        public ArrayTransactionViewHolder(View itemView) {
            super(itemView);

            dateText = (TextView) itemView.findViewById(R.id.txtDate);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            operatorText = (TextView) itemView.findViewById(R.id.txtoperator);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            rupeeSymbolText = (TextView) itemView.findViewById(R.id.txtRupeeSymbol);
            txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
            mobileText = (TextView) itemView.findViewById(R.id.txtMobileNumber);
            operatorIcon = (ImageView) itemView.findViewById(R.id.imageView);
            // The status background must be a GradientDrawable or this cast throws during holder
            // creation; later binds recolour this row's own copy of it.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            commissionText = (TextView) itemView.findViewById(R.id.txtCommission);
            shareImage = (ImageView) itemView.findViewById(R.id.imgShareImage);
            // Hidden from the start; bindViewHolder decides per row whether it appears.
            shareImage.setVisibility(View.GONE);
        }
    }

    public ArrayTransactionAdapter(Context context, ArrayList<BillTransaction> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ArrayTransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; passing parent still
        // gives the row its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lasttransaction, parent, false);
        return new ArrayTransactionViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only ArrayTransactionViewHolder.
        bindViewHolder((ArrayTransactionViewHolder) holder, position);

    }

    public void bindViewHolder(ArrayTransactionViewHolder holder, int position) {
        // model is final so the click listener below can capture this row's transaction.
        final BillTransaction model = items.get(position);

        holder.dateText.setText(model.getDoc());
        holder.mobileText.setText(" " + model.getConsumerNumber());
        holder.amountText.setText(String.valueOf(model.getAmount()));
        holder.txIdText.setText(" " + model.getTransactionId());
        holder.statusText.setText(model.getStatus());


        // A new listener replaces the old one on each bind, so a recycled holder opens the receipt
        // for the row it now shows, not for an earlier one.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RechargeReceiptActivity.class);
                Bundle bundle = new Bundle();
                // Each field goes into the Bundle as a string under its own key; amount, date,
                // transaction id and operator id are turned into text with String.valueOf first.
                bundle.putString("ConsumerNo", model.getConsumerNumber());
                bundle.putString("Operator", model.getOperatorName());
                bundle.putString("Amount", String.valueOf(model.getAmount()));
                bundle.putString("Date", String.valueOf(model.getDoc()));
                bundle.putString("TxID", String.valueOf(model.getTransactionId()));
                bundle.putString("RechargeStatus", model.getStatus());
                bundle.putString("OperatorID", String.valueOf(model.getOperatorId()));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // A null or non-numeric value throws and skips the rest of this block, leaving those texts
        // blank. For example, 3.456 shows as " ₹ 3.46".
        holder.commissionText.setText("");
        holder.closingBalanceText.setText("");
        holder.openingBalanceText.setText("");
        // The three texts were blanked just above, so a row whose parse fails shows nothing
        // instead of a recycled holder's old amounts. Parsing goes through String.valueOf, so the
        // getters may return numbers or text alike.
        try {
            holder.commissionText.setText(" ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(model.getDiscountAmount()))));
            holder.closingBalanceText.setText(" ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(model.getClosingBalance()))));
            holder.openingBalanceText.setText(" ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(model.getOpeningBalance()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null status is caught here. A status that matches no branch keeps the colours of the
        // holder's previous binding; the share icon shows only for SUCCESS.
        holder.shareImage.setVisibility(View.GONE);
        try {
            // Matching ignores case, so "Fail" and "FAIL" take the same red branch. Each branch
            // colours the status background, amount and rupee symbol together.
            if (model.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.shareImage.setVisibility(View.VISIBLE);
                holder.statusBackground.setColor(context.getResources().getColor(R.color.newgreen));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else if (model.getStatus().equalsIgnoreCase("FAIL") || model.getStatus().equalsIgnoreCase("WRONG NUMBER") || model.getStatus().equalsIgnoreCase("REFUND") || model.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.red));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (model.getStatus().equalsIgnoreCase("PROCESS") || model.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.orange));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.orange));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.orange));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A fresh OperatorCatalog is made on every bind; it maps the operator id to a drawable
        // resource id for the icon.
        OperatorCatalog operatorCatalog = new OperatorCatalog();
        holder.operatorIcon.setImageResource(operatorCatalog.getOperatorIcon(model.getOperatorId()));
    }

}
