/*
 * Exposes eight widgets of the recharge screen as public final fields set once by the protected
 * constructor: three ImageViews, three EditTexts and two Buttons.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * View references for the all-in-one recharge screen; each is set once.
 */
public abstract class NewRechargeScreenBinding extends ViewDataBinding {
  public final Button btnRecharge;

  public final Button btnReset;

  public final ImageView dthIcon;

  public final EditText etAmount;

  public final EditText etMobileNumber;

  /**
   * The operator is typed into an EditText here, not chosen from a Spinner as in the DTH and
   * prepaid forms.
   */
  public final EditText etOperator;

  public final ImageView mobileIcon;

  public final ImageView postpaidIcon;

  /**
   * Arguments follow alphabetical field order; subclasses must keep it, since same-typed views
   * would swap silently.
   */
  protected NewRechargeScreenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnRecharge, Button btnReset, ImageView dthIcon, EditText etAmount, EditText etMobileNumber, EditText etOperator, ImageView mobileIcon, ImageView postpaidIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRecharge = btnRecharge;
    this.btnReset = btnReset;
    this.dthIcon = dthIcon;
    this.etAmount = etAmount;
    this.etMobileNumber = etMobileNumber;
    this.etOperator = etOperator;
    this.mobileIcon = mobileIcon;
    this.postpaidIcon = postpaidIcon;
  }
}
