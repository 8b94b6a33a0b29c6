/*
 * Exposes the balance transfer form's twenty views under short field names, while the constructor
 * keeps the layout's own id names as parameters and copies each into its renamed field. The views
 * cover member lookup, amount and remark inputs for a transfer and a cash collection, and a
 * downline search list with an empty-result image. They also include sender and receiver name and
 * balance labels.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the balance transfer form, named as the fragment uses them; the constructor
 * takes them in the id order of the generated subclass.
 */
public abstract class BalanceTransferBinding extends ViewDataBinding {
  /**
   * Field names differ from parameter names; for example, the btnTransfer argument ends up in this
   * field.
   */
  public final Button submitButton;
  public final EditText amountInput;
  public final EditText transferRemarkInput;
  public final EditText cashAmountInput;
  public final EditText cashRemarkInput;
  public final EditText confirmAmountInput;
  public final AutoCompleteTextView memberInput;
  public final EditText editSearch;
  public final ImageView imgDataNotFound;
  public final LinearLayout layoutDownLineSearch;
  public final RecyclerView listView;
  public final Spinner typeSpinner;
  public final TextView amountWordsView;
  public final TextView cashWordsView;
  public final TextView receiverNameView;
  public final TextView receiverOsView;
  public final TextView receiverBalanceView;
  public final TextView senderClosingView;
  public final TextView senderNameView;
  public final TextView senderBalanceView;

  /**
   * Parameters run in alphabetical order of the layout ids. With six EditText and eight TextView
   * parameters, a caller that swaps two of the same type still compiles, but each field then
   * points at the wrong view.
   */
  protected BalanceTransferBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnTransfer, EditText editAmount, EditText editBalanceTxRemark, EditText editCashCollectedAmount,
      EditText editCashCollectionRemark, EditText editConfirmAmount, AutoCompleteTextView editMemberId,
      EditText editSearch, ImageView imgDataNotFound, LinearLayout layoutDownLineSearch, RecyclerView listView,
      Spinner spType, TextView txtBalanceTxAmountInWords, TextView txtCashCollectedAmountInWords,
      TextView txtReceiverName, TextView txtReceiverOSAmount, TextView txtReceiverOpeningBalance,
      TextView txtSenderClosingBalance, TextView txtSenderName, TextView txtSenderOpeningBalance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = btnTransfer;
    this.amountInput = editAmount;
    this.transferRemarkInput = editBalanceTxRemark;
    this.cashAmountInput = editCashCollectedAmount;
    this.cashRemarkInput = editCashCollectionRemark;
    this.confirmAmountInput = editConfirmAmount;
    this.memberInput = editMemberId;
    this.editSearch = editSearch;
    this.imgDataNotFound = imgDataNotFound;
    this.layoutDownLineSearch = layoutDownLineSearch;
    this.listView = listView;
    // The typeSpinner field comes from the spType parameter.
    this.typeSpinner = spType;
    this.amountWordsView = txtBalanceTxAmountInWords;
    this.cashWordsView = txtCashCollectedAmountInWords;
    this.receiverNameView = txtReceiverName;
    this.receiverOsView = txtReceiverOSAmount;
    // receiverBalanceView takes the opening balance label, not a closing one, and
    // senderBalanceView likewise takes txtSenderOpeningBalance.
    this.receiverBalanceView = txtReceiverOpeningBalance;
    this.senderClosingView = txtSenderClosingBalance;
    this.senderNameView = txtSenderName;
    this.senderBalanceView = txtSenderOpeningBalance;
  }
}
