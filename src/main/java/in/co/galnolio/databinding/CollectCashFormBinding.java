/*
 * Declares the typed view references for the collect-cash form: its root LinearLayout, a member-id
 * auto-complete field, amount and remark fields and a collect button. The constructor passes the
 * binding component, root and local field count to ViewDataBinding and stores each view.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class CollectCashFormBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself, exposed as a public field.
   */
  public final LinearLayout LinearLayout02;

  public final Button btnCollectCash;

  public final EditText editAmonut;

  public final AutoCompleteTextView editMemberId;

  public final EditText editRemark;

  /**
   * Parameters are in alphabetical order by name; CollectCashFormBindingImpl passes 0 for
   * _localFieldCount.
   */
  protected CollectCashFormBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LinearLayout02, Button btnCollectCash, EditText editAmonut,
      AutoCompleteTextView editMemberId, EditText editRemark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LinearLayout02 = LinearLayout02;
    this.btnCollectCash = btnCollectCash;
    this.editAmonut = editAmonut;
    this.editMemberId = editMemberId;
    this.editRemark = editRemark;
  }
}
