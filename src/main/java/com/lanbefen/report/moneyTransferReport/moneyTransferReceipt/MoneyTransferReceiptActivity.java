/*
 * Shows one money transfer receipt for the bill number passed in the launching intent, and lets
 * the user save the screen as an image. onCreate copies the bill number into the shared static
 * ReceiptSession.billNumber and asks the presenter to validate it. If it passes, the presenter
 * calls back showLoading, which fills every field with a placeholder and starts the fetch. The
 * reply ends in showReceipt, showNoData, showFailure or showFetchError, and each of these
 * dismisses the progress dialog. The capture button hides itself and one marked view, writes a
 * JPEG of the window to external storage and opens it; onResume makes both visible again.
 */
package com.lanbefen.report.moneyTransferReport.moneyTransferReceipt;

import android.content.Context;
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
import android.widget.Toast;

import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.ReceiptSession;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.ActivityReportReceiptBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MoneyTransferReceiptActivity extends AppCompatActivity implements MoneyTransferReceiptView {

    /**
     * Created by data binding in onCreate, and every show method writes through it, so none of
     * them may run before setContentView.
     */
    ActivityReportReceiptBinding binding;
    Context context = this;
    TextView balanceText;
    DialogHelper messageDialog;
    LoadingDialog progressDialog;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    MoneyTransferReceiptPresenter presenter;

    /**
     * Sends the saved screenshot to an activity that handles ACTION_VIEW for an image type. If
     * none is installed, startActivity throws, and the catch in captureScreenshot absorbs that.
     */
    private void openImage(File file) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "image/*");
        startActivity(intent);
    }

    /**
     * Copies the ReceiptBillNumber extra into the static ReceiptSession.billNumber and turns a
     * missing key into an empty string. With no extras at all, getExtras returns null and the call
     * throws. The catch then leaves billNumber holding whatever an earlier receipt stored.
     */
    private void loadBillNumber() {
        Bundle bundle = getIntent().getExtras();
        try {
            if (bundle.getString("ReceiptBillNumber") == null) {
                ReceiptSession.billNumber = "";
            } else {
                ReceiptSession.billNumber = bundle.getString("ReceiptBillNumber");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws the whole window, toolbar included, into a bitmap and saves it as a full-quality JPEG.
     * The file name carries a timestamp to the second, so two captures in the same second write to
     * the same file.
     */
    private void captureScreenshot() {

        // image naming and path  to include sd card  appending name you choose for file
        final String currentDateTimeString = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String filepath = Environment.getExternalStorageDirectory().toString() + "/MoneyTransferReceipt" + "(" + currentDateTimeString + ")" + ".jpg";

        // create bitmap screen capture
        try {
            View v = this.getWindow().getDecorView().getRootView();
            v.setDrawingCacheEnabled(true);
            // The copy keeps the pixels usable after the drawing cache is switched off on the next
            // line.
            Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
            v.setDrawingCacheEnabled(false);

            File imageFile = new File(filepath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();
            openImage(imageFile);
        } catch (Throwable e) {
            // Several error may come out with file handling or OOM
            e.printStackTrace();
        }
    }

    /**
     * Returns the static session value rather than a field of this activity, so the presenter
     * validates and sends whatever loadBillNumber last stored.
     */
    @Override
    public String getBillNumber() {
        return ReceiptSession.billNumber;
    }

    /**
     * Wraps the presenter's short subject: "bill number." becomes "Unable to fetch/receive bill
     * number. Please restart your app."
     */
    @Override
    public void showFetchError(String message) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        messageDialog.showInfoDialog("Unable to fetch/receive " + message + " Please restart your app.");
    }

    /**
     * Uses only the first element; the presenter rejects null and empty lists before calling this.
     * Net amount is a Double, so 1500 arrives as 1500.0 and shows as "₹ 1500.0". The amount list
     * is a string and appears after the rupee sign exactly as received.
     */
    @Override
    public void showReceipt(ArrayList<MoneyTransferReceiptItem> report) {
        binding.txtPaymentType.setText("Funds Transfer Through : " + report.get(0).getPaymentType());
        binding.txtDate.setText(report.get(0).getDocumentDate());
        binding.txtShopName.setText(report.get(0).getShopName());
        binding.txtMobileNumber.setText(report.get(0).getMobileNumber());
        binding.txtSenderName.setText(report.get(0).getSenderUserName());
        binding.txtSenderMobile.setText(report.get(0).getSenderMobileNumber());


        binding.txtBeneficiaryName.setText(report.get(0).getBeneficiaryUserName());
        binding.txtAccountNo.setText(report.get(0).getBeneficiaryAccountNo());
        binding.txtBankName.setText(report.get(0).getBankName());
        binding.txtNetAmount.setText("₹ " + report.get(0).getNetAmount());

        binding.txtTransactionId.setText(report.get(0).getTransactionId());
        binding.txtStatus.setText(String.valueOf(report.get(0).getStatus()));
        binding.txtAmountList.setText("₹ " + report.get(0).getAmountList());

        progressDialog.dismiss();
    }

    /**
     * Reached from the presenter once the bill number passes validation. With no network it only
     * shows a toast and returns, so the fields keep their current text and no request is made.
     * Otherwise it puts a placeholder in every field, opens the progress dialog and starts the
     * fetch.
     */
    @Override
    public void showLoading() {
        if (!networkChecker.isNetworkConnected(context)) {
            Toast.makeText(context, Messages.networkError, Toast.LENGTH_LONG).show();
            return;
        }
        binding.txtPaymentType.setText("Funds Transfer Through : ....");
        binding.txtDate.setText("Please wait....");
        binding.txtShopName.setText("Please wait....");
        binding.txtMobileNumber.setText("Please wait....");
        binding.txtSenderName.setText("Please wait....");
        binding.txtSenderMobile.setText("Please wait....");
        binding.txtBeneficiaryName.setText("Please wait....");
        binding.txtAccountNo.setText("Please wait....");
        binding.txtBankName.setText("Please wait....");
        binding.txtNetAmount.setText("Please wait....");
        binding.txtTransactionId.setText("Please wait....");
        binding.txtStatus.setText("Please wait....");
        binding.txtAmountList.setText("Please wait....");
        progressDialog.show();
        presenter.fetchReceipt();
    }

    @Override
    public void showFailure(String error) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        messageDialog.showInfoDialog(error);
    }

    /**
     * Sets every field to N/A and shows the presenter's text as the dialog message. The presenter
     * calls this for an empty success reply and for a readable failure reply.
     */
    @Override
    public void showNoData(String data) {
        binding.txtPaymentType.setText("Funds Transfer Through : N/A");
        binding.txtDate.setText("N/A");
        binding.txtShopName.setText("N/A");
        binding.txtMobileNumber.setText("N/A");
        binding.txtSenderName.setText("N/A");
        binding.txtSenderMobile.setText("N/A");
        binding.txtBeneficiaryName.setText("N/A");
        binding.txtAccountNo.setText("N/A");
        binding.txtBankName.setText("N/A");
        binding.txtNetAmount.setText("N/A");
        binding.txtTransactionId.setText("N/A");
        binding.txtStatus.setText("N/A");
        binding.txtAmountList.setText("N/A");
        progressDialog.dismiss();
        messageDialog.showInfoDialog(data);
    }

    /**
     * Order matters here. The presenter and both dialogs must exist before validateAndLoad,
     * because it can call showFetchError or showLoading straight away. loadBillNumber must run
     * first so that getBillNumber sees this screen's value.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_receipt);
        presenter = new MoneyTransferReceiptPresenterImpl(this);
        messageDialog = new DialogHelper(this);
        progressDialog = new LoadingDialog(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        balanceText = (TextView) findViewById(R.id.txtToolbarBalance);
        // Formats both balances to two decimals, so 1234.5 shows as "₹ 1234.50"; onResume rebuilds
        // the same text.
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");

        // These toolbar calls go through the support ActionBar API.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Money Transfer Receipt");
        SpannableString s = new SpannableString("Money Transfer Receipt");
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);
        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        TextView header = (TextView) findViewById(R.id.txtHeader);
        header.setText("Money Transfer Receipt");

        this.loadBillNumber();
        presenter.validateAndLoad();

        // The button and the marked view become INVISIBLE, not GONE, so they keep their space and
        // the rest of the receipt does not shift in the image.
        binding.btnCapture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide these views so they are not part of the screenshot
                binding.btnCapture.setVisibility(View.INVISIBLE);
                binding.viewHiddenOnCapture.setVisibility(View.INVISIBLE);
                captureScreenshot();
            }
        });
    }

    /**
     * The home arrow goes back with the enter/exit animation, and the call still falls through to
     * the superclass and returns its result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Undoes the hiding done by the capture button, which is needed after returning from the image
     * viewer. It also rebuilds the balance text from the static session values, so any change made
     * to them while the screen was away appears.
     */
    @Override
    public void onResume() {
        super.onResume();
        binding.btnCapture.setVisibility(View.VISIBLE);
        binding.viewHiddenOnCapture.setVisibility(View.VISIBLE);
        balanceText.setText("₹ " + String.format("%.2f", UserSession2.rechargeBalance) + " :  RCH" + "\n" + "₹ " + String.format("%.2f", UserSession2.dmtBalance) + " : DMT");
    }
}
