/*
 * RecyclerView adapter that lists price offers as cards inside RofferActivity; tapping a card
 * hands that offer's price and description back and closes the activity. onCreateViewHolder and
 * onBindViewHolder only delegate to inflateViewHolder and bindViewHolder, which do the work.
 * OfferViewHolder finds the amount, description and card views once per row.
 */
package com.lanbefen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model.rOfferViewPlan.RofferActivity;
import com.lanbefen.model2.PriceDescription;

import in.co.galnolio.R;

import java.util.ArrayList;

public class OfferAdapter extends RecyclerView.Adapter{

    DebugLogger helper=new DebugLogger();
    private ArrayList<PriceDescription> offers;
    Context context;
    /**
     * context must be a RofferActivity, because card clicks cast it to one to set the result and
     * finish.
     */
    public OfferAdapter(Context context,ArrayList<PriceDescription> offers){
        this.offers=offers;
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public OfferViewHolder inflateViewHolder(ViewGroup viewGroup, int type) {
        View itemview= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_roffer,viewGroup,false);
        return new OfferViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OfferViewHolder holder=(OfferViewHolder)viewHolder;
        bindViewHolder(holder,position);
    }

    /**
     * Fills the amount and description for the offer at pos and attaches a click listener that
     * captures that offer.
     */
    public void bindViewHolder(OfferViewHolder holder,int pos){
        final PriceDescription item=offers.get(pos);
        holder.amountText.setText(item.getPrice());
        holder.descText.setText(item.getDescription());
        holder.cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity finishes with result code 2 and an intent holding the offer under
                // the keys amount and desc.
                Intent data = new Intent();
                ((RofferActivity)(context)).setResult(2, data);
                data.putExtra("amount",item.getPrice());
                data.putExtra("desc",item.getDescription());
                ((RofferActivity) context).finish();
            }
        });
    }
    /**
     * The second argument is the view type, not a position; it is passed through and ignored since
     * every row uses adapter_roffer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup,int position) {
        return inflateViewHolder(viewgroup,position);
    }
    public class OfferViewHolder  extends RecyclerView.ViewHolder{

        public TextView amountText,descText;
        LinearLayout cardLayout;
        public OfferViewHolder(View view){
            super(view);
            amountText=(TextView)view.findViewById(R.id.txtAmount);
            descText=(TextView)view.findViewById(R.id.txtDesc);
            cardLayout=(LinearLayout)view.findViewById(R.id.LayCard);
        }
    }

}
