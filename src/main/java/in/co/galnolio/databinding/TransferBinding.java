/*
 * Holds typed references to the eight views of the money transfer screen so callers reach them as
 * fields. Each is final and set once in the constructor, and no binding variables are declared.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the money transfer screen; each is set once.
 */
public abstract class TransferBinding extends ViewDataBinding {
  public final TextView accountNumberText;

  public final EditText amountInput;

  public final TextView bankNameText;

  public final TextView beneficiaryNameText;

  public final TextView ifscCodeText;

  public final TextView senderNameText;

  public final Button transferButton;

  public final Spinner transferTypeSpinner;

  /**
   * Stores the views in the order the subclass passes them, after the superclass has registered
   * the root and the local field count.
   */
  protected TransferBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView accountNumberText, EditText amountInput, TextView bankNameText, TextView beneficiaryNameText, TextView ifscCodeText, TextView senderNameText, Button transferButton, Spinner transferTypeSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountNumberText = accountNumberText;
    this.amountInput = amountInput;
    this.bankNameText = bankNameText;
    this.beneficiaryNameText = beneficiaryNameText;
    this.ifscCodeText = ifscCodeText;
    this.senderNameText = senderNameText;
    this.transferButton = transferButton;
    this.transferTypeSpinner = transferTypeSpinner;
  }
}
