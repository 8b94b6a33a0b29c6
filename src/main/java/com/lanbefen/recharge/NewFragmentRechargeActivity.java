/*
 * Hosts one recharge or account screen chosen by the btnPress extra of the launching intent.
 * onCreate maps that value to a toolbar title, shows the session balances and notification text,
 * starts a balance fetch through DownlineLoader and then fills the ViewPager through setupPager.
 * When the fetch reports back through onDownlineLoaded, the balances are copied into UserSession2
 * and the toolbar text is refreshed, so code that later reads the session sees the new values.
 */
package com.lanbefen.recharge;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.lanbefen.activation.ActivationFragment;
import com.lanbefen.balanceTransfer.BalanceTransferFragment;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.recharge.dth.DthRechargeFragment;
import com.lanbefen.recharge.dth.PostpaidRechargeFragment;
import com.lanbefen.recharge.dth.PrepaidRechargeFragment;
import com.lanbefen.recharge.electricity.ElectricityFragment;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.util.ArrayList;
import java.util.List;

public class NewFragmentRechargeActivity extends AppCompatActivity implements DownlineListener {
    ViewPager viewPager;
    TextView header;
    TextView notificationView;
    Animation blinkAnimation;
    String buttonPress;
    /**
     * Holds the same string as buttonPress; the title choice and setupPager both switch on this
     * copy.
     */
    String pressType;
    Context context;
    DownlineCallback downlineLoader;
    String rchBalance;
    String dmrBalance;
    TextView toolbarBalance;

    /**
     * Keeps pages and titles in two parallel lists; addFragment appends to both, so one index
     * gives a matching fragment and title.
     */
    class RechargePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> pages = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public RechargePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        // Fragment shown at the given page
        @Override
        public Fragment getItem(int position) {
            return this.pages.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            this.pages.add(fragment);
            this.titles.add(title);
        }

        // Number of pages
        @Override
        public int getCount() {
            return this.pages.size();
        }

        // Title of the given page
        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    private void setupPager(ViewPager pager) {
        getSupportFragmentManager().beginTransaction();
        RechargePagerAdapter adapter = new RechargePagerAdapter(getSupportFragmentManager());
        int page;
        // Only one page is ever added, for the matching press type. Any other value leaves the
        // pager with zero pages.
        switch (this.pressType) {
            case "BalanceTransfer":
                page = 3;
                break;
            case "PrepaidMobile":
                page = 0;
                break;
            case "PostpaidRecharge":
                page = 2;
                break;
            case "DTH":
                page = 1;
                break;
            case "UserActivation":
                page = 4;
                break;
            case "TNEB":
                page = 5;
                break;
            default:
                page = -1;
                break;
        }
        // For example "DTH" maps to 1 and adds a DthRechargeFragment titled "DTH Recharge"; the
        // default of -1 matches no case.
        switch (page) {
            case 0:
                adapter.addFragment(new PrepaidRechargeFragment(), "Prepaid Recharge");
                break;
            case 1:
                adapter.addFragment(new DthRechargeFragment(), "DTH Recharge");
                break;
            case 2:
                adapter.addFragment(new PostpaidRechargeFragment(), "Postpaid Recharge");
                break;
            case 3:
                adapter.addFragment(new BalanceTransferFragment(), "Balance Transfer");
                break;
            case 4:
                adapter.addFragment(new ActivationFragment(), "User Activation");
                break;
            case 5:
                adapter.addFragment(new ElectricityFragment(), "Electricity");
                break;
        }
        // The parent does not save or restore the pager's own state, so a recreated activity
        // starts the pager from this new adapter.
        pager.setSaveFromParentEnabled(false);
        pager.setAdapter(adapter);
    }

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balanceInfoList) {
        // Every entry overwrites the same fields, so with several entries the last one's balances
        // win; an exception on one entry is printed and the loop goes on.
        for (BalanceInfo info : balanceInfoList) {
            try {
                this.rchBalance = String.valueOf(info.getCurrentBalance());
                this.dmrBalance = String.valueOf(info.getDmrBalance());
                UserSession2.rechargeBalance = info.getCurrentBalance();
                UserSession2.dmtBalance = info.getDmrBalance();
                // Values are printed as they are, without the two-decimal formatting the purchase
                // report screen uses.
                this.toolbarBalance.setText("RCH : ₹ " + UserSession2.rechargeBalance + "\n" + "DMR : ₹ " + UserSession2.dmtBalance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back uses the same enter/exit transition as the toolbar home arrow.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_fragment_new);
        this.context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.header = (TextView) findViewById(R.id.txtHeader);
        this.notificationView = (TextView) findViewById(R.id.txtNotification);
        // A marquee only scrolls while its view is selected, so this lets the single-line
        // notification scroll.
        this.notificationView.setSelected(true);
        this.notificationView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        this.notificationView.setSingleLine(true);
        this.notificationView.setText(UserSession2.notificationText);
        this.blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blinkbutton);
        // The launching intent must carry extras with a btnPress string, because getExtras()
        // returns null when there are none.
        this.buttonPress = getIntent().getExtras().getString("btnPress");
        this.pressType = this.buttonPress;
        // Default title for values not listed below; such values also leave the pager with no
        // pages.
        String title = "Mobile Topup";
        if (this.pressType.equals("PrepaidMobile")) {
            title = "Prepaid Recharge";
        } else if (this.pressType.equals("DTH")) {
            title = "DTH Recharge";
        } else if (this.pressType.equals("PostpaidRecharge")) {
            title = "Postpaid Recharge";
        } else if (this.pressType.equals("TNEB")) {
            title = "Electricity";
        } else if (this.pressType.equals("BalanceTransfer")) {
            title = "Balance Transfer";
        } else if (this.pressType.equals("UserActivation")) {
            // The toolbar reads "Add Member" here, while the pager page for the same press type is
            // titled "User Activation".
            title = "Add Member";
        }
        this.downlineLoader = new DownlineLoader(this);
        // This activity is passed to the loader, and the fetched balances come back through
        // onDownlineLoaded.
        this.downlineLoader.fetchBalance();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
        SpannableString s = new SpannableString(title);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);
        ((TextView) findViewById(R.id.txtHeader)).setText(title);
        this.toolbarBalance = (TextView) findViewById(R.id.txtToolbarBalance);
        // Shows the balances already in the session until the fetch updates them.
        this.toolbarBalance.setText("RCH : ₹ " + UserSession2.rechargeBalance + "\n" + "DMR : ₹ " + UserSession2.dmtBalance);
        // Must run after pressType is set, because setupPager switches on it.
        setupPager(this.viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The home arrow acts like back with the same transition, and the item is still passed
            // to the superclass.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }
}
