/*
 * RecyclerView adapter that renders recharge transaction search results, one SearchResultItem per
 * row. bindViewHolder writes the date, number, amount, id and status, formats the commission and
 * balances, tints the status badge, amount and rupee symbol by status, and sets the operator icon
 * from OperatorCatalog. Successful rows get a share button that opens RechargeReceiptActivity with
 * the transaction's fields as string extras. TransactionViewHolder finds the row views once per
 * inflated row.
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

import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.report.dayreport.RechargeReceiptActivity;
import com.lanbefen.report.searchMobile.SearchResultItem;

import in.co.galnolio.R;

import java.util.List;

public class SearchResultAdapter  extends RecyclerView.Adapter{

    private List<SearchResultItem> transactions;
    Context context;
    public SearchResultAdapter(Context context,List<SearchResultItem> transactions){

        this.context=context;
        this.transactions=transactions;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    /**
     * The type argument is unused; every row inflates adapter_lasttransaction.
     */
    public TransactionViewHolder inflateViewHolder(ViewGroup viewGroup, int type) {
        View itemview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_lasttransaction,viewGroup,false);
        return new TransactionViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TransactionViewHolder holder=(TransactionViewHolder)viewHolder;
        bindViewHolder(holder,position);
    }

    public void bindViewHolder(TransactionViewHolder holder, int pos){

        final SearchResultItem item=transactions.get(pos);
        holder.dateText.setText(item.getDocDate());
        holder.mobileText.setText(item.getConsumerNumber());
        holder.amountText.setText(String.valueOf(item.getAmount()));
        holder.txIdText.setText(item.getTransactionId());
        holder.statusText.setText(item.getStatus());
        // The listener captures this row's item and passes every field as a string; amount, date,
        // id and operator id go through String.valueOf first, so numbers arrive as their decimal
        // text.
        holder.shareImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(SearchResultAdapter.this.context, RechargeReceiptActivity.class);
                Bundle b = new Bundle();
                b.putString("ConsumerNo", item.getConsumerNumber());
                b.putString("Operator", item.getOperatorName());
                b.putString("Amount", String.valueOf(item.getAmount()));
                b.putString("Date", String.valueOf(item.getDocDate()));
                b.putString("TxID", String.valueOf(item.getTransactionId()));
                b.putString("RechargeStatus", item.getStatus());
                b.putString("OperatorID", String.valueOf(item.getOperatorId()));
                i.putExtras(b);
                SearchResultAdapter.this.context.startActivity(i);
            }
        });
        // Each value goes through String.valueOf and Double.parseDouble so any numeric or text form
        // prints with two decimals, for example 12.5 as " ₹ 12.50". A value that does not parse
        // leaves the remaining balance fields blank.
        holder.commissionText.setText("");
        holder.closingBalanceText.setText("");
        holder.openingBalanceText.setText("");
        try {
            holder.commissionText.setText(" ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(item.getDiscountAmount()))));
            holder.closingBalanceText.setText(" ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(item.getClosingBalance()))));
            holder.openingBalanceText.setText(" ₹ " + String.format("%.02f", Double.parseDouble(String.valueOf(item.getOpeningBalance()))));
        }catch(Exception ex){
            ex.printStackTrace();
        }
        holder.shareImageView.setVisibility(View.GONE);
        try {

            // Matching ignores case, so success or Success also count. A null status throws here;
            // the exception is printed and the share button stays hidden.
            if (item.getStatus().equalsIgnoreCase("SUCCESS")) {
                // Only successful rows show the share button; every bind hides it first.
                holder.shareImageView.setVisibility(View.VISIBLE);
                holder.statusBackground.setColor(context.getResources().getColor(R.color.newgreen));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.rupeeText.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else if (item.getStatus().equalsIgnoreCase("FAIL")
                    || item.getStatus().equalsIgnoreCase("WRONG NUMBER")
                    || item.getStatus().equalsIgnoreCase("REFUND")
                    || item.getStatus().equalsIgnoreCase("FAILURE")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.red));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                holder.rupeeText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (item.getStatus().equalsIgnoreCase("PROCESS")
                    || item.getStatus().equalsIgnoreCase("WAITING")) {
                holder.statusBackground.setColor(context.getResources().getColor(R.color.orange));
                holder.amountText.setTextColor(context.getResources().getColor(R.color.orange));
                holder.rupeeText.setTextColor(context.getResources().getColor(R.color.orange));
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
       // A catalog is created on each bind; getOperatorIcon turns the item's operator id into the
       // image resource shown in the row.
       OperatorCatalog catalog=new OperatorCatalog();
       holder.operatorIcon.setImageResource(catalog.getOperatorIcon(item.getOperatorId()));
    }
    /**
     * Delegates to inflateViewHolder; the second argument is the view type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup,int position) {
        return inflateViewHolder(viewgroup,position);
    }
    public class TransactionViewHolder extends RecyclerView.ViewHolder{

        public TextView operatorText,amountText,txIdText,mobileText,statusText,dateText,rupeeText;
        public TextView closingBalanceText,openingBalanceText,commissionText;
        ImageView operatorIcon,shareImageView;
        GradientDrawable statusBackground;
        public TransactionViewHolder(View view){
            super(view);
            dateText=(TextView)view.findViewById(R.id.txtDate);
            statusText=(TextView)view.findViewById(R.id.txtStatus);
            operatorText=(TextView)view.findViewById(R.id.txtoperator);
            amountText=(TextView)view.findViewById(R.id.txtAmount);
            rupeeText=(TextView)view.findViewById(R.id.txtRupeeSymbol);
            txIdText=(TextView)view.findViewById(R.id.txtTxId);
            mobileText=(TextView)view.findViewById(R.id.txtMobileNumber);
            operatorIcon=(ImageView)view.findViewById(R.id.imageView);
            // mutate gives this row its own copy of the badge drawable, so setColor on one row
            // does not recolour other rows sharing the same background resource; the background
            // must be a GradientDrawable or the cast fails.
            statusBackground = (GradientDrawable) statusText.getBackground().mutate();
            closingBalanceText = (TextView) view.findViewById(R.id.txtClosingBalance);
            openingBalanceText = (TextView) view.findViewById(R.id.txtOpeningBalance);
            commissionText = (TextView) view.findViewById(R.id.txtCommission);
            shareImageView = (ImageView) view.findViewById(R.id.imgShareImage);
            // Hidden from the start; bindViewHolder shows it only for successful items.
            shareImageView.setVisibility(View.GONE);
        }
    }

}
