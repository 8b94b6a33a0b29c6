/*
 * Declares the typed view references for the bank-account details layout: one ImageView and eleven
 * TextViews, most of them in pairs ending in 1 and 2. The constructor hands the binding component,
 * root and local field count to ViewDataBinding and stores each view it is given. The concrete
 * subclass finds the views in the layout and passes them in.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BankAccountDetailsBinding extends ViewDataBinding {
  /**
   * Each field is final and assigned once in the constructor, so it keeps referring to the view
   * passed in at construction for the life of the binding.
   */
  public final ImageView imgLoginLogo;

  public final TextView txtAccountName1;

  public final TextView txtAccountNo1;

  public final TextView txtAccountNo2;

  public final TextView txtAccountType1;

  public final TextView txtAccountType2;

  public final TextView txtBankName1;

  public final TextView txtBankName2;

  public final TextView txtBranchName1;

  public final TextView txtBranchName2;

  public final TextView txtIFSCode1;

  public final TextView txtIFSCode2;

  /**
   * Parameters are in alphabetical order by name; BankAccountDetailsBindingImpl passes 0 for
   * _localFieldCount, so ViewDataBinding watches no observable fields for this layout.
   */
  protected BankAccountDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imgLoginLogo, TextView txtAccountName1, TextView txtAccountNo1, TextView txtAccountNo2,
      TextView txtAccountType1, TextView txtAccountType2, TextView txtBankName1, TextView txtBankName2,
      TextView txtBranchName1, TextView txtBranchName2, TextView txtIFSCode1, TextView txtIFSCode2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgLoginLogo = imgLoginLogo;
    this.txtAccountName1 = txtAccountName1;
    this.txtAccountNo1 = txtAccountNo1;
    this.txtAccountNo2 = txtAccountNo2;
    this.txtAccountType1 = txtAccountType1;
    this.txtAccountType2 = txtAccountType2;
    this.txtBankName1 = txtBankName1;
    this.txtBankName2 = txtBankName2;
    this.txtBranchName1 = txtBranchName1;
    this.txtBranchName2 = txtBranchName2;
    this.txtIFSCode1 = txtIFSCode1;
    this.txtIFSCode2 = txtIFSCode2;
  }
}
