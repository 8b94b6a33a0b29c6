/*
 * Binds each BalanceRequest to a row that shows its Doc value, both parties with their ids,
 * balance type, pay mode, remark, amount and status. The amount, rupee sign and status text are
 * coloured by status. Accept and Reject buttons appear only on Pending requests addressed to the
 * session user; they call back into BalanceRequestReportActivity to confirm, and the activity then
 * drives the presenter. The activity creates a new adapter for each report, so this adapter never
 * changes its list.
 */
package com.lanbefen.balanceRequest.balanceRequestReport;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanbefen.model2.BalanceRequest;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.List;

public class BalanceRequestReportAdapter extends RecyclerView.Adapter<BalanceRequestReportAdapter.ViewHolder> {

    /**
     * Kept as passed in. getItemCount and bindHolder read it directly, so it must not be null.
     */
    private List<BalanceRequest> requests;
    Context context;
    /**
     * Needed because the confirmation dialogs are methods of the activity, not of the view
     * interface.
     */
    BalanceRequestReportActivity activity;


    public BalanceRequestReportAdapter(BalanceRequestReportActivity activity,Context context,List<BalanceRequest> requests) {
        this.activity=activity;
        this.context=context;
        this.requests=requests;
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    @Override
    public BalanceRequestReportAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Creation and binding are delegated to public helper methods that take the same
        // arguments.
        return inflateHolder(viewGroup,i);
    }
    public ViewHolder inflateHolder(ViewGroup viewGroup, int i){
        // attachToRoot is false: the parent only supplies layout parameters, and RecyclerView
        // attaches the row itself.
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_balance_report,viewGroup,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final BalanceRequestReportAdapter.ViewHolder viewHolder, int i) {//bind data at specific position
        bindHolder(viewHolder,i);
    }
    public void bindHolder(ViewHolder viewHolder, int i){
        final BalanceRequest request =requests.get(i);
        viewHolder.dateText.setText(request.getDoc());
        // The user id and RequestTo are shown in brackets after the names, e.g. "Name (101) ".
        viewHolder.requestFromText.setText(request.getRequestFrom()+" (" + request.getUserId() + ") ");
        viewHolder.requestToText.setText(request.getParentName() + " (" + request.getRequestTo() + ") ");
        viewHolder.balanceTypeText.setText(request.getBalanceType());
        viewHolder.payModeText.setText(request.getPayMode());
        viewHolder.remarkText.setText(request.getRemark());
        viewHolder.statusText.setText(request.getStatus());
        try
        {
            // The amount is converted to text and parsed again, whatever type getAmount returns,
            // then shown with two decimals, e.g. 1500 becomes "1500.00". If parsing fails, the
            // colouring below is skipped as well.
            float amt = Float.parseFloat(String.valueOf(request.getAmount()));
            viewHolder.amountText.setText(String.format("%.02f",amt));
            // Status matching ignores case. Any other status leaves the colours the views already
            // had.
            if (request.getStatus().equalsIgnoreCase("Accepted")) {
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.newgreen));
                viewHolder.rupeeText.setTextColor(context.getResources().getColor(R.color.newgreen));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.newgreen));
            } else if (request.getStatus().equalsIgnoreCase("Rejected")) {
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.rupeeText.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.red));
            } else if (request.getStatus().equalsIgnoreCase("Pending")) {
                viewHolder.amountText.setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.rupeeText.setTextColor(context.getResources().getColor(R.color.orange));
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.orange));
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        // A rejection needs only the request id.
        viewHolder.rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.showRejectDialog(request.getRequestId());
            }
        });
        viewHolder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies into a new object exactly the six fields that the presenter's
                // acceptRequest reads.
                BalanceRequest balanceRequest = new BalanceRequest();
                balanceRequest.setBalanceType(request.getBalanceType());
                balanceRequest.setRequestTo(request.getRequestTo());
                balanceRequest.setUserId(request.getUserId());
                balanceRequest.setAmount(request.getAmount());
                balanceRequest.setRequestId(request.getRequestId());
                balanceRequest.setRemark(request.getRemark());
                activity.showAcceptDialog(balanceRequest);
            }
        });
        // The buttons appear only when the session user id, compared as text ignoring case, equals
        // RequestTo and the status is Pending. For example, user 101 looking at a Pending request
        // to "101" sees them. INVISIBLE keeps the row's layout space, and both branches set
        // visibility because row views are reused.
        if (!(String.valueOf(UserSession2.userId).toLowerCase()).equalsIgnoreCase((request.getRequestTo().toLowerCase()))) {
            viewHolder.acceptButton.setVisibility(View.INVISIBLE);
            viewHolder.rejectButton.setVisibility(View.INVISIBLE);
        } else {
            if (request.getStatus().equalsIgnoreCase("Pending")) {
                viewHolder.acceptButton.setVisibility(View.VISIBLE);
                viewHolder.rejectButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.acceptButton.setVisibility(View.INVISIBLE);
                viewHolder.rejectButton.setVisibility(View.INVISIBLE);
            }
        }

    }
    /**
     * Finds each child view once, when the row is inflated, so binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        public TextView dateText;
        public TextView requestFromText;
        public TextView requestToText;
        public TextView balanceTypeText;
        public TextView payModeText;
        public TextView remarkText;
        public TextView rupeeText;
        public TextView amountText;
        public TextView statusText;
        public Button rejectButton;
        public Button acceptButton;

        public ViewHolder(View v) {
            super(v);
            dateText = (TextView)v.findViewById(R.id.txtDate);
            requestFromText= (TextView)v.findViewById(R.id.txtRequestFrom);
            requestToText = (TextView)v.findViewById(R.id.txtRequestTo);
            balanceTypeText = (TextView)v.findViewById(R.id.txtBalanceType);
            payModeText = (TextView)v.findViewById(R.id.txtPayMode);
            remarkText = (TextView)v.findViewById(R.id.txtRemark);
            rupeeText = (TextView)v.findViewById(R.id.txtRupeeSymbol);
            amountText = (TextView)v.findViewById(R.id.txtAmount);
            statusText = (TextView)v.findViewById(R.id.txtStatus);
            rejectButton=(Button)v.findViewById(R.id.btnReject);
            acceptButton=(Button)v.findViewById(R.id.btnAccept);

        }
    }
}
