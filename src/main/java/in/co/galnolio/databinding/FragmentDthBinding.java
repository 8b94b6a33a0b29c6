/*
 * Holds ten widget references as public final fields, filled once by the protected constructor, so
 * callers reach the form's views directly instead of looking them up by id.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the DTH recharge form; each is set once.
 */
public abstract class FragmentDthBinding extends ViewDataBinding {
  public final EditText amountEdit;

  public final Button detailsButton;

  public final Button lastTenButton;

  public final EditText numberEdit;

  public final Button offersButton;

  public final Spinner operatorSpinner;

  public final TextView planText;

  public final LinearLayout progressLayout;

  public final Button rechargeButton;

  public final Button resetButton;

  /**
   * _localFieldCount goes to the superclass untouched, and the ten widgets follow alphabetical
   * field order; subclasses must keep that order, since several arguments share a type and a swap
   * would still compile.
   */
  protected FragmentDthBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText amountEdit, Button detailsButton, Button lastTenButton, EditText numberEdit, Button offersButton, Spinner operatorSpinner, TextView planText, LinearLayout progressLayout, Button rechargeButton, Button resetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountEdit = amountEdit;
    this.detailsButton = detailsButton;
    this.lastTenButton = lastTenButton;
    this.numberEdit = numberEdit;
    this.offersButton = offersButton;
    this.operatorSpinner = operatorSpinner;
    this.planText = planText;
    this.progressLayout = progressLayout;
    this.rechargeButton = rechargeButton;
    this.resetButton = resetButton;
  }
}
