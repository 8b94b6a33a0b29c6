/*
 * Declares ten TextView references for the super distributor menu, stored once by the protected
 * constructor as public final fields, with no bound variables or methods.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentSuperDistributorBinding extends ViewDataBinding {
  public final TextView layoutBalanceReport;

  public final TextView layoutBalanceRequest;

  public final TextView layoutBalanceRequestReport;

  /**
   * Differs from layoutBalanceReverseRequestReport only by its suffix, so check both when rewiring
   * slots.
   */
  public final TextView layoutBalanceReverseRequest;

  public final TextView layoutBalanceReverseRequestReport;

  public final TextView layoutCashCollection;

  public final TextView layoutCashCollectionReport;

  public final TextView layoutCommissionStructure;

  public final TextView layoutDownlineList;

  public final TextView layoutSearchNumber;

  /**
   * The ten TextView parameters are in alphabetical order, matching the fields; as every one
   * shares a type, only the subclass's slot order keeps each view under the right name.
   */
  protected FragmentSuperDistributorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView layoutBalanceReport, TextView layoutBalanceRequest, TextView layoutBalanceRequestReport, TextView layoutBalanceReverseRequest, TextView layoutBalanceReverseRequestReport, TextView layoutCashCollection, TextView layoutCashCollectionReport, TextView layoutCommissionStructure, TextView layoutDownlineList, TextView layoutSearchNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBalanceReport = layoutBalanceReport;
    this.layoutBalanceRequest = layoutBalanceRequest;
    this.layoutBalanceRequestReport = layoutBalanceRequestReport;
    this.layoutBalanceReverseRequest = layoutBalanceReverseRequest;
    this.layoutBalanceReverseRequestReport = layoutBalanceReverseRequestReport;
    this.layoutCashCollection = layoutCashCollection;
    this.layoutCashCollectionReport = layoutCashCollectionReport;
    this.layoutCommissionStructure = layoutCommissionStructure;
    this.layoutDownlineList = layoutDownlineList;
    this.layoutSearchNumber = layoutSearchNumber;
  }
}
