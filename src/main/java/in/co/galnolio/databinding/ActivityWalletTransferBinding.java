/*
 * Holds the wallet to wallet transfer form's views: contact and amount inputs, next and confirm
 * buttons, and the rows and labels around them, such as memberNameText and rchBalanceText. Screen
 * code reads these fields directly, and the constructor assigns each once.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for the wallet to wallet transfer form; each is set once, non-null.
 */
public abstract class ActivityWalletTransferBinding extends ViewDataBinding {
  public final EditText amountInput;
  public final Button confirmButton;
  public final EditText contactInput;
  public final LinearLayout detailsRow;
  public final TextView hintRow;
  public final TextView memberNameText;
  public final Button nextButton;
  public final TextView rchBalanceText;
  public final LinearLayout summaryRow;

  /**
   * Parameters are alphabetical. The EditText pair, the Button pair and the LinearLayout pair each
   * share a type, so a swap within a pair compiles but wires the wrong view.
   */
  protected ActivityWalletTransferBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText amountInput, Button confirmButton, EditText contactInput, LinearLayout detailsRow, TextView hintRow, TextView memberNameText, Button nextButton, TextView rchBalanceText, LinearLayout summaryRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.confirmButton = confirmButton;
    this.contactInput = contactInput;
    this.detailsRow = detailsRow;
    this.hintRow = hintRow;
    this.memberNameText = memberNameText;
    this.nextButton = nextButton;
    this.rchBalanceText = rchBalanceText;
    this.summaryRow = summaryRow;
  }
}
