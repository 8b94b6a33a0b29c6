/*
 * Lists plans as cards showing name, description and the price for one, three, six and twelve
 * months, with "Rs N/A" for any missing duration. Tapping a duration returns its price and the
 * plan description to the hosting BrowsePlansActivity under result code 3 and closes it, while
 * tapping an unavailable duration only shows a toast. A separate tap target toggles the
 * description's visibility using one flag kept on the adapter.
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
import android.widget.Toast;

import com.lanbefen.browsPlan.BrowsePlansActivity;
import com.lanbefen.model2.Plan;

import in.co.galnolio.R;

import java.util.List;

public class DthPlanAdapter extends ArrayAdapter<Plan> {
    List<Plan> plans;
    /**
     * These fields are reassigned on each getView call and so refer only to the last row built;
     * listeners are attached to them right after assignment, within the same call.
     */
    LinearLayout oneMonthLayout,threeMonthLayout,sixMonthLayout,oneYearLayout;
    private final Context context;
    /**
     * One flag for the whole adapter, not per row: 0 makes the next toggle tap show the tapped
     * row's description and 1 makes it hide it, whichever row last set the flag.
     */
    private int detailsVisible=0;

    public DthPlanAdapter(Context context, List<Plan> plans) {
        super(context, R.layout.adapter_dth_plans, plans);
        this.context = context;
        this.plans = plans;
    }
    @Override
    public View getView(int position, View view, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh card and does not reuse the view passed in.
        View holder = inflater.inflate(R.layout.adapter_dth_plans, parent, false);
        TextView name = (TextView) holder.findViewById(R.id.txtPlanName);
        TextView description = (TextView) holder.findViewById(R.id.txtDiscription);
        TextView dtvHide=(TextView)holder.findViewById(R.id.txtIconClickMe);
        TextView oneMont = (TextView) holder.findViewById(R.id.text1MAmount);
        TextView threeMonth = (TextView) holder.findViewById(R.id.text3MAmount);
        TextView sixMonth = (TextView) holder.findViewById(R.id.text6MAmount);
        TextView oneYear = (TextView)holder.findViewById(R.id.text1YAmount);
        oneMonthLayout = (LinearLayout)holder.findViewById(R.id.Lay1M);
        threeMonthLayout=(LinearLayout)holder.findViewById(R.id.Lay3M);
        sixMonthLayout=(LinearLayout)holder.findViewById(R.id.Lay6M);
        oneYearLayout=(LinearLayout)holder.findViewById(R.id.Lay1Y);

        Plan plan = plans.get(position);

    // The final copy lets the click listeners below read the plan this row was built for.
    final   Plan plan1 = plan;
        // A null price means the plan has no such duration; e.g. a plan with only one and three
        // month prices shows "Rs N/A" in the six month and yearly cells.
        if(plan.getOneMonth()!=null)
            oneMont.setText("Rs "+plan.getOneMonth());
        else
            oneMont.setText("Rs N/A");

        if(plan.getThreeMonths()!=null)
            threeMonth.setText("Rs "+plan.getThreeMonths());
        else
            threeMonth.setText("Rs N/A");

        if(plan.getSixMonths()!=null)
            sixMonth.setText("Rs "+plan.getSixMonths());
        else
            sixMonth.setText("Rs N/A");

        if(plan.getOneYear()!=null)
            oneYear.setText("Rs "+plan.getOneYear());
        else
            oneYear.setText("Rs N/A");


        oneMonthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An unavailable duration stops here with a toast and leaves the activity open
                // without finishing it.
                if(plan1.getOneMonth()==null)
                {
                    Toast.makeText(context,"Plan not available for 1 month",Toast.LENGTH_LONG).show();
                    return;
                }
                Intent intent = new Intent();
                ((BrowsePlansActivity) context).setResult(3, intent);
                // The extras are added after setResult, which works because the activity holds
                // this same Intent until finish delivers it.
                intent.putExtra("amount", plan1.getOneMonth());
                intent.putExtra("desc", plan1.getDescription());
                ((BrowsePlansActivity) context).finish();

            }
        });

      // The three, six and twelve month handlers follow the one month pattern, each checking its
      // own price before returning it.
      threeMonthLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              if(plan1.getThreeMonths()==null)
              {
                  Toast.makeText(context,"Plan not available for 3 months",Toast.LENGTH_LONG).show();
                  return;
              }
              Intent intent = new Intent();
              ((BrowsePlansActivity) context).setResult(3, intent);
              intent.putExtra("amount", plan1.getThreeMonths());
              intent.putExtra("desc", plan1.getDescription());
              ((BrowsePlansActivity) context).finish();

          }
      });

      sixMonthLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              if(plan1.getSixMonths()==null)
              {
                  Toast.makeText(context,"Plan not available for 6 months",Toast.LENGTH_LONG).show();
                  return;
              }
              Intent intent = new Intent();
              ((BrowsePlansActivity) context).setResult(3, intent);
              intent.putExtra("amount", plan1.getSixMonths());
              intent.putExtra("desc", plan1.getDescription());
              ((BrowsePlansActivity) context).finish();

          }
      });

      oneYearLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if(plan1.getOneYear()==null)
              {
                  Toast.makeText(context,"Plan not available for 1 year",Toast.LENGTH_LONG).show();
                  return;
              }
              Intent intent = new Intent();
              ((BrowsePlansActivity) context).setResult(3, intent);
              intent.putExtra("amount", plan1.getOneYear());
              intent.putExtra("desc", plan1.getDescription());
              ((BrowsePlansActivity) context).finish();

          }
      });


        name.setText(plan.getPlanName());
        // The description text is set here, but its visibility comes from the layout until the
        // toggle is first tapped.
        description.setText(plan.getDescription());
        dtvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The check reads the adapter-wide flag: with it at 0, a tap on row A shows A's
                // description and sets 1, so a following tap on row B hides B's description and
                // resets it to 0.
                if(detailsVisible==0) {
                    description.setVisibility(View.VISIBLE);
                    detailsVisible=1;
                }else {
                    detailsVisible = 0;
                    description.setVisibility(View.GONE);
                }
            }
        });

        return holder;

    }
}
