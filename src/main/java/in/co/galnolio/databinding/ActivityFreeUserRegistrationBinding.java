/*
 * Abstract binding for the free user registration form. The constructor receives the submit
 * button, the terms checkbox, six text inputs (first and last name, mobile, email, date of birth,
 * password), the gender radio group and the terms text, and keeps each in a public final field.
 * The generated subclass supplies these views, and no binding variables are declared, so the form
 * is read and validated through these fields.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * View references for the free user registration form; each is set once.
 */
public abstract class ActivityFreeUserRegistrationBinding extends ViewDataBinding {
  public final Button btnSubmit;

  public final CheckBox checkBoxTerms;

  public final EditText editDateOfBirth;

  public final EditText editEmail;

  public final EditText editFirstName;

  public final EditText editLastName;

  public final EditText editMobile;

  public final EditText editPassword;

  /**
   * getCheckedRadioButtonId on this group returns -1 while no gender is chosen.
   */
  public final RadioGroup radioGroupGender;

  public final TextView textTermsAndConditions;

  protected ActivityFreeUserRegistrationBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, CheckBox checkBoxTerms, EditText editDateOfBirth, EditText editEmail, EditText editFirstName, EditText editLastName, EditText editMobile, EditText editPassword, RadioGroup radioGroupGender, TextView textTermsAndConditions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.checkBoxTerms = checkBoxTerms;
    this.editDateOfBirth = editDateOfBirth;
    this.editEmail = editEmail;
    this.editFirstName = editFirstName;
    this.editLastName = editLastName;
    this.editMobile = editMobile;
    this.editPassword = editPassword;
    this.radioGroupGender = radioGroupGender;
    this.textTermsAndConditions = textTermsAndConditions;
  }
}
