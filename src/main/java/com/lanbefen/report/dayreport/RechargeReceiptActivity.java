/*
 * Shows one recharge receipt from intent extras and lets the user save and open it as an image.
 * onCreate sets up the toolbar and balance text, fills the fields with populateReceipt, and wires
 * the share button. The share button hides itself and its layout, then calls saveScreenshot.
 * saveScreenshot writes the window as a JPEG to external storage and opens it in an image viewer.
 * onResume makes the share controls visible again and refreshes the balance, so they come back
 * when the user returns from the viewer.
 */
package com.lanbefen.report.dayreport;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanbefen.recharge.OperatorCatalog;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityRechargeReportReceiptBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RechargeReceiptActivity extends AppCompatActivity {
    ActivityRechargeReportReceiptBinding binding;
    TextView balanceText;

    private void openImage(File f) {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_VIEW);
        share.setDataAndType(Uri.fromFile(f), "image/*");
        startActivity(share);
    }

    private void populateReceipt() {
        // Each text extra that is missing shows "N/A". A missing bundle throws inside the try, and
        // no field is filled.
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle.getString("ConsumerNo") == null) {
                binding.consumerNoText.setText("N/A");
            } else {

                binding.consumerNoText.setText(bundle.getString("ConsumerNo"));
            }

            if (bundle.getString("Operator") == null) {
                binding.operatorText.setText("N/A");
            } else {
                binding.operatorText.setText(bundle.getString("Operator"));
            }

            if (bundle.getString("Amount") == null) {
                binding.amountText.setText("N/A");
            } else {
                binding.amountText.setText(bundle.getString("Amount"));
            }

            if (bundle.getString("Date") == null) {
                binding.dateText.setText("N/A");
            } else {
                binding.dateText.setText(bundle.getString("Date"));
            }

            if (bundle.getString("TxID") == null) {
                binding.txnIdText.setText("N/A");
            } else {
                binding.txnIdText.setText(bundle.getString("TxID"));
            }

            if (bundle.getString("RechargeStatus") == null) {
                binding.statusText.setText("N/A");
            } else {
                binding.statusText.setText(bundle.getString("RechargeStatus"));
            }


            OperatorCatalog operatorCatalog = new OperatorCatalog();

            // Without an OperatorID the icon for id 300 is used.
            if (bundle.getString("OperatorID") == null) {
                binding.operatorIcon.setImageResource(operatorCatalog.getOperatorIcon(300));
            } else {
                // A non-numeric OperatorID throws here and is caught below. The text fields set
                // above keep their values, and the icon is not set.
                int operatorId = Integer.parseInt(bundle.getString("OperatorID"));
                binding.operatorIcon.setImageResource(operatorCatalog.getOperatorIcon(operatorId));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    private void saveScreenshot() {
        // The timestamp makes each file name distinct per second, such as
        // RechargeReceipt(yyyyMMdd_HHmmss).jpg in the root of external storage.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        try {
            String mPath = Environment.getExternalStorageDirectory().toString() + "/RechargeReceipt(" + timeStamp + ").jpg";
            View v1 = getWindow().getDecorView().getRootView();
            // The cache bitmap is copied with createBitmap before the cache is disabled, because
            // disabling it releases the cached bitmap.
            v1.setDrawingCacheEnabled(true);
            Bitmap bitmap = Bitmap.createBitmap(v1.getDrawingCache());
            v1.setDrawingCacheEnabled(false);
            File imageFile = new File(mPath);
            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            // Writes a JPEG at full quality, then flushes and closes the stream before the viewer
            // opens the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            openImage(imageFile);
        } catch (Throwable e) {
            // Several errors may come out with file handling
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        binding = DataBindingUtil.setContentView(this, R.layout.activity_recharge_report_receipt);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // Keeps the soft keyboard hidden on this screen.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        balanceText = (TextView) this.findViewById(R.id.txtToolbarBalance);
        // Two lines, each balance with two decimals: 50 shows as "50.00 : RCH". onResume sets the
        // same text again.
        balanceText.setText("\u20B9 " +
                (String.format("%.2f", UserSession2.rechargeBalance) +
                        " :  RCH\n" +
                        "\u20B9 " + (String.format("%.2f", UserSession2.dmtBalance) +
                        " : DMT")));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.getSupportActionBar().setTitle("Recharge Receipt");
        SpannableString s = new SpannableString("Recharge Receipt");
        s.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.getSupportActionBar().setTitle(s);

        Drawable d = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(d);

        TextView header = (TextView) this.findViewById(R.id.txtHeader);
        header.setText("Recharge Receipt");

        // Runs after the binding exists, since it writes into the bound views.
        populateReceipt();

        binding.shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide the controls so they stay out of the captured receipt
                binding.shareButton.setVisibility(View.INVISIBLE);
                binding.shareLayout.setVisibility(View.INVISIBLE);
                saveScreenshot();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings back the share controls that the share click hid for the capture, for example
        // after returning from the image viewer.
        binding.shareButton.setVisibility(View.VISIBLE);
        binding.shareLayout.setVisibility(View.VISIBLE);
        balanceText.setText("\u20B9 " +
                (String.format("%.2f", UserSession2.rechargeBalance) +
                        " :  RCH\n" +
                        "\u20B9 " + (String.format("%.2f", UserSession2.dmtBalance) +
                        " : DMT")));
    }
}
