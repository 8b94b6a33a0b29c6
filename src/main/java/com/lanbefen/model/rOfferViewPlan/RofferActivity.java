/*
 * Shows a list of offers for the operator held in UserSession2. onCreate first styles the toolbar
 * with the title and both balances. It then uses Gson to parse the JSON array passed in the
 * launching intent under "rofferPojos" into PriceDescription items and hands them to OfferAdapter
 * for the RecyclerView. The up button returns to the previous screen with the enter and exit
 * animations.
 */
package com.lanbefen.model.rOfferViewPlan;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.TextView;

import com.lanbefen.adapter.OfferAdapter;
import com.lanbefen.logging.DebugLogger;
import com.lanbefen.model2.PriceDescription;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class RofferActivity extends AppCompatActivity {
    TextView balanceText;
    Context context=this;
    String offersJson="";
    RecyclerView recyclerView;
    DebugLogger logger=new DebugLogger();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roffer);
        // The title is the operator name from the shared session followed by " Best Offers", so
        // the session value must be set before this screen opens; the same title appears in the
        // action bar and in the header text below.
        String serviceTitle= UserSession2.operatorName;
        // setup toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // toolbar text data
        String title=serviceTitle+" Best Offers";
        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Builds two lines, each with the rupee sign and a balance rounded to two decimals; a
        // recharge balance of 150.5 shows as "150.50 :  RCH" after the sign.
        balanceText.setText("\u20B9 "+String.format("%.2f", UserSession2.rechargeBalance)+" :  RCH\n"+"\u20B9 "+String.format("%.2f", UserSession2.dmtBalance)+" : DMT");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);
        // white title text
        SpannableString s = new SpannableString(title);
        // Replaces the plain title set just above with one coloured white across its whole length,
        // from 0 to title.length().
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        // custom up arrow
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // heading text
        TextView headerTxt=(TextView) findViewById(R.id.txtHeader);
        headerTxt.setText(title);
        //listview
        recyclerView=(RecyclerView)findViewById(R.id.listView);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        DefaultItemAnimator animator=new DefaultItemAnimator();
        recyclerView.setItemAnimator(animator);

        // The launching intent must carry a "rofferPojos" string; an empty string leaves the
        // RecyclerView without an adapter, so nothing is listed.
        Bundle bundle=getIntent().getExtras();
        offersJson=bundle.getString("rofferPojos");
        if(!offersJson.equals("")){
            com.google.gson.Gson gson=new com.google.gson.Gson();
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds PriceDescription objects rather than generic maps.
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<PriceDescription>>(){}.getType();
            ArrayList<PriceDescription> offers=gson.fromJson(offersJson, listType);
            OfferAdapter adapter=new OfferAdapter(context, offers);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            // Home goes back like the hardware back key, and the transition override follows that
            // call so the custom animations apply to this exit; the superclass result is returned
            // for every item, including home.
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }
}
