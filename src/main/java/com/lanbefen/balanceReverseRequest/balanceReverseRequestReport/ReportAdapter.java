/*
 * Binds each ReportItem to a row card that shows its date, parties, balance type, pay mode,
 * remark, amount and status, coloured by status. Accept and reject buttons appear only where the
 * visibility check allows. Their clicks call back into BalReverseRequestReportActivity, which
 * confirms the action and hands the request to the presenter. The activity creates a new adapter
 * for each report it receives; the adapter itself never modifies the list.
 */
package com.lanbefen.balanceReverseRequest.balanceReverseRequestReport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ViewHolder> {

    Context context;

    BalReverseRequestReportActivity activity;

    private List<ReportItem> reports;

    /**
     * The context is used only to look up colours; button clicks go to the activity.
     */
    public ReportAdapter(BalReverseRequestReportActivity activity, Context context, List<ReportItem> reports) {
        this.reports = reports;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.reports.size();
    }

    /**
     * Inflates a row without attaching it to the parent, as RecyclerView expects;
     * onCreateViewHolder delegates here.
     */
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_bal_rev_report, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ReportItem item = reports.get(position);
        holder.dateText.setText(item.getDate());
        // Parties are shown as name(id): the sender with its UserID, and the receiver as
        // ParentName with RequestTo.
        holder.reverseFromText.setText(item.getRequestFrom() + "(" + item.getUserId() +")");
        holder.reverseToText.setText(item.getParentName() + "(" + item.getRequestTo()+")");
        holder.balanceTypeText.setText(item.getBalanceType());
        holder.payModeText.setText(item.getPayMode());
        holder.remarkText.setText(item.getRemark());
        holder.statusText.setText(item.getStatus());

        // Buttons show only on a pending row addressed to this user, and are hidden again on any
        // other row, so a recycled holder does not keep them.
        if (String.valueOf(UserSession2.userId).equals(item.getRequestTo()) && item.getStatus().equalsIgnoreCase("Pending")) {
            holder.acceptButton.setVisibility(View.VISIBLE);
            holder.rejectButton.setVisibility(View.VISIBLE);
        } else {
            holder.acceptButton.setVisibility(View.GONE);
            holder.rejectButton.setVisibility(View.GONE);
        }

        try {
            // The amount goes from Double to text to Float and is printed with two decimals, so
            // 150.5 shows as 150.50. A null amount becomes the text "null", fails to parse and
            // lands in the catch, so that row gets no amount text and no colours.
            Float amountFloat = Float.parseFloat(String.valueOf(item.getAmount()));
            holder.amountText.setText(String.format("%.02f", amountFloat));

            // Accepted colours the amount, rupee sign and status green, Rejected red and Pending
            // orange; any other status sets no colour here.
            if (item.getStatus().equalsIgnoreCase("Accepted")) {
                holder.amountText.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.newgreen));
                holder.statusText.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else {
                if (item.getStatus().equalsIgnoreCase("Rejected")) {
                    holder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                    holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.red));
                    holder.statusText.setTextColor(context.getResources().getColor(R.color.red));
                } else {
                    if (item.getStatus().equalsIgnoreCase("Pending")) {
                        holder.amountText.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.rupeeSymbolText.setTextColor(context.getResources().getColor(R.color.orange));
                        holder.statusText.setTextColor(context.getResources().getColor(R.color.orange));
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are reset on every bind, so a recycled holder acts on the item it currently
        // shows, which is captured as final.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The opening balance is CurrentBalance when the balance type is Recharge in any
                // letter case, otherwise DMRBalance.
                double openingBalance = item.getBalanceType().equalsIgnoreCase("Recharge".toLowerCase()) ? item.getCurrentBalance() : item.getDmrBalance();

                // RequestTo is parsed as the sender id; it is the same string the visibility check
                // compared with the session user id.
                Integer senderId = Integer.parseInt(item.getRequestTo());

                // The amount is truncated to an int, so 150.75 is sent as 150.
                int amount = item.getAmount().intValue();

                activity.showAcceptDialog(String.valueOf(item.getRequestId()), senderId, item.getUserId(), Integer.valueOf(amount), item.getBalanceType(), openingBalance);

            }
        });

        holder.rejectButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                activity.showRejectDialog(String.valueOf(item.getRequestId()));
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView dateText;
        public TextView reverseFromText;
        public TextView reverseToText;
        public TextView balanceTypeText;
        public TextView payModeText;
        public TextView remarkText;
        public TextView rupeeSymbolText;
        public TextView amountText;
        public TextView statusText;
        public Button rejectButton;
        public Button acceptButton;

        /**
         * Looks up the row's views once per holder; both buttons start hidden.
         */
        public ViewHolder(View view) {
            super(view);
            this.dateText = (TextView) view.findViewById(R.id.txtDate);
            this.reverseFromText = (TextView) view.findViewById(R.id.txtReverseFrom);
            this.reverseToText = (TextView) view.findViewById(R.id.txtReverseTo);
            this.balanceTypeText = (TextView) view.findViewById(R.id.txtBalanceType);
            this.payModeText = (TextView) view.findViewById(R.id.txtPayMode);
            this.remarkText = (TextView) view.findViewById(R.id.txtRemark);
            this.rupeeSymbolText = (TextView) view.findViewById(R.id.txtRupeeSymbol);
            this.amountText = (TextView) view.findViewById(R.id.txtAmount);
            this.statusText = (TextView) view.findViewById(R.id.txtStatus);
            this.rejectButton = (Button) view.findViewById(R.id.btnReject);
            this.acceptButton = (Button) view.findViewById(R.id.btnAccept);
            this.acceptButton.setVisibility(View.GONE);
            this.rejectButton.setVisibility(View.GONE);
        }
    }
}
