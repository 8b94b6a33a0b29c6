/*
 * Screen that lists the user's downline members in a RecyclerView, with a text search and a sort
 * spinner. onCreate asks DownlineListPresenterImpl to load the list only when the network check
 * passes. The presenter calls back showDownlines, which stores the list in both members and
 * allMembers and installs a DownlineAdapter. The search watcher rebuilds the visible list from
 * allMembers on every keystroke. A sort choice reorders members in place, then rewrites the search
 * text so the watcher redraws the filtered, sorted list. The toolbar also shows the recharge and
 * DMT balances held in UserSession2.
 */
package com.lanbefen.downlinelist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.DownlineAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.UserSummary;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;
import java.util.Collections;

public class DownlineListActivity extends AppCompatActivity implements DownlineListView {
     DialogHelper messageHelper;
     LoadingDialog progressHelper;
     DownlineListPresenter presenter;
     RecyclerView recyclerView;
     DownlineAdapter adapter;
     EditText searchInput;
     TextView balanceText;
    NetworkStatusChecker networkUtil = new NetworkStatusChecker();

    /**
     * Both lists point to the same object once showDownlines runs, so sorting members also
     * reorders the list the search filter reads.
     */
    ArrayList<UserSummary> allMembers = new ArrayList<UserSummary>();
    ArrayList<UserSummary> members = new ArrayList<>();
    Context context = this;
     Spinner sortSpinner;
     ArrayAdapter<String> sortAdapter;
    /**
     * Counts the placeholder selections already absorbed; the spinner fires one selection on
     * setup, and that one must not raise the warning.
     */
    int sortSelectionCount = 0;



    @Override
    public void showError(String message) {
        messageHelper.showInfoDialog(message);
    }

    @Override
    public void showDownlines(ArrayList<UserSummary> downlines) {
        // No copy is made: members, allMembers and the adapter all share the list passed in.
        members = downlines;
        this.allMembers = downlines;
        for (UserSummary downline: downlines) {
            Log.i("Downline:",downline.getMobileNumber() + downline.getUserId().toString() + downline.getUserName());
        }
        adapter = new DownlineAdapter(context, recyclerView, downlines);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        progressHelper.show();
    }

    @Override
    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downline_list);
        messageHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        presenter = new DownlineListPresenterImpl(this);

        recyclerView = (RecyclerView) findViewById(R.id.listView);


        searchInput = (EditText) findViewById(R.id.editSearch);
        sortSpinner = (Spinner)findViewById(R.id.spSortBy);
        searchInput.requestFocus();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("DownLine List");
        SpannableString title=  new SpannableString("DownLine List");
        title.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, "DownLine List".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(title);

        ((TextView)findViewById(R.id.txtHeader)).setText("DownLine List");
        LinearLayoutManager manager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Without a connection nothing is requested and only a toast appears, so the list stays
        // empty for this run of onCreate.
        if(networkUtil.isNetworkConnected(context)) {
            presenter.loadDownlines();
        }
        else
            Toast.makeText(context, Messages.NO_NETWORK_MESSAGE, Toast.LENGTH_SHORT).show();


        sortAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item,getResources().getStringArray(R.array.spSortByType));
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sortSpinner.setAdapter(sortAdapter);

        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // Formats both balances to two decimals on two lines; for example, 1234.5 and 80 give "₹
        // 1234.50 :  RCH" and "₹ 80.00 : DMT".
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n" +
                "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        // Removes any adapter, so the list is blank until showDownlines or a search installs one.
        recyclerView.setAdapter(null);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A new list and adapter are built on every keystroke, always starting from
                // allMembers rather than from the previous result.
                ArrayList<UserSummary> filteredMembers = new ArrayList<UserSummary>();
                filteredMembers.clear();

                for (int i = 0; i < allMembers.size(); i++) {
                    // Names match without regard to case, while mobile number and user id use a
                    // plain contains on the raw query. An empty query matches every member, so
                    // clearing the box shows the full list. For example, typing "98" keeps a
                    // member whose mobile is 9876543210.
                    if(allMembers.get(i).getUserName().trim().toLowerCase().contains(s.toString().toLowerCase())
                            ||  allMembers.get(i).getMobileNumber().trim().contains(s)
                            || allMembers.get(i).getUserId().toString().trim().contains(s))
                        filteredMembers.add(allMembers.get(i));

                }
                adapter = new DownlineAdapter(context, recyclerView, filteredMembers);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        sortSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The labels come from the same array as the spinner adapter, so position indexes
                // the visible option.
                String type = getResources().getStringArray(R.array.spSortByType)[position];
                if(members == null)
                    Toast.makeText(context, "It seems that you don't have downline", Toast.LENGTH_LONG).show();
                else if(type.toLowerCase().equals("-- Sort By --".toLowerCase()) ) {

                    // the spinner's initial selection also lands here; only warn after that
                    if (sortSelectionCount > 0)
                        Toast.makeText(context, "Please select correct sort by option", Toast.LENGTH_LONG).show();
                    else
                        sortSelectionCount = sortSelectionCount + 1;
                } else {
                    recyclerView.setAdapter(null);
                    // The three checks are independent; a label matching none leaves the order
                    // unchanged but still refreshes the filter below.
                    if (type.toLowerCase().equals("O/S Amount".toLowerCase()))
                        Collections.sort(members, UserSummary.byOutstanding);
                    if (type.toLowerCase().equals("DMT Balance".toLowerCase()))
                        Collections.sort(members, UserSummary.byDmrBalance);
                    if (type.toLowerCase().equals("RCH Balance".toLowerCase()))
                        Collections.sort(members, UserSummary.byCurrentBalance);
                    // The search text is applied again, so the sorted list keeps its filter.
                    searchInput.setText(searchInput.getText().toString());
                    // Puts the cursor back at the end of the rewritten search text.
                    searchInput.setSelection(searchInput.length());
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back, with the custom enter and exit animation; the event
        // still goes on to super.
        if ( item.getItemId() == android.R.id.home ) {
            super.onBackPressed();
            overridePendingTransition( R.anim.enter, R.anim.exit );
        }
        return super.onOptionsItemSelected( item );
    }
}
