/*
 * Fills a list with add-on plans, one card per plan showing its name, description and price.
 * Tapping a card sends that plan's price and description back to the hosting BrowsePlansActivity
 * as a result with code 3 and closes it, so the adapter must be built with that activity as its
 * context.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.model2.PlanSummary;

import in.co.galnolio.R;

import java.util.List;

public class AddonPlanAdapter extends ArrayAdapter<PlanSummary> {
    List<PlanSummary> plans;
    LinearLayout cardLayout;
    private final Context context;

    public AddonPlanAdapter(Context context, List<PlanSummary> plans) {
        super(context, R.layout.adapter_addon, plans);
        this.context = context;
        this.plans = plans;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call; the recycled view passed in is not reused.
        View holder = inflater.inflate(R.layout.adapter_addon, parent, false);
        TextView dDate = (TextView) holder.findViewById(R.id.txtValidity);
        TextView dDiscription = (TextView) holder.findViewById(R.id.txtDiscription);
        TextView dAmount = (TextView) holder.findViewById(R.id.textAmount);
        TextView planName = (TextView)holder.findViewById(R.id.txtPlanName);
        // The field is overwritten on each call, so it only refers to the most recent row's card;
        // the listener below is attached to it within this same call.
        cardLayout = (LinearLayout)holder.findViewById(R.id.LayCard);

        PlanSummary plan = plans.get(position);

        final PlanSummary plan1 = plan;
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent();
                ((BrowsePlansActivity) context).setResult(3, intent);
                // setResult keeps a reference to this same Intent, so extras added after it still
                // reach the caller when finish delivers the result.
                intent.putExtra("amount", plan1.getPriceDetail().getPrice());
                intent.putExtra("desc", plan1.getDescription());
                ((BrowsePlansActivity) context).finish();

            }
        });
        dAmount.setText(plan.getPriceDetail().getPrice());
        dDiscription.setText(plan.getDescription());
        planName.setText(plan.getPlanName());

        return holder;

    }
}
