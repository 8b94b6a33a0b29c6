/*
 * Gives the password change screens typed access to the old, new and confirm password inputs, a
 * toggle image for each, and the submit button. The constructor assigns every field once.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

/**
 * View references for the password change screens; each is set once.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {
  public final EditText confirmPasswordInput;

  public final EditText newPasswordInput;

  public final EditText oldPasswordInput;

  public final Button submitButton;

  public final ImageView toggleConfirmPassword;

  public final ImageView toggleNewPassword;

  public final ImageView toggleOldPassword;

  /**
   * Parameters are alphabetical, so confirm comes before new and old. The three EditText and three
   * ImageView arguments share types, so swapping any two compiles but pairs a view with the wrong
   * field.
   */
  protected ChangePasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText confirmPasswordInput, EditText newPasswordInput, EditText oldPasswordInput, Button submitButton, ImageView toggleConfirmPassword, ImageView toggleNewPassword, ImageView toggleOldPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmPasswordInput = confirmPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.oldPasswordInput = oldPasswordInput;
    this.submitButton = submitButton;
    this.toggleConfirmPassword = toggleConfirmPassword;
    this.toggleNewPassword = toggleNewPassword;
    this.toggleOldPassword = toggleOldPassword;
  }
}
