/*
 * Abstract binding for the recharge receipt layout. It keeps the operator icon, the consumer
 * number, operator, amount, date, transaction id and status texts, the share layout and the share
 * button as public final fields. The generated subclass finds these views and passes them through
 * the constructor. No binding variables are declared, so the receipt is filled by setting these
 * views directly.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for the recharge receipt screen; each is set once.
 */
public abstract class ActivityRechargeReportReceiptBinding extends ViewDataBinding {
  public final ImageView operatorIcon;

  public final TextView consumerNoText;

  public final TextView operatorText;

  public final TextView amountText;

  public final TextView dateText;

  public final TextView txnIdText;

  public final TextView statusText;

  public final LinearLayout shareLayout;

  public final Button shareButton;

  protected ActivityRechargeReportReceiptBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView operatorIcon, TextView consumerNoText, TextView operatorText, TextView amountText, TextView dateText, TextView txnIdText, TextView statusText, LinearLayout shareLayout, Button shareButton) {
    // The field count passed here tells ViewDataBinding how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.operatorIcon = operatorIcon;
    this.consumerNoText = consumerNoText;
    this.operatorText = operatorText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.txnIdText = txnIdText;
    this.statusText = statusText;
    this.shareLayout = shareLayout;
    this.shareButton = shareButton;
  }
}
