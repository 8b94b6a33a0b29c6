package com.lanbefen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;

/**
 * The home screen after login. Its toolbar shows the session's recharge and DMT balances, which it
 * fetches again on start and whenever a screen it hosts asks for it.
 */
public class MainActivity extends AppCompatActivity implements DownlineListener {

    TextView balanceText;
    DownlineLoader balanceLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("Home");
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);

        balanceLoader = new DownlineLoader(this);
        updateBalanceText();
        refreshBalances();
    }

    public void updateBalanceText() {
        balanceText.setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n\u20B9 "
                + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");
    }

    public void refreshBalances() {
        balanceLoader.fetchBalance();
    }

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balances) {
        for (BalanceInfo info : balances) {
            UserSession2.rechargeBalance = info.getCurrentBalance();
            UserSession2.dmtBalance = info.getDmrBalance();
        }
        updateBalanceText();
    }
}
