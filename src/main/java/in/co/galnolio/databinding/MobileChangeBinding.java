/*
 * Declares the typed view references for the mobile-number change form: old, new and confirm
 * number fields, a change button and a FrameLayout. The constructor hands the binding component,
 * root and local field count to ViewDataBinding and stores each view.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

public abstract class MobileChangeBinding extends ViewDataBinding {
  public final Button btnChange;

  public final EditText editConfirmMobilNo;

  public final EditText editNewMobilNo;

  public final EditText editOldMobilNo;

  /**
   * A FrameLayout with its own id inside the root, not the root itself.
   */
  public final FrameLayout layout;

  /**
   * MobileChangeBindingImpl passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected MobileChangeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnChange, EditText editConfirmMobilNo, EditText editNewMobilNo, EditText editOldMobilNo,
      FrameLayout layout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChange = btnChange;
    this.editConfirmMobilNo = editConfirmMobilNo;
    this.editNewMobilNo = editNewMobilNo;
    this.editOldMobilNo = editOldMobilNo;
    this.layout = layout;
  }
}
