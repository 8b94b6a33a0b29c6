/*
 * Keeps eleven widget references as public final fields, so code using the form reaches its
 * inputs, buttons, operator Spinner and plan area without id lookups; nothing else is stored.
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
 * View references for the prepaid and postpaid recharge form; each is set once.
 */
public abstract class FragmentPrepaidBinding extends ViewDataBinding {
  public final EditText amountInput;

  public final Button billButton;

  public final Button clearButton;

  public final Button contactButton;

  public final Button historyButton;

  public final EditText mobileInput;

  public final Button offerButton;

  public final Spinner operatorSpinner;

  public final LinearLayout planLayout;

  public final TextView planText;

  public final Button submitButton;

  /**
   * Widgets arrive in alphabetical field order, and six of them are Buttons, so the subclass must
   * keep the argument order exactly as declared or a button will answer to the wrong name with no
   * compile error.
   */
  protected FragmentPrepaidBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText amountInput, Button billButton, Button clearButton, Button contactButton, Button historyButton, EditText mobileInput, Button offerButton, Spinner operatorSpinner, LinearLayout planLayout, TextView planText, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.billButton = billButton;
    this.clearButton = clearButton;
    this.contactButton = contactButton;
    this.historyButton = historyButton;
    this.mobileInput = mobileInput;
    this.offerButton = offerButton;
    this.operatorSpinner = operatorSpinner;
    this.planLayout = planLayout;
    this.planText = planText;
    this.submitButton = submitButton;
  }
}
