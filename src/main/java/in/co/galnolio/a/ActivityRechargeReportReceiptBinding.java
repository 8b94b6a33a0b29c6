package in.co.galnolio.a;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for the recharge receipt; each is set once.
 */
public abstract class ActivityRechargeReportReceiptBinding extends ViewDataBinding {
  public final TextView amountText;

  public final TextView consumerNoText;

  public final TextView dateText;

  public final ImageView operatorIcon;

  public final TextView operatorText;

  public final Button shareButton;

  public final LinearLayout shareLayout;

  public final TextView statusText;

  public final TextView txnIdText;

  protected ActivityRechargeReportReceiptBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView amountText, TextView consumerNoText, TextView dateText, ImageView operatorIcon, TextView operatorText, Button shareButton, LinearLayout shareLayout, TextView statusText, TextView txnIdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
    this.consumerNoText = consumerNoText;
    this.dateText = dateText;
    this.operatorIcon = operatorIcon;
    this.operatorText = operatorText;
    this.shareButton = shareButton;
    this.shareLayout = shareLayout;
    this.statusText = statusText;
    this.txnIdText = txnIdText;
  }
}
