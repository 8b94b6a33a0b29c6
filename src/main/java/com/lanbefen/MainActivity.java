/*
 * Hosts the post-login home screen and keeps its balance line in step with the static balances in
 * UserSession2. Two paths write those balances: the local "BalanceReceive" broadcast, and the
 * onDownlineLoaded callback for the fetch that refreshBalances starts on the DownlineLoader. Both
 * paths end in updateBalanceText, which only reads UserSession2. The tab set is chosen once in
 * onCreate from UserSession2.userType, so a different user type needs a new activity. Menu items
 * go through open, which starts a screen and can tag it with a "btnPress" extra.
 */
package com.lanbefen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.lanbefen.aMoneyTransfer.beneficiary.SenderSearchFragment;
import com.lanbefen.adapter.TabPagerAdapter;
import com.lanbefen.balanceTransfer.WalletToWalletTransferActivity;
import com.lanbefen.changeMobileNumber.ChangeMobileNumberActivity;
import com.lanbefen.changePassword.ChangeInitialPassword;
import com.lanbefen.changePassword.ChangePinActivity;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.fragment.BalanceTxFragment;
import com.lanbefen.fragment.ExtrasDealerFragment;
import com.lanbefen.fragment.ExtrasRetailerFragment;
import com.lanbefen.fragment.HomeFragment;
import com.lanbefen.fragment.MobileFragment;
import com.lanbefen.fragment.RetailerFragment;
import com.lanbefen.fragment.SuperDistributorFragment;
import com.lanbefen.freeUserRegistration.FreeUserRegistrationActivity;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.notificationHistory.NotificationHistory;
import com.lanbefen.purchaseReport.PurchaseReportActivity;
import com.lanbefen.recharge.NewFragmentRechargeActivity;
import com.lanbefen.recharge.NewRechargeActivity;
import com.lanbefen.recharge.RechargeActivity;
import com.lanbefen.recharge.electricity.ElectricityFragment;
import com.lanbefen.report.lasttransaction.LastTransactionActivity;
import com.lanbefen.userContent.UserRole;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;

/**
 * The home screen after login. Its toolbar shows the session's recharge and DMT balances, which it
 * fetches again on start and whenever a screen it hosts asks for it. Its pages are the tile menu of
 * the user's type and the recharge, electricity, money transfer and balance transfer screens; its
 * options menu starts the screens no tile starts.
 */
public class MainActivity extends AppCompatActivity implements DownlineListener {

    /**
     * Set in onCreate before the first updateBalanceText. Every later balance update writes here,
     * so it must exist before the receiver is registered or the loader is asked for data.
     */
    TextView balanceText;
    DownlineLoader balanceLoader;

