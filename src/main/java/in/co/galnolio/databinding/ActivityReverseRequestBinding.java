/*
 * Exposes the reverse request form's six views, including both an AutoCompleteTextView and a
 * Spinner for the member, so screen code can use either without lookups. The constructor assigns
 * each field once.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * View references for the balance reverse request form; each is set once, non-null.
 */
public abstract class ActivityReverseRequestBinding extends ViewDataBinding {
  public final EditText amountInput;
  public final AutoCompleteTextView memberInput;
  public final Spinner memberSpinner;
  public final EditText remarkInput;
  public final Button submitButton;
  public final Spinner typeSpinner;

  /**
   * Parameters are alphabetical. The two EditText arguments share a type, as do the two Spinner
   * arguments, so swapping either pair would still compile and wire the wrong view.
   */
  protected ActivityReverseRequestBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText amountInput, AutoCompleteTextView memberInput, Spinner memberSpinner, EditText remarkInput, Button submitButton, Spinner typeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.memberInput = memberInput;
    this.memberSpinner = memberSpinner;
    this.remarkInput = remarkInput;
    this.submitButton = submitButton;
    this.typeSpinner = typeSpinner;
  }
}
