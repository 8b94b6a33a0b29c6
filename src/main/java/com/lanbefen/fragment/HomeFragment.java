/*
 * Despite the Fragment name, this is an AppCompatActivity for the Home screen. onCreate shows the
 * cached UserSession2 balances in the toolbar, then asks a DownlineLoader for fresh balances and a
 * LastTransactionPresenterImpl for recent transactions, passing itself to both as the listener.
 * Results come back through onDownlineLoaded and showTransactions, which update the toolbar text,
 * the balance card and the transaction list. The refresh icon clears the card, spins, and fetches
 * again two seconds later.
 */
package com.lanbefen.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lanbefen.adapter.ArrayTransactionAdapter;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.FragmentHomeBinding;

import java.util.ArrayList;

public class HomeFragment extends AppCompatActivity implements DownlineListener, LastTransactionView {

    TextView balanceText;

    FragmentHomeBinding binding;

    DownlineCallback balancePresenter;
    LoadingDialog loadingHelper;
    LastTransactionPresenterImpl lastTransactionPresenter;
    ArrayTransactionAdapter adapter;
    Animation rotateAnimation;
    Context context=this;
    /**
     * Kept as strings, starting at "0.00"; onDownlineLoaded overwrites them.
     */
    String dmrBalance="0.00",rchBalance="0.00";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home);
        // DataBindingUtil.setContentView inflates fragment_home again and replaces the content set
        // on the line above, so the findViewById calls below resolve in the bound hierarchy.
        binding= DataBindingUtil.setContentView(this,R.layout.fragment_home);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Home");
        SpannableString s = new SpannableString("Home");

        // The white span covers the whole four-character title; SPAN_INCLUSIVE_INCLUSIVE would
        // also extend it to text inserted at either end.
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, "Home".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView toolbarTitle = (TextView) findViewById(R.id.txtHeader);
        toolbarTitle.setText("Home");

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // %.2f uses the default locale and always shows two decimals, so 1234.5 becomes "1234.50".
        // These cached session values stay shown until fresh ones arrive.
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        balancePresenter =new DownlineLoader(this);
        loadingHelper = new LoadingDialog(context);

        balancePresenter.fetchBalance();
        lastTransactionPresenter =new LastTransactionPresenterImpl(this);
        lastTransactionPresenter.fetchTransactions();
        LinearLayoutManager manager = new LinearLayoutManager(context);

        binding.transactionList.setLayoutManager(manager);
        binding.transactionList.setItemAnimator(new DefaultItemAnimator());
        // Placeholder for the balance card until onDownlineLoaded fills it.
        binding.balanceText.setText("RCH : __.__ /-\nDMR : __.__ /-");


        binding.refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.balanceText.setText("RCH : __.__ /-\nDMR : __.__ /-");
                rotateAnimation = AnimationUtils.loadAnimation(context,R.anim.rotate);
                binding.refreshIcon.startAnimation(rotateAnimation);
                // The Handler is created on the main thread, so the fetch runs there after 2000
                // ms. Each tap schedules its own fetch, and nothing cancels a pending one.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        balancePresenter.fetchBalance();
                    }
                },2000);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Up acts like Back, followed by the enter/exit transition;
            // super.onOptionsItemSelected still runs and supplies the return value.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showTransactions(ArrayList<BillTransaction> billTransactions) {
        // Each result builds a new adapter that replaces the list's previous one.
        adapter=new ArrayTransactionAdapter(context,billTransactions);
        binding.transactionList.setAdapter(adapter);
    }

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balanceInfos) {

        // The loading dialog is dismissed even for an empty list, in which case both balance texts
        // keep what they showed before.
        loadingHelper.dismiss();
        // Each entry overwrites the previous one, so only the last BalanceInfo in the list stays
        // on screen.
        for(BalanceInfo balanceInfo: balanceInfos) {
            try {
                // These values are not formatted to two decimals as in onCreate; they appear as
                // String.valueOf renders them.
                rchBalance =String.valueOf(balanceInfo.getCurrentBalance());
                dmrBalance =String.valueOf(balanceInfo.getDmrBalance());
                balanceText.setText("RCH : \u20B9 " + rchBalance +"\nDMR : \u20B9 " + dmrBalance);
                // binding.balanceText is the balance card, a different view from the toolbar's
                // balanceText field found by txtToolbarBalance.
                binding.balanceText.setText("RCH : "+rchBalance+" /-\n"+"DMR : "+dmrBalance+" /-");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
