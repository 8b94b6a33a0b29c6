/*
 * Declares the typed view references for a balance request form: amount, remark and UTR number
 * fields, spinners for balance type, pay mode and bank, a bank-details block and a request button.
 * The constructor passes the binding component, root and local field count to ViewDataBinding and
 * stores each view. The concrete subclass finds the views in the layout and passes them in.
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

public abstract class RequestFormBinding extends ViewDataBinding {
  public final LinearLayout LinearLayout02;

  public final Button btnRequest;

  public final EditText editAmonut;

  /**
   * A Spinner despite the edit prefix, so callers get a selection rather than typed text.
   */
  public final Spinner editBankName;

  public final EditText editRemark;

  public final EditText editUTRNumber;

  public final LinearLayout layoutBankDetails;

  public final Spinner spPayMode;

  public final Spinner spRequestBalanceType;

  /**
   * An EditText despite the txt prefix, so its text can be edited.
   */
  public final EditText txtBankDetails;

  public final TextView txtRequestTo;

  /**
   * Parameters are in name order with capitalised names first; RequestFormBindingImpl passes 0 for
   * _localFieldCount, so no observable fields are watched.
   */
  protected RequestFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayout02, Button btnRequest, EditText editAmonut, Spinner editBankName,
      EditText editRemark, EditText editUTRNumber, LinearLayout layoutBankDetails, Spinner spPayMode,
      Spinner spRequestBalanceType, EditText txtBankDetails, TextView txtRequestTo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout02 = LinearLayout02;
    this.btnRequest = btnRequest;
    this.editAmonut = editAmonut;
    this.editBankName = editBankName;
    this.editRemark = editRemark;
    this.editUTRNumber = editUTRNumber;
    this.layoutBankDetails = layoutBankDetails;
    this.spPayMode = spPayMode;
    this.spRequestBalanceType = spRequestBalanceType;
    this.txtBankDetails = txtBankDetails;
    this.txtRequestTo = txtRequestTo;
  }
}
