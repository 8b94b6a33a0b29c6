/*
 * Runs the recharge screen for three kinds of payment: prepaid mobile, postpaid and DTH. onCreate
 * reads the "btnPress" extra and switches to one of three modes. Each mode clears the form and
 * sets rechargeType, the number hint, the number length limit and the tab icons. Picking an
 * operator in a dialog writes the static operatorCode and operatorName and
 * UserSession2.selectedIcon. The recharge button checks the network, number, operator and amount
 * before it calls rechargePresenter.checkBalance. Balance and recent transactions come from
 * DownlineLoader and LastTransactionPresenterImpl and arrive through onDownlineLoaded and
 * showTransactions.
 */
package com.lanbefen.recharge;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbefen.loading.LoadingDialog;
import com.lanbefen.NetworkStatusChecker;
import com.lanbefen.adapter.ArrayTransactionAdapter;
import com.lanbefen.alerts.DialogHelper;
import com.lanbefen.downline.DownlineCallback;
import com.lanbefen.downline.DownlineListener;
import com.lanbefen.downline.DownlineLoader;
import com.lanbefen.model2.BalanceInfo;
import com.lanbefen.model2.BillTransaction;
import com.lanbefen.report.lasttransaction.LastTransactionPresenterImpl;
import com.lanbefen.report.lasttransaction.LastTransactionView;
import com.lanbefen.userContent.Messages;
import com.lanbefen.userContent.UserSession2;

import in.co.galnolio.R;
import in.co.galnolio.databinding.NewRechargeScreenBinding;

import java.util.ArrayList;

/**
 * Serves as the view for three presenters, each built with this activity. The getters
 * (getMobileNumber, getAmount, getOperatorCode, getServiceType and the position methods) are the
 * presenters' input. The show and hide methods put their results on screen. Several interface
 * methods are left empty.
 */
public class NewRechargeActivity extends android.support.v7.app.AppCompatActivity implements DownlineListener, RechargeView, LastTransactionView {

    /**
     * Alias of the activity itself, used wherever a Context is needed for dialogs, toasts, the
     * loader and drawables.
     */
    Context context = this;

    /**
     * rechargeType is one of "Prepaid", "Postpaid" or "DTH", written only by the three select*Mode
     * methods. The methods that compare it assume one of those has already run. action is set to
     * "Recharge" in every mode.
     */
    String rechargeType, action;
    /**
     * These are static, so a picked operator outlives this instance. resetFields clears
     * operatorCode to "" but leaves operatorName as it was, and getOperatorName does not read it.
     */
    public static String operatorCode, operatorName;

    TextView txtHeader;

    DownlineCallback presenter;
    LastTransactionPresenterImpl lastTransactionPresenter;

    private Handler handler;
    private LoadingDialog progressDialog;
    private Runnable dismissTask;

    /**
     * Values are 1 for mobile, 2 for postpaid and 3 for DTH. Any other value makes showMobileError
     * return without setting an error. It is static, so the mode survives into the next instance
     * until onCreate or the recharge button sets it again.
     */
    public static int rechargeMode;

    /**
     * The "btnPress" extra from the launching intent. It is used as the toolbar title and header
     * text and decides the starting mode: "Mobile", "Postpaid" or "DTH".
     */
    String pressType;

    RecyclerView transactionList;

    ArrayList<BillTransaction> operators = new ArrayList<>(10);

    ArrayTransactionAdapter transactionAdapter;

    /**
     * Holds only the picker dialog built most recently. Each show*Operators call replaces it, and
     * every listener inside dismisses this field.
     */
    Dialog operatorDialog;
    /**
     * The last balance written by onDownlineLoaded. It stays null until a balance arrives.
     */
    Double balance;

