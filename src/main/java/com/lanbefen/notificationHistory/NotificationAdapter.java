/*
 * Binds notification rows to RecyclerView items that each show a date and a message. Each row is a
 * HashMap read by the keys "DOC" and "NotificationMessage". onCreateViewHolder and
 * onBindViewHolder hand their work to the public createHolder and bindHolder.
 */
package com.lanbefen.notificationHistory;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.galnolio.R;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    private ArrayList<HashMap> items;

    public NotificationAdapter(Context cont,ArrayList<HashMap> items){
        this.context=cont;
        // Keeps the caller's list itself, not a copy, so later changes to that list appear only
        // after the adapter is notified.
        this.items=items;
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    public NotificationViewHolder createHolder(ViewGroup parent,int viewType){
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_history, parent, false);
        return new NotificationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always creates a NotificationViewHolder.
        bindHolder((NotificationViewHolder) holder, position);
    }

    public void bindHolder(NotificationViewHolder viewHolder,int position){
        // Both keys must be present with non-null values, since toString() is called on each
        // lookup result.
        viewHolder.dateText.setText(items.get(position).get("DOC").toString());
        viewHolder.messageText.setText(items.get(position).get("NotificationMessage").toString());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public class NotificationViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView messageText;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            // Looks up the two text views once per holder, so binding a recycled holder needs no
            // further view lookups.
            this.dateText = (TextView) itemView.findViewById(R.id.txtDate);
            this.messageText = (TextView) itemView.findViewById(R.id.txtNotification);

        }
    }
}
