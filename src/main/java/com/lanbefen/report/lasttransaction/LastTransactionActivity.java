/*
 * Shows the user's recent transactions in a vertical list and the two wallet balances in the
 * toolbar. On creation it wires the views, a dialog helper, a loading dialog and a
 * LastTransactionPresenterImpl that receives this activity as its view. If the network is up it
 * asks the presenter to fetch; otherwise it shows a short toast. The presenter answers through
 * showTransactions, which builds a fresh TransactionReportAdapter for the list, or through
 * showMessage, which opens an info dialog.
 */
package com.lanbefen.report.lasttransaction;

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
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.TransactionReportAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;

/**
 * This is for displaying the last transactions of Recharge
 */
public class LastTransactionActivity extends AppCompatActivity implements LastTransactionView {

    TextView searchEditText;
    RecyclerView transactionList;
    /**
     * Assigned to this activity during construction, before onCreate, so listeners and helpers can
     * reach it as a Context.
     */
    Context context = this;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    DialogHelper alertHelper;
    LoadingDialog progressHelper;
    LastTransactionPresenter presenter;

    TransactionReportAdapter adapter;
    TextView balanceText;

    @Override
    public void showMessage(String message) {
        alertHelper.showInfoDialog(message);
    }

    @Override
    public void showTransactions(ArrayList<BillTransaction> transactions) {
        // The loading dialog is closed before the new adapter replaces whatever the list showed.
        hideProgress();
        adapter = new TransactionReportAdapter(context, transactions);
        transactionList.setAdapter(adapter);
    }

    public void hideProgress() {
        progressHelper.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last_transaction);
        searchEditText = (TextView) findViewById(R.id.editSearch);
        transactionList = (RecyclerView) findViewById(R.id.listView);
        alertHelper = new DialogHelper(this);
        progressHelper = new LoadingDialog(this);
        // The presenter keeps this activity as its view and calls back into it: showMessage needs
        // alertHelper, and showTransactions needs progressHelper.
        presenter = new LastTransactionPresenterImpl(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());

        transactionList.setLayoutManager(layoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());
        // The fetch only starts when there is a connection; without one the list stays empty and
        // no retry is made here.
        if (networkChecker.isNetworkConnected(context)) {
            presenter.fetchTransactions();
        } else {
            Toast.makeText(context, Messages.NO_NETWORK_MESSAGE, Toast.LENGTH_SHORT).show();
        }

        transactionList.setAdapter(null);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Both balances are printed with two decimals on separate lines; for example 1234.5 and 80
        // give "₹ 1234.50 :  RCH" over "₹ 80.00 : DMT".
        balanceText.setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH"
                + "\n\u20B9 " + String.format("%.2f", UserSession2.dmtBalance)+" : DMT");

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The title is set as plain text and then replaced by a SpannableString whose
        // ForegroundColorSpan covers the whole text, from 0 to its length, and paints it white.
        // The layout's own txtHeader view gets the same words.
        getSupportActionBar().setTitle("Last Transaction");
        SpannableString s = new SpannableString("Last Transaction");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Last Transaction".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);
        TextView toolbar_title = (TextView) findViewById(R.id.txtHeader);
        toolbar_title.setText("Last Transaction");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button acts like back, with the enter and exit animations applied to
        // the transition; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

}
