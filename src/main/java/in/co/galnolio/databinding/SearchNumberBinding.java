/*
 * Holds typed references to the views of the sender search screen, so callers reach them as fields
 * rather than by looking up ids. The nine references are final and fixed at construction, and no
 * binding variables are declared.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for the sender search and beneficiary list; each is set once.
 */
public abstract class SearchNumberBinding extends ViewDataBinding {
  public final Button addBeneficiaryButton;

  public final TextView balanceText;

  public final LinearLayout beneficiaryLayout;

  public final RecyclerView beneficiaryList;

  public final TextView limitText;

  public final EditText mobileInput;

  public final LinearLayout senderLayout;

  public final TextView senderMobileText;

  public final TextView senderNameText;

  /**
   * Stores the views in the order the subclass passes them, after the superclass constructor has
   * registered the root and the local field count.
   */
  protected SearchNumberBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button addBeneficiaryButton, TextView balanceText, LinearLayout beneficiaryLayout, RecyclerView beneficiaryList, TextView limitText, EditText mobileInput, LinearLayout senderLayout, TextView senderMobileText, TextView senderNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBeneficiaryButton = addBeneficiaryButton;
    this.balanceText = balanceText;
    this.beneficiaryLayout = beneficiaryLayout;
    this.beneficiaryList = beneficiaryList;
    this.limitText = limitText;
    this.mobileInput = mobileInput;
    this.senderLayout = senderLayout;
    this.senderMobileText = senderMobileText;
    this.senderNameText = senderNameText;
  }
}
