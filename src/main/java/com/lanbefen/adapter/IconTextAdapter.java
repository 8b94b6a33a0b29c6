/*
 * Spinner adapter that shows each RechargeItem as an icon and a label, drawing the same row for
 * the closed view and the dropdown.
 */
package com.lanbefen.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbefen.recharge.RechargeItem;

import in.co.galnolio.R;

import java.util.ArrayList;

public class IconTextAdapter extends ArrayAdapter<RechargeItem> {

    ArrayList<RechargeItem> items;

   LayoutInflater inflater;
    int layoutResId;

    /**
     * layoutResourceId is the row layout inflated in getView and must contain views with the ids
     * img and txt.
     */
    public IconTextAdapter(Activity context, int layoutResourceId,int textViewResourceId,ArrayList<RechargeItem> menu ) {
        super(context, textViewResourceId, menu);
        items=menu;
        inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

        layoutResId=layoutResourceId;
    }

    // This is used when the dropdown button is pressed.
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }

    // This is used to render the main view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
               row = inflater.inflate(layoutResId, parent, false);

        ImageView imageView = (ImageView) row.findViewById(R.id.img);
        imageView.setImageResource(items.get(position).getAmount());

        TextView textView = (TextView) row.findViewById(R.id.txt);
        textView.setText(items.get(position).getName());

        return row;
    }

}
