/*
 * Lists data packs as tappable cards showing price, validity and description. A tap hands the
 * pack's price and description back to the hosting BrowsePlansActivity under result code 2, where
 * the add-on and plan-duration adapters use 3, and closes that activity; the context must
 * therefore be that activity.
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
import com.lanbefen.model2.DataPack;

import in.co.galnolio.R;

import java.util.List;

public class BrowsePlanAdapter extends ArrayAdapter<DataPack> {
    List<DataPack> plans;
    LinearLayout cardLayout;
    private final Context context;

    public BrowsePlanAdapter(Context context, List<DataPack> plans) {
        super(context, R.layout.adapter_brows_plan, plans);
        this.context = context;
        this.plans = plans;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a new card instead of reusing the view passed in, and cardLayout ends
        // up pointing at the latest card only.
        View holder = inflater.inflate(R.layout.adapter_brows_plan, parent, false);
        TextView dDate = (TextView) holder.findViewById(R.id.txtValidity);
        TextView dDiscription = (TextView) holder.findViewById(R.id.txtDiscription);
        TextView dAmount = (TextView) holder.findViewById(R.id.textAmount);
        cardLayout = (LinearLayout)holder.findViewById(R.id.LayCard);

        DataPack plan = plans.get(position);

        final DataPack plan1 = plan;
    cardLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {


            Intent intent = new Intent();
            ((BrowsePlansActivity) context).setResult(2, intent);
            // Extras can follow setResult because the activity keeps a reference to this same
            // Intent until finish sends it.
            intent.putExtra("amount", plan1.getPrice());
            intent.putExtra("desc", plan1.getDescription());
            ((BrowsePlansActivity) context).finish();

        }
    });
        dAmount.setText(plan.getPrice());
        dDate.setText(plan.getValidity());
        dDiscription.setText(plan.getDescription());

        return holder;

    }
}
