/*
 * Lists TransactionDetail records in adapter_lasttransaction rows. The holder finds its views and
 * takes its own mutable copy of the status background once. bindViewHolder then sets the texts,
 * formats commission and balances to two decimals, and picks green, red or orange from the status.
 * It offers a receipt share icon only for successful rows. Tapping the icon packs the row into a
 * Bundle and starts RechargeReceiptActivity through the stored context.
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

import com.lanbefen.model2.TransactionDetail;
import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.report.dayreport.RechargeReceiptActivity;

import in.co.galnolio.R;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference with no setter, so callers change it and then notify the adapter.
     */
    private List<TransactionDetail> items;
    Context context;

    /**
     * One holder is reused across many positions, so every visual choice a bind makes, such as a
     * colour or the share icon's visibility, must be set again or reset on the next bind.
     */
    public class TransactionViewHolder extends RecyclerView.ViewHolder {

        public TextView mobileText, dateText, statusText, operatorText, amountText, rupeeSymbolText, txIdText, closingBalanceText,openingBalanceText,commissionText;
        ImageView operatorIcon,shareImage;
        GradientDrawable statusBackground;

        public TransactionViewHolder(View itemView) {
            super(itemView);

            dateText = (TextView) itemView.findViewById(R.id.txtDate);
            statusText = (TextView) itemView.findViewById(R.id.txtStatus);
            operatorText = (TextView) itemView.findViewById(R.id.txtoperator);
            amountText = (TextView) itemView.findViewById(R.id.txtAmount);
            rupeeSymbolText = (TextView) itemView.findViewById(R.id.txtRupeeSymbol);
            txIdText = (TextView) itemView.findViewById(R.id.txtTxId);
            mobileText = (TextView) itemView.findViewById(R.id.txtMobileNumber);
            operatorIcon = (ImageView) itemView.findViewById(R.id.imageView);
            // mutate() gives this row its own drawable, so setColor on one row's status background
            // does not recolour other rows that use the same resource. The cast requires a
            // GradientDrawable background.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            closingBalanceText = (TextView) itemView.findViewById(R.id.txtClosingBalance);
            openingBalanceText = (TextView) itemView.findViewById(R.id.txtOpeningBalance);
            commissionText =(TextView) itemView.findViewById(R.id.txtCommission);
            shareImage = (ImageView) itemView.findViewById(R.id.imgShareImage);
            // Hidden at creation; each bind hides it again before deciding.
            shareImage.setVisibility(View.GONE);
        }
    }

    public TransactionAdapter(Context context , List<TransactionDetail> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent to get its layout params, without attaching, since RecyclerView
        // adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lasttransaction, parent, false);
        return new TransactionViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TransactionViewHolder)holder, position);

    }

    public void bindViewHolder(TransactionViewHolder holder, int position) {
        // Final so the listener created below keeps this position's transaction.
        final TransactionDetail model = items.get(position);
        holder.dateText.setText(model.getDoc());
        holder.mobileText.setText(model.getConsumerNumber());
        holder.amountText .setText(String.valueOf(model.getAmount()));
        holder.txIdText.setText(model.getTransactionId());
        holder.statusText.setText(model.getStatus());

        // Rebinding swaps in a new listener, so a reused holder never opens an earlier row's
        // receipt.
        holder.shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context,RechargeReceiptActivity.class);
                Bundle bundle = new Bundle();
                // The receipt screen gets every field as a string under these keys; non-string
                // fields go through String.valueOf first.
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
        // Each value goes through String.valueOf before parsing, so a null value turns into "null"
        // and throws. The catch then leaves that field and the later ones blank.
        holder.commissionText.setText("");
        holder.closingBalanceText.setText("");
        holder.openingBalanceText.setText("");
        // The clearing above keeps a recycled row from showing another transaction's money after a
        // failed parse. "%.02f" gives two decimals, so 7.5 shows as " ₹ 7.50".
        try{
            holder.commissionText.setText(" ₹ " +String.format("%.02f",Double.parseDouble(String.valueOf(model.getDiscountAmount()))));
            holder.closingBalanceText.setText(" ₹ " +String.format("%.02f",Double.parseDouble(String.valueOf(model.getClosingBalance()))));
            holder.openingBalanceText.setText(" ₹ " +String.format("%.02f",Double.parseDouble(String.valueOf(model.getOpeningBalance()))));
        }
        catch (Exception e){
            e.printStackTrace();
        }
        // Hidden before the status check so a holder that last showed a successful row loses its
        // share icon.
        holder.shareImage.setVisibility(View.GONE);
        try{
            // A null status throws here and is caught. Either that or a status outside the three
            // groups leaves the colours of the holder's previous row.
            if (model.getStatus().equalsIgnoreCase("SUCCESS")) {
                holder.shareImage.setVisibility(View.VISIBLE);
                holder.statusBackground.setColor(context.getResources().getColor(R.color.newgreen));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.newgreen));
            }
            else if (model.getStatus().equalsIgnoreCase("FAIL") || model.getStatus().equalsIgnoreCase("WRONG NUMBER") || model.getStatus().equalsIgnoreCase("REFUND") || model.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.red));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.red));
            }
            else if (model.getStatus().equalsIgnoreCase("PROCESS") || model.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.orange));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.orange));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.orange));
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        // A new OperatorCatalog is built on each bind to turn the operator id into an icon
        // resource id.
        OperatorCatalog operatorCatalog = new OperatorCatalog();
        holder.operatorIcon.setImageResource(operatorCatalog.getOperatorIcon(model.getOperatorId()));
    }

}