    /**
     * Builds a new prepaid picker each time it is called, so listeners never pile up on an old
     * dialog. Every operator image follows the same four steps: set operatorCode, set the icon id,
     * set operatorName, then show the label and icon in etOperator and close the dialog. The
     * window features are requested before setContentView because the platform accepts them only
     * then. Touching outside does not close the dialog, so the close image and the operator images
     * are the ways out apart from the back key.
     */
    private void showPrepaidOperators() {
        operatorDialog = new Dialog(context, R.style.ThemeWithCorners);
        operatorDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        operatorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only what the layout itself draws is shown around
        // its content.
        operatorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        operatorDialog.setContentView(R.layout.fragment_operator);
        operatorDialog.setCanceledOnTouchOutside(false);
        ImageView btnClose = (ImageView) operatorDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operatorDialog.dismiss();
            }
        });
        ImageView imgAirtel = (ImageView) operatorDialog.findViewById(R.id.imgAirtel);
        imgAirtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code string is what getOperatorCode hands to the presenter, and the text set
                // below is only the visible label. The same pattern repeats for every image in
                // this dialog.
                operatorCode = "2";
                UserSession2.selectedIcon = R.drawable.ic_airtel;
                operatorName = RechargeOperators.airtel;
                binding.etOperator.setText("Airtel");
                // The icon id goes on the left of etOperator, and the zeros leave the top, right
                // and bottom empty.
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgIdea = (ImageView) operatorDialog.findViewById(R.id.imgIdea);
        imgIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "6";
                UserSession2.selectedIcon = R.drawable.ic_idea;
                operatorName = RechargeOperators.idea;
                binding.etOperator.setText("Idea");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });
        ImageView imgVodafone = (ImageView) operatorDialog.findViewById(R.id.imgVodafone);
        imgVodafone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "21";
                UserSession2.selectedIcon = R.drawable.ic_vodafone;
                operatorName = RechargeOperators.vodafone;
                binding.etOperator.setText("Vodafone");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

           }
        });
        ImageView imgBSNLTopup = (ImageView) operatorDialog.findViewById(R.id.imgBSNLToppup);
        imgBSNLTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "7";
                UserSession2.selectedIcon = R.drawable.ic_bsnl;
                operatorName = RechargeOperators.bsnl;
                binding.etOperator.setText("BSNL");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgDocomo = (ImageView) operatorDialog.findViewById(R.id.imgDocomo);
        imgDocomo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "1";
                UserSession2.selectedIcon = R.drawable.ic_docomo_svg;
                operatorName = RechargeOperators.docomo;
                binding.etOperator.setText("DOCOMO");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgOperatorbsnl = (ImageView) operatorDialog.findViewById(R.id.imgBSNL);
        imgOperatorbsnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "37";
                UserSession2.selectedIcon = R.drawable.ic_bsnl;
                operatorName = RechargeOperators.bsnlStv;
                binding.etOperator.setText("BSNL Special");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgOperatordocomo = (ImageView) operatorDialog.findViewById(R.id.imgDocomoSpecial);
        imgOperatordocomo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "39";
                UserSession2.selectedIcon = R.drawable.ic_docomo_svg;
                operatorName = RechargeOperators.docomoStv;
                binding.etOperator.setText("Docomo Special");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgTelenotTopup = (ImageView) operatorDialog.findViewById(R.id.imgTelenorTopup);
        imgTelenotTopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "3";
                UserSession2.selectedIcon = R.drawable.ic_bsnl;
                operatorName = RechargeOperators.telenorTopup;
                binding.etOperator.setText("TelenorTopup");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });
        ImageView imgTelenorSpecial = (ImageView) operatorDialog.findViewById(R.id.imgTelenorSpecial);
        imgTelenorSpecial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "20";
                UserSession2.selectedIcon = R.drawable.ic_bsnl;
                operatorName = RechargeOperators.telenorSpecial;
                binding.etOperator.setText("TelenorSpecial");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });


        ImageView imgJio = (ImageView) operatorDialog.findViewById(R.id.imgJio);
        imgJio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                operatorCode = "15";
                UserSession2.selectedIcon = R.drawable.ic_jio;
                operatorName = RechargeOperators.jio;
                binding.etOperator.setText("JIO");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgMtnl = (ImageView) operatorDialog.findViewById(R.id.imgMtnl);
        imgMtnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "26";
                UserSession2.selectedIcon = R.drawable.ic_bsnl;
                operatorName = RechargeOperators.tataIndicom;
                binding.etOperator.setText("MTNL Topup");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        operatorDialog.show();
    }

    /**
     * Picks the dialog that matches the current mode. A rechargeType other than the three names
     * opens nothing.
     */
    private void openOperatorPicker() {
        if (rechargeType.equalsIgnoreCase("Prepaid")) {
            showPrepaidOperators();
        } else if (rechargeType.equalsIgnoreCase("DTH")) {
            showDthOperators();
        } else if (rechargeType.equalsIgnoreCase("Postpaid")) {
            showPostpaidOperators();
        }
    }

    /**
     * Same shape as the prepaid picker, but built from the postpaid layout. An image with the same
     * view id can set a different code here. For example, imgIdea sets "32" in this dialog and "6"
     * in the prepaid one, so the code always depends on which dialog was open.
     */
    private void showPostpaidOperators() {

        operatorDialog = new Dialog(context, R.style.ThemeWithCorners);
        operatorDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        operatorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        operatorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        operatorDialog.setContentView(R.layout.fragment_postpaid_operator);
        operatorDialog.setCanceledOnTouchOutside(false);

        ImageView btnClose = (ImageView) operatorDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operatorDialog.dismiss();
            }
        });

        ImageView imgAirtel = (ImageView) operatorDialog.findViewById(R.id.imgAirtel);
        imgAirtel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "34";
                UserSession2.selectedIcon = R.drawable.ic_airtel;
                operatorName = RechargeOperators.airtel;
                binding.etOperator.setText("Airtel");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgIdea = (ImageView) operatorDialog.findViewById(R.id.imgIdea);
        imgIdea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "32";
                UserSession2.selectedIcon = R.drawable.ic_idea;
                operatorName = RechargeOperators.idea;
                binding.etOperator.setText("Idea");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgVodafone = (ImageView) operatorDialog.findViewById(R.id.imgVodafone);
        imgVodafone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "27";
                UserSession2.selectedIcon = R.drawable.ic_vodafone;
                operatorName = RechargeOperators.vodafone;
                binding.etOperator.setText("Vodafone");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgOperatorBsnl = (ImageView) operatorDialog.findViewById(R.id.imgBSNL);

        imgOperatorBsnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                operatorCode = "19";
                UserSession2.selectedIcon = R.drawable.ic_bsnl;
                operatorName = RechargeOperators.bsnl;
                binding.etOperator.setText("BSNL");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        ImageView imgOperatorDocomo = (ImageView) operatorDialog.findViewById(R.id.imgDocomo);
        imgOperatorDocomo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "31";
                UserSession2.selectedIcon = R.drawable.ic_docomo_svg;
                operatorName = RechargeOperators.docomo;
                binding.etOperator.setText("DOCOMO");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgAircel = (ImageView) operatorDialog.findViewById(R.id.imgAircel);
        imgAircel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "33";
                UserSession2.selectedIcon = R.drawable.ic_airtel;
                operatorName = RechargeOperators.aircel;
                binding.etOperator.setText("Aircel");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgJio = (ImageView) operatorDialog.findViewById(R.id.imgJio);
        imgJio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                operatorCode = "15";
                UserSession2.selectedIcon = R.drawable.ic_jio;
                operatorName = RechargeOperators.jio;
                binding.etOperator.setText("Jio");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();

            }
        });

        operatorDialog.show();

    }

    /**
     * The DTH picker is built the same way from its own layout. Each image writes its DTH code,
     * name and icon in the same order, so getOperatorCode returns the DTH code after a pick here.
     */
    private void showDthOperators() {
        operatorDialog = new Dialog(context, R.style.ThemeWithCorners);
        operatorDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        operatorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        operatorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        operatorDialog.setContentView(R.layout.dth_operator_dialog);
        operatorDialog.setCanceledOnTouchOutside(false);
        ImageView btnClose = (ImageView) operatorDialog.findViewById(R.id.btnClose);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                operatorDialog.dismiss();
            }
        });
        ImageView imgAirtelDth = (ImageView) operatorDialog.findViewById(R.id.imgAirtelDTH);
        imgAirtelDth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "4";
                UserSession2.selectedIcon = R.drawable.airteltv;
                operatorName = RechargeOperators.airtelDth;
                binding.etOperator.setText("AirtelDTH");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgTataSky = (ImageView) operatorDialog.findViewById(R.id.imgTATASky);
        imgTataSky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "5";
                UserSession2.selectedIcon = R.drawable.tatasky;
                operatorName = RechargeOperators.tataSky;
                binding.etOperator.setText("TATA Sky");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgDishtv = (ImageView) operatorDialog.findViewById(R.id.imgDishTV);
        imgDishtv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "28";
                UserSession2.selectedIcon = R.drawable.dishtv;
                operatorName = RechargeOperators.dishTv;
                binding.etOperator.setText("Dish TV");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgVideoCon = (ImageView) operatorDialog.findViewById(R.id.imgVideocon);
        imgVideoCon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "8";
                UserSession2.selectedIcon = R.drawable.videocondth;
                operatorName = RechargeOperators.videocon;
                binding.etOperator.setText("Videocon D2H");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });


        ImageView imgSundirect = (ImageView) operatorDialog.findViewById(R.id.imgSunDirect);
        imgSundirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "30";
                UserSession2.selectedIcon = R.drawable.sundirect;
                operatorName = RechargeOperators.sunDirect;
                binding.etOperator.setText("SunDirect");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });

        ImageView imgBigTv = (ImageView) operatorDialog.findViewById(R.id.imgBigTv);
        imgBigTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operatorCode = "29";
                UserSession2.selectedIcon = R.drawable.bigtv;
                operatorName = RechargeOperators.bigTv;
                binding.etOperator.setText("Big TV");
                binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(UserSession2.selectedIcon, 0, 0, 0);
                operatorDialog.dismiss();
            }
        });


        operatorDialog.show();
    }

    @Override
    public String getMobileNumber() {
        // Returns the trimmed number text. It is "" when the field is blank, which is what the
        // length checks test against.
        return binding.etMobileNumber.getText().toString().trim();
    }

    @Override
    public void showMessage(String message) {
        // The loader is hidden before the info dialog opens, so the message is not left behind a
        // loader that is still spinning.
        hideProgress();
        dialogHelper.showInfoDialog(message);

    }

    @Override
    public void showTransactions(ArrayList<BillTransaction> transactions) {
        // A new adapter replaces the old one on each call, so the list shows exactly the latest
        // batch and nothing is appended.
        transactionAdapter = new ArrayTransactionAdapter(context, transactions);
        transactionList.setAdapter(transactionAdapter);
    }

    @Override
    public void showFailure(String message) {

    }

    @Override
    public String getAmount() {
        return binding.etAmount.getText().toString().trim();
    }

    @Override
    public void showSuccessDialog(String message) {
        // The fields are cleared and the balance is fetched at once. A second fetch is queued
        // 30000 ms (30 s) later on a fresh handler, so a balance that changes after the first
        // reply is still picked up.
        dialogHelper.showMessageDialog(message);
        resetFields();
        refreshBalance();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshBalance();
            }
        }, 30000);
    }

    @Override
    public void storePlans(ArrayList<Object> biller) {

    }

    @Override
    public void showMobileError() {
        // The wording follows rechargeMode: 1 and 2 give the mobile text and 3 gives the DTH text.
        // Any other value returns right after the first requestFocus, with no error set.
        binding.etMobileNumber.requestFocus();
        if (rechargeMode == 1 || rechargeMode == 2) {
            binding.etMobileNumber.setError("Please enter valid mobile number");
        } else if (rechargeMode == 3) {
            binding.etMobileNumber.setError("Please enter valid DTH number");
        } else {
            return;
        }
        binding.etMobileNumber.requestFocus();
    }

    @Override
    public void showOffers(String message) {
    }

    TextView txtBalance;

    @Override
    public void onDownlineLoaded(ArrayList<BalanceInfo> balanceInfos) {
        // Every entry is processed in turn and each one overwrites balance and the toolbar text,
        // so the last entry in the list is the one shown. An empty list leaves the text as it was.
        // The try sits inside the loop, so an exception on one entry still lets the later entries
        // run.
        for (BalanceInfo balanceInfo : balanceInfos) {
            try {
                balance = balanceInfo.getCurrentBalance();
                // The prefix is the Unicode rupee sign followed by a space.
                txtBalance.setText("\u20B9 " + balance);
                Log.i("txtBalance :", balance.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showAmountError() {
        // The error text comes from Messages.invalidAmountMessage. Focus moves to the amount field
        // so the user lands on the error.
        binding.etAmount.setError(Messages.invalidAmountMessage);
        binding.etAmount.requestFocus();
    }

    @Override
    public void showDetails(String message) {

    }

    @Override
    public void showOperatorSelectError() {

    }

    @Override
    public void showConfirmDialog() {
        // Shows the number and amount for one last check before sending. setCancelable(false)
        // means only Yes or No can close it. Yes checks the length again on the raw, untrimmed
        // text: exactly 10 for prepaid and postpaid, at least 4 for DTH. A failed check shows a
        // toast and leaves the dialog open. For example, a 3-character DTH number gets the toast,
        // while a 4-character one goes on to submitRecharge.
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.warning_dialog);
        TextView txtDialog = (TextView) dialog.findViewById(R.id.text_dialog);
        txtDialog.setText("Number: " + getMobileNumber() + "\n" + "Amount: " + getAmount());
        Button btnYes = (Button) dialog.findViewById(R.id.btn_dialog);
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rechargeType.equalsIgnoreCase("Prepaid") && binding.etMobileNumber.getText().length() != 10) {
                    Toast.makeText(context, "Please enter 10 digit mobile number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rechargeType.equalsIgnoreCase("DTH") && binding.etMobileNumber.getText().length() < 4) {
                    Toast.makeText(context, "Please enter valid DTH number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (rechargeType.equalsIgnoreCase("Postpaid") && binding.etMobileNumber.getText().length() != 10) {
                    Toast.makeText(context, "Please enter 10 digit postpaid bill number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The recharge is submitted before the loader is shown. The presenter's reply then
                // goes through showSuccessDialog or showMessage, and both of those paths end with
                // the loader being hidden or the fields being reset.
                rechargePresenter.submitRecharge();
                dialog.dismiss();
                showProgress();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    @Override
    public String getOperatorCode() {
        // Returns null on a first instance before any pick, "" after resetFields, or else the code
        // written by the last operator image tapped.
        return operatorCode;
    }

    @Override
    public void showProgress() {
        // Shows the loader built in onCreate, which has to exist before any caller reaches this.
        progressDialog.show();
    }

    @Override
    public Integer getOperatorPosition() {
        // The picked operator stands in for a spinner position: 0 while none is picked.
        return operatorCode == null || operatorCode.isEmpty() ? 0 : 1;
    }

    @Override
    public void hideProgress() {
        // Any pending dismissTask is removed first, so a delayed dismiss can't fire later against
        // a loader shown for the next request. The dialog is then closed only if it is showing, so
        // calling this twice is harmless.
        handler.removeCallbacks(dismissTask);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showOperatorError() {
        // Shows the shared select-operator message and moves focus to the operator field, whose
        // click opens the picker.
        dialogHelper.showInfoDialog(Messages.selectOperatorMessage);
        binding.etOperator.requestFocus();
    }

    @Override
    public Integer getOperatorIndex() {
        // The picked operator stands in for a spinner position: 0 while none is picked.
        return operatorCode == null || operatorCode.isEmpty() ? 0 : 1;
    }

    @Override
    public void onPaymentDone() {

    }

    @Override
    public void onRechargeDone() {

    }

    @Override
    public void onRechargeFailed() {

    }

    @Override
    public void onBackPressed() {
        // The custom enter and exit animations replace the default transition once the back press
        // has finished this activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    Animation btnanim;
    SwipeRefreshLayout refresh_lastNumber;

    NewRechargeScreenBinding binding;

    DialogHelper dialogHelper;
    RechargePresenter rechargePresenter;
    NetworkStatusChecker networkChecker = new NetworkStatusChecker();
    /**
     * The setup order matters. The binding comes first so that every binding.* field exists. The
     * loader parts come before the presenters. The presenters come before the mode is chosen and
     * before refreshBalance, which uses them. getIntent().getExtras() must not be null and must
     * hold "btnPress", because pressType is read and dereferenced at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.new_recharge_screen);

        btnanim = AnimationUtils.loadAnimation(this, R.anim.blinkbutton);
        pressType = getIntent().getExtras().getString("btnPress");

        txtHeader = (TextView) findViewById(R.id.txtHeader);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        txtHeader.setText(pressType);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(pressType);
        // Replaces the plain title with a span that colours the whole pressType text white, from
        // index 0 to its length.
        SpannableString s = new SpannableString(pressType);
        s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 0, pressType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        Drawable upArrow = getResources().getDrawable(R.mipmap.ic_arroww);

        getSupportActionBar().setHomeAsUpIndicator(upArrow);


        // The handler, the loading dialog and dismissTask must exist before any presenter call can
        // reach showProgress or hideProgress, which is why they are built before the presenters.
        handler = new Handler();
        progressDialog = new LoadingDialog(context, R.drawable.progress);
        // This dismiss is guarded by isShowing, so it does nothing if hideProgress has already
        // closed the dialog.
        dismissTask = new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        };

        // presenter loads the balance into onDownlineLoaded and lastTransactionPresenter loads the
        // list into showTransactions. Both take this activity as their listener or view.
        presenter = new DownlineLoader(this);
        lastTransactionPresenter = new LastTransactionPresenterImpl(this);

        rechargePresenter = new RechargePresenter(this);
        dialogHelper = new DialogHelper(this);

        // The list needs a layout manager before showTransactions sets an adapter, otherwise
        // RecyclerView lays out no rows.
        transactionList = (RecyclerView) findViewById(R.id.listViewInPrepaid);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        transactionList.setLayoutManager(linearLayoutManager);
        transactionList.setItemAnimator(new DefaultItemAnimator());

        txtHeader          = (TextView) findViewById(R.id.txtHeader);

        txtBalance = (TextView) findViewById(R.id.txtToolbarBalance);

        // The extra's "Mobile" maps to rechargeMode 1 and the "Prepaid" type, "Postpaid" to 2, and
        // "DTH" to 3. Any other value selects no mode, leaving rechargeType null.
        if (pressType.equalsIgnoreCase("Mobile")) {
            rechargeMode = 1;
            selectMobileMode();
        } else if (pressType.equalsIgnoreCase("Postpaid")) {
            rechargeMode = 2;
            selectPostpaidMode();
        } else if (pressType.equalsIgnoreCase("DTH")) {
            rechargeMode = 3;
            selectDthMode();
        }


        // The three tab listeners switch mode, which also clears the form, then schedule a list
        // reload and rename the header. They do not touch rechargeMode. The recharge button sets
        // that only when a number check fails.
        binding.mobileIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectMobileMode();
                refreshLastTransactions();
                txtHeader.setText("Mobile");

            }
        });

        binding.dthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDthMode();
                refreshLastTransactions();
                txtHeader.setText("DTH");
            }
        });

        binding.postpaidIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPostpaidMode();
                refreshLastTransactions();
                txtHeader.setText("Postpaid");

            }
        });

        binding.etOperator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openOperatorPicker();
            }
        });

        refreshBalance();

        refresh_lastNumber = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        refresh_lastNumber.setColorSchemeColors(android.graphics.Color.RED, android.graphics.Color.YELLOW, android.graphics.Color.GREEN, android.graphics.Color.BLUE);
        // The spinner is switched off after 3000 ms, and the fetch starts at that moment. The
        // spinner therefore reflects the wait and not how long the request takes.
        refresh_lastNumber.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh_lastNumber.setRefreshing(true);
                Log.d("Swipe", "Refreshing Number");
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh_lastNumber.setRefreshing(false);
                        lastTransactionPresenter.fetchTransactions();
                    }
                }, 3000);
            }
        });

        // Nothing is sent from here. A valid form reaches rechargePresenter.checkBalance, and
        // anything after that belongs to the presenter.
        binding.btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!networkChecker.isNetworkConnected(context)) {
                    Toast.makeText(context, Messages.noNetworkMessage, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The number is checked first against the current rechargeType and then against
                // the operator and amount fields. The first failure stops the chain, so only one
                // error shows at a time. rechargeMode is set to match the type so that
                // showMobileError picks the right wording.
                if (rechargeType.equalsIgnoreCase("Prepaid")
                        && (binding.etMobileNumber.getText().toString().trim().isEmpty() || binding.etMobileNumber.getText().toString().trim().length() != 10)) {
                    rechargeMode = 1;
                    showMobileError();
                    return;
                }
                // For DTH the number must have at least 10 characters. Combined with the length
                // filter of 14 in selectDthMode, 10 to 14 characters pass here. For example, 12
                // passes and 9 is stopped. This is stricter than the limit of 4 used in the
                // confirm dialog.
                if (rechargeType.toLowerCase().equalsIgnoreCase("DTH".toLowerCase())
                        && (binding.etMobileNumber.getText().toString().trim().isEmpty() || binding.etMobileNumber.getText().toString().trim().length() < 10)) {
                    rechargeMode = 3;
                    showMobileError();
                    return;
                }
                if (rechargeType.equalsIgnoreCase("Postpaid")
                        && (binding.etMobileNumber.getText().toString().trim().isEmpty() || binding.etMobileNumber.getText().toString().trim().length() != 10)) {
                    rechargeMode = 2;
                    showMobileError();
                    return;
                }
                // Operator and amount are checked only after the number has passed. The else-if
                // chain means a missing operator hides any amount error until an operator is
                // picked.
                if (binding.etOperator.getText().toString().trim().isEmpty() || binding.etOperator.getText().toString().trim().length() <= 0) {
                    showOperatorError();
                } else if (binding.etAmount.getText().toString().trim().isEmpty() || binding.etAmount.getText().toString().trim().length() <= 0) {
                    showAmountError();
                } else {
                    rechargePresenter.checkBalance();
                }
            }
        });

        binding.btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the number, operator and amount but keeps the current mode and its hint
                // and filter.
                resetFields();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow does the same as the back key, with the same animations. The result
        // of the superclass call is still returned.
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The transaction list is reloaded each time the activity resumes, including the first
        // time after onCreate. The fetch is delayed, as refreshLastTransactions explains.
        refreshLastTransactions();
    }

    /**
     * The reset button blinks with btnanim, and the transaction fetch runs 5000 ms later. The
     * local Handler shadows the field of the same name. hideProgress's removeCallbacks therefore
     * never cancels this fetch.
     */
    public void refreshLastTransactions() {

        binding.btnReset.startAnimation(btnanim);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lastTransactionPresenter.fetchTransactions();
            }
        }, 5000);
    }

    /**
     * Maps rechargeType to the service code sent with the request: "1" for Prepaid, "2" for DTH,
     * "4" for Postpaid. Any other type gives "".
     */
    @Override
    public String getServiceType() {
        String typeCode = "";
        if (rechargeType.equalsIgnoreCase("Prepaid")) {
            typeCode = "1";
        } else if (rechargeType.equalsIgnoreCase("DTH")) {
            typeCode = "2";

        } else if (rechargeType.equalsIgnoreCase("Postpaid")) {
            typeCode = "4";

        }
        return typeCode;
    }

    /**
     * Both the balance and the transaction fetch are started only when NetworkStatusChecker
     * reports a connection. Otherwise the shared no-network toast is shown and nothing is
     * requested.
     */
    public void refreshBalance() {
        if (networkChecker.isNetworkConnected(context)) {
            presenter.fetchBalance();
            lastTransactionPresenter.fetchTransactions();
        } else {
            Toast.makeText(context, Messages.noNetworkMessage, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public String getOperatorName() {
        return null;
    }

    /**
     * A single-element array reused by all three modes. Each one puts a new LengthFilter in slot 0
     * and sets the array again: 10 for prepaid and postpaid, 14 for DTH.
     */
    InputFilter[] inputFilters = new InputFilter[1];

    /**
     * operatorCode becomes "" rather than null, so getOperatorPosition and getOperatorIndex return
     * 0 afterwards. operatorName and UserSession2.selectedIcon keep their last values, but
     * etOperator loses its text and icon.
     */
    public void resetFields() {
        operatorCode = "";
        binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.etAmount.setText("");
        binding.etOperator.setText("");
        binding.etMobileNumber.setText("");
    }

    /**
     * Resets the form, then sets the prepaid state: the mobile hint, a 10-character limit and the
     * recharge button label. The selected tab always gets the RechargeResourceIds.postpaidIcon
     * background and the other two get prepaidIcon, whatever mode is chosen. Here the mobile tab
     * is the selected one.
     */
    public void selectMobileMode() {
        resetFields();
        action = "Recharge";
        rechargeType = "Prepaid";
        binding.etMobileNumber.setHint(R.string.MobileNumber);
        binding.etOperator.setText("");
        binding.btnRecharge.setText("Proceed To Recharge");
        binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        inputFilters[0] = new InputFilter.LengthFilter(10);
        binding.etMobileNumber.setFilters(inputFilters);
        // getDrawable with a Theme exists only from API 21 (Lollipop), so older devices use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon, getApplicationContext().getTheme()));
        } else
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon));
        binding.mobileIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.postpaidIcon));
        binding.dthIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));
        binding.postpaidIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));



        // A second pass that ends with the mobile tab and the postpaid tab showing mobile_icon and
        // the DTH tab showing dth_icon, each with the background set above.
        rechargeType = "Prepaid";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon, getApplicationContext().getTheme()));
        } else
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon));
        binding.mobileIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.postpaidIcon));
        binding.dthIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon, getApplicationContext().getTheme()));
        } else
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon));
        binding.postpaidIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.postpaidIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon, getApplicationContext().getTheme()));
        } else
            binding.postpaidIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon));
    }

    /**
     * Resets the form and sets the postpaid hint, a 10-character limit and the payment label. The
     * postpaid tab ends with the selected background and the other two with the unselected one.
     * Later calls override earlier ones, so on API 21 and up the postpaid tab's final image is
     * mobile_icon.
     */
    public void selectPostpaidMode() {
        resetFields();
        action = "Recharge";
        rechargeType = "Postpaid";
        binding.etMobileNumber.setHint(R.string.PostpaidNumber);
        binding.etOperator.setText("");
        binding.btnRecharge.setText("Proceed To Payment");
        binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        inputFilters[0] = new InputFilter.LengthFilter(10);
        binding.etMobileNumber.setFilters(inputFilters);
        binding.mobileIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));
        binding.dthIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.postpaidIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon, getApplicationContext().getTheme()));
        } else
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon));
        binding.postpaidIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.postpaidIcon));


        // From here to the end the tab images and backgrounds are set again. The backgrounds set
        // last are the ones that stay.
        binding.mobileIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon, getApplicationContext().getTheme()));
        } else
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon));
        binding.dthIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon, getApplicationContext().getTheme()));
        } else
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon));
        binding.postpaidIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.postpaidIcon));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.postpaidIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon, getApplicationContext().getTheme()));
        } else
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon));

    }

    /**
     * Resets the form and sets the DTH hint, a 14-character limit and the recharge label. The DTH
     * tab gets the selected background and the mobile and postpaid tabs the unselected one.
     */
    public void selectDthMode() {
        resetFields();
        action = "Recharge";
        rechargeType = "DTH";
        binding.etMobileNumber.setHint(R.string.DTHNumber);
        binding.etOperator.setText("");
        binding.btnRecharge.setText("Proceed To Recharge");
        binding.etOperator.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        inputFilters[0] = new InputFilter.LengthFilter(14);
        binding.etMobileNumber.setFilters(inputFilters);
        binding.mobileIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon, getApplicationContext().getTheme()));
        } else
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon));
        binding.dthIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.postpaidIcon));
        binding.postpaidIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));

        // After this second pass the final images are mobile_icon on the mobile and postpaid tabs
        // and dth_icon on the DTH tab.
        rechargeType = "DTH";
        binding.mobileIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon, getApplicationContext().getTheme()));
        } else
            binding.mobileIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon));
        binding.dthIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.postpaidIcon));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon, getApplicationContext().getTheme()));
        } else
            binding.dthIcon.setImageDrawable(getResources().getDrawable(R.mipmap.dth_icon));
        binding.postpaidIcon.setBackground(ContextCompat.getDrawable(
                context, RechargeResourceIds.prepaidIcon));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.postpaidIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon, getApplicationContext().getTheme()));
        } else
            binding.postpaidIcon.setImageDrawable(getResources().getDrawable(R.mipmap.mobile_icon));

    }


}
