/*
 * Shows the stored notification history and lets the user delete all of it. onCreate sets up data
 * binding, the toolbar with both balances and the title, and the delete button, then calls
 * refreshList. refreshList reads the rows from NotificationDatabase into a NotificationAdapter
 * between showing and dismissing the loading dialog, on the main thread. The delete button is
 * shown only after refreshList finds rows and is hidden again after a successful delete.
 */
package com.lanbefen.notificationHistory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.notification.NotificationDatabase;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.NotificationHistoryBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class NotificationHistory extends AppCompatActivity {
    NotificationDatabase store;
    DialogHelper messenger;
    NotificationHistoryBinding binding;
    LoadingDialog progress;
    /**
     * Refers to the activity itself; it is used for the loading dialog, the adapter and the layout
     * manager.
     */
    Context context=this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= android.databinding.DataBindingUtil.setContentView(this,R.layout.activity_notification_history);
        messenger=new DialogHelper(this);
        store=new NotificationDatabase(this);
        progress=new LoadingDialog(context);

        //toolbar amount
        TextView balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Balances are read from UserSession2 only here, so they are not refreshed while the
        // screen stays open.
        balanceText.setText("\u20B9 "+String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH\n"+"\u20B9 "+String.format("%.2f", UserSession2.dmtBalance)+" : DMT");

        // setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // toolbar text data
        String title="Notification Inbox";
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
        // white title text
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // custom up arrow
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // heading text
        TextView headerTxt=(TextView) findViewById(R.id.txtHeader);
        headerTxt.setText(title);

        // Hidden until refreshList finds at least one row, so an empty inbox never offers
        // deletion.
        binding.deleteButton.setVisibility(View.GONE);
        binding.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progress.show();
                // The returned count decides the branch: above zero is treated as a successful
                // delete, and zero or less as an error.
                int deleted=store.clearNotifications();
                if(deleted>0){
                    if(progress!=null){
                        progress.dismiss();
                    }
                    // Dropping the adapter empties the list at once without reloading from the
                    // database.
                    binding.recyclerView.setAdapter(null);
                    binding.deleteButton.setVisibility(View.GONE);
                    messenger.showInfoDialog("Notification history deleted successfully.");
                }else{
                    messenger.showInfoDialog("Error while deleting data.");
                    // Reloading here also dismisses the loading dialog shown at the start of the
                    // click, because this branch does not dismiss it itself.
                    refreshList();
                }
            }
        });

        refreshList();
    }

    private void refreshList(){
        progress.show();
        // Cleared first so rows from a previous load disappear even when the new read returns
        // nothing.
        binding.recyclerView.setAdapter(null);
        ArrayList<HashMap> items=store.getNotifications();
        if(progress!=null){
            progress.dismiss();
        }
        // With no rows the list stays without an adapter, and the delete button is hidden so there
        // is nothing to delete.
        if(items.size()==0){
            binding.deleteButton.setVisibility(View.GONE);
            messenger.showInfoDialog("No data found");
        }else{
            binding.deleteButton.setVisibility(View.VISIBLE);
            NotificationAdapter adapter=new NotificationAdapter(context, items);
            // recyclerview
            LinearLayoutManager layoutManager=new LinearLayoutManager(context.getApplicationContext());
            binding.recyclerView.setLayoutManager(layoutManager);
            DefaultItemAnimator animator=new DefaultItemAnimator();
            binding.recyclerView.setItemAnimator(animator);
            binding.recyclerView.setAdapter(adapter);
        }

    }

    @Override
    public void onDestroy() {
        // Only the superclass runs here; the loading dialog and database helper get no extra
        // cleanup in this method.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
