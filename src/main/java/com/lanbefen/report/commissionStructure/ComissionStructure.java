/*
 * Shows the commission table for one member ID. For a retailer the ID is the session's own user ID
 * and commissions load at once. For other roles the screen first fetches downline members into an
 * autocomplete field, and picking one stores its ID and asks the presenter to submit. The
 * presenter reads the stored ID back through getMemberId when it builds the encrypted request, so
 * selectedMemberId must be set before requestCommissions runs. Replies come back through the
 * CommissionView callbacks, which fill the list or show a dialog or toast.
 */
package com.lanbefen.report.commissionStructure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.AutoCompleteAdapter;
import com.lanbefen.adapter.CommissionStructureAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.UserDetails;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;

public class ComissionStructure extends AppCompatActivity implements CommissionView{
    TextView balanceText;
    DialogHelper alertHelper;
    CommissionStructureAdapter commissionAdapter;
    Context context = this;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    LoadingDialog progressHelper;
    LinearLayout memberIdLayout,headerLayout;
    AutoCompleteTextView memberIdInput;
    CommissionPresenter presenter;
    RecyclerView commissionList;
    /**
     * Member ID sent with the commission request. It stays empty until onCreate sets the
     * retailer's own ID or a downline is picked, and submitRequest refuses an empty value.
     */
    String selectedMemberId="";
    @Override
    public void showMessage(String msg) {
        alertHelper.showInfoDialog(msg);
    }

    @Override
    public void showCommissions(ArrayList<CommissionItem> commissionItems) {
        // The header row is hidden for non-retailers in onCreate and is only shown once a
        // commission list arrives.
        headerLayout.setVisibility(View.VISIBLE);
        commissionAdapter = new CommissionStructureAdapter(commissionItems);
        commissionList.setAdapter(commissionAdapter);
        Log.i("Comision",commissionItems.toString());
    }

    @Override
    public void showError(String msg) {
        // Dismisses the loading dialog so an error reply does not leave it on screen; the toast is
        // shown either way.
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
        Toast.makeText(context,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDownlines(ArrayList<UserDetails> downlines) {
        for(UserDetails downline:downlines){
            Log.i("Downline:",downline.getMobileNumber()+downline.getUserId().toString()+downline.getUserName());
        }
        // Downlines feed the member ID autocomplete; with a threshold of 1, suggestions appear
        // after the first typed character.
        AutoCompleteAdapter adapter = new AutoCompleteAdapter(context, R.layout.adapter_autocomplete_text,downlines);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        memberIdInput.setAdapter(adapter);
        memberIdInput.setThreshold(1);
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        if(progressHelper!=null){
            progressHelper.dismiss();
        }
    }

    @Override
    public String getMemberId() {
        return selectedMemberId;
    }

    @Override
    public void showMemberIdRequired() {
        alertHelper.showInfoDialog("Please select member ID ");
    }

    @Override
    public void loadCommissions() {
        // The loading dialog is shown only when the network check passes, so the toast path leaves
        // no dialog open. It is dismissed by hideProgress, showError or showDownlines.
        if (!networkChecker.isNetworkConnected(context)){
            Toast.makeText(context,Messages.networkError,Toast.LENGTH_LONG).show();
        }else {
            progressHelper.show();
            presenter.requestCommissions();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comission_structure);

        memberIdInput = (AutoCompleteTextView)findViewById(R.id.editMemberId);
        memberIdLayout = (LinearLayout)findViewById(R.id.layoutMemberID);
        headerLayout = (LinearLayout)findViewById(R.id.layoutCHeader);
        presenter = new CommissionPresenterImpl(this);
        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        commissionList = (RecyclerView)findViewById(R.id.listView);
        balanceText = (TextView)findViewById(R.id.txtToolbarBalance);
        // Balances are formatted to two decimals: a recharge balance of 1234.5 shows as ₹ 1234.50
        // on the first line, with the DMT balance on the second.
        balanceText.setText("₹ "+String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH"+"\n"
                +"₹ "+String.format("%.2f", UserSession2.dmtBalance)+" : DMT");
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        commissionList.setLayoutManager(layoutManager);
        commissionList.setItemAnimator(new DefaultItemAnimator());
        commissionList.setAdapter(null);
        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        // Retailers see only their own commissions, so the member selector is hidden and the
        // request goes out at once with their own ID. Other roles hide the header and fetch
        // downlines first, and with no network nothing is fetched.
        if(UserSession2.userType.equals(UserRole.RETAILER)){
            selectedMemberId = UserSession2.userId.toString();
            memberIdLayout.setVisibility(View.GONE);
            loadCommissions();
        }else{
            if(networkChecker.isNetworkConnected(context)){
                headerLayout.setVisibility(View.GONE);
                presenter.refreshCommissions();
            }else{
                Toast.makeText(context,Messages.networkError,Toast.LENGTH_SHORT).show();
            }

        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Commission Structure");

        // The title is set again as a span so its text is drawn in the white color resource.
        SpannableString s = new SpannableString("Commission Structure");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Commission Structure".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView txtHeader=(TextView)findViewById(R.id.txtHeader);
        txtHeader.setText("Commission Structure");

        // The picked row is a UserDetails from the autocomplete adapter. Its ID is stored first,
        // and the request is only submitted when the network check passes.
        memberIdInput.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserDetails user= (UserDetails)parent.getItemAtPosition(position);
                selectedMemberId = user.getUserId().toString();
                if (!networkChecker.isNetworkConnected(context)){
                    Toast.makeText(context,Messages.networkError,Toast.LENGTH_LONG).show();
                }else {
                    presenter.submitRequest();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow acts as back with the enter and exit animations, and the item is
        // still passed on to the superclass.
        if (id == android.R.id.home)
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }

}
