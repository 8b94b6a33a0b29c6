/*
 * Holds seven login screen widgets as public final fields, filled once by the protected
 * constructor, so callers read the inputs and buttons straight from the binding.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

/**
 * View references for the login screen; each is set once.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  public final Button forgotPasswordButton;

  public final Button loginButton;

  public final EditText passwordInput;

  public final Button passwordToggle;

  public final CheckBox rememberCheckBox;

  public final EditText usernameInput;

  public final TextView versionText;

  /**
   * Parameters follow alphabetical field order, not the slot order used by
   * LoginActivityBindingImpl; three Buttons share a type, so a swapped pair would still compile.
   */
  protected LoginActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button forgotPasswordButton, Button loginButton, EditText passwordInput, Button passwordToggle,
      CheckBox rememberCheckBox, EditText usernameInput, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.passwordInput = passwordInput;
    this.passwordToggle = passwordToggle;
    this.rememberCheckBox = rememberCheckBox;
    this.usernameInput = usernameInput;
    this.versionText = versionText;
  }
}