    /** Takes the balances a push brings (MyFirebaseMessagingService's "BalanceReceive"). */
    private final BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra must be a numeric string; Double.valueOf throws on a missing or
            // non-numeric value. The outstanding amount is stored but not shown in the toolbar.
            UserSession2.rechargeBalance = Double.valueOf(intent.getStringExtra("balance"));
            UserSession2.dmtBalance = Double.valueOf(intent.getStringExtra("dmrBalance"));
            UserSession2.outstanding = Double.valueOf(intent.getStringExtra("outstandingAmount"));
            updateBalanceText();
        }
    };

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

        // The loader must exist before refreshBalances, which calls it. updateBalanceText first
        // shows whatever UserSession2 already holds, so the toolbar is filled while the fetch
        // runs.
        balanceLoader = new DownlineLoader(this);
        updateBalanceText();
        refreshBalances();

        ViewPager pager = (ViewPager) findViewById(R.id.homePager);
        TabPagerAdapter pages = new TabPagerAdapter(getSupportFragmentManager());
        // Calling equalsIgnoreCase on the constant accepts any letter case, and a null userType
        // falls to the else branch. So any type other than retailer or distributor gets the super
        // distributor tiles. Retailers get two tile pages and the others one, so the shared pages
        // that follow start at index 2 or 1.
        if (UserRole.RETAILER.equalsIgnoreCase(UserSession2.userType)) {
            pages.addFragment(new RetailerFragment(), "Services");
            pages.addFragment(new ExtrasRetailerFragment(), "More");
        } else if (UserRole.distributor.equalsIgnoreCase(UserSession2.userType)) {
            pages.addFragment(new ExtrasDealerFragment(), "Services");
        } else {
            pages.addFragment(new SuperDistributorFragment(), "Services");
        }
        pages.addFragment(new MobileFragment(), "Recharge");
        pages.addFragment(new ElectricityFragment(), "Electricity");
        pages.addFragment(new SenderSearchFragment(), "Money Transfer");
        pages.addFragment(new BalanceTxFragment(), "Balance Transfer");
        pager.setAdapter(pages);
        ((TabLayout) findViewById(R.id.homeTabs)).setupWithViewPager(pager);

        // Registered last, after the views and balanceText exist, and removed in onDestroy; the
        // pair keeps the receiver from outliving the activity.
        LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, new IntentFilter("BalanceReceive"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menuHome: return open(HomeFragment.class, null);
            case R.id.menuLastTransactions: return open(LastTransactionActivity.class, null);
            case R.id.menuPurchaseReport: return open(PurchaseReportActivity.class, null);
            case R.id.menuWalletTransfer: return open(WalletToWalletTransferActivity.class, null);
            case R.id.menuNotifications: return open(NotificationHistory.class, null);
            case R.id.menuHelp: return open(HelpActivity.class, null);
            case R.id.menuChangePin: return open(ChangePinActivity.class, null);
            case R.id.menuChangeMobile: return open(ChangeMobileNumberActivity.class, null);
            case R.id.menuChangePassword: return open(ChangeInitialPassword.class, null);
            case R.id.menuFreeRegistration: return open(FreeUserRegistrationActivity.class, null);
            case R.id.menuNewRechargeMobile: return open(NewRechargeActivity.class, "Mobile");
            case R.id.menuNewRechargePostpaid: return open(NewRechargeActivity.class, "Postpaid");
            case R.id.menuNewRechargeDth: return open(NewRechargeActivity.class, "DTH");
            case R.id.menuPagePrepaid: return open(NewFragmentRechargeActivity.class, "PrepaidMobile");
            case R.id.menuPageDth: return open(NewFragmentRechargeActivity.class, "DTH");
            case R.id.menuPagePostpaid: return open(NewFragmentRechargeActivity.class, "PostpaidRecharge");
            case R.id.menuPageElectricity: return open(NewFragmentRechargeActivity.class, "TNEB");
            case R.id.menuPageBalanceTransfer: return open(NewFragmentRechargeActivity.class, "BalanceTransfer");
            case R.id.menuPageActivation: return open(NewFragmentRechargeActivity.class, "UserActivation");
            case R.id.menuRechargePrepaid: return open(RechargeActivity.class, "Prepaid");
            case R.id.menuRechargePostpaid: return open(RechargeActivity.class, "Postpaid");
            case R.id.menuRechargeDth: return open(RechargeActivity.class, "DTH");
            // NEW_TASK with CLEAR_TASK drops every activity already in the task, so Back from the
            // login screen cannot return to a logged-in screen; finish() also ends this one.
            case R.id.menuLogout:
                startActivity(new Intent(this, LoginActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                return true;
        }
        // Ids with no case go to the superclass unchanged.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true so each case can consume the click in one statement. btnPress is added as the
     * "btnPress" string extra only when non-null, so screens opened with null see no such extra.
     * This lets one class open with different values, e.g. NewRechargeActivity with "Mobile",
     * "Postpaid" or "DTH".
     */
    private boolean open(Class<?> screen, String btnPress) {
        Intent intent = new Intent(this, screen);
        if (btnPress != null) {
            intent.putExtra("btnPress", btnPress);
        }
        startActivity(intent);
        return true;
    }

    public void updateBalanceText() {
        // Formats both balances to two decimals in the default locale. For example,
        // rechargeBalance 1500.5 and dmtBalance 20 give "₹ 1500.50 :  RCH" on the first line and
        // "₹ 20.00 : DMT" on the second.
        balanceText.setText("\u20B9 " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH\n\u20B9 "
                + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");
    }

    public void refreshBalances() {
        // The toolbar is not updated here; updateBalanceText runs from onDownlineLoaded once
        // results are delivered.
        balanceLoader.fetchBalance();
    }

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balances) {
        // Every entry overwrites both balances, so with several entries the last one wins. An
        // empty list leaves the balances as they were but still redraws the text.
        for (BalanceInfo info : balances) {
            UserSession2.rechargeBalance = info.getCurrentBalance();
            UserSession2.dmtBalance = info.getDmrBalance();
        }
        updateBalanceText();
    }
}
