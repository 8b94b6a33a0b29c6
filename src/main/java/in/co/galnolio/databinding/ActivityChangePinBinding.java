/*
 * Abstract binding for the PIN change layout. It stores the three PIN inputs, the change button
 * and the forgot-PIN text as public final fields. The generated subclass finds these views and
 * passes them in, and the class declares no binding variables.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View references for the PIN change screen; each is set once.
 */
public abstract class ActivityChangePinBinding extends ViewDataBinding {
  public final Button btnChangePin;

  public final EditText editConfirmPin;

  public final EditText editNewPin;

  public final EditText editOldPin;

  public final TextView forgotPin;

  protected ActivityChangePinBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnChangePin, EditText editConfirmPin, EditText editNewPin, EditText editOldPin, TextView forgotPin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangePin = btnChangePin;
    this.editConfirmPin = editConfirmPin;
    this.editNewPin = editNewPin;
    this.editOldPin = editOldPin;
    this.forgotPin = forgotPin;
  }
}
