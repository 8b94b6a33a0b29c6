/*
 * Holds twelve TextView references for the retailer menu as public final fields, assigned once by
 * the protected constructor; the type has no bound variables and no methods of its own.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentRetailerBinding extends ViewDataBinding {
  /**
   * Read from slot 3, the id put third in the subclass table, although this field comes first
   * here.
   */
  public final TextView layoutAddComplaint;

  public final TextView layoutBalanceReport;

  public final TextView layoutBalanceRequest;

  public final TextView layoutBalanceRequestReport;

  public final TextView layoutBalanceReverseRequestReport;

  public final TextView layoutCashCollectionReport;

  public final TextView layoutCommissionStructure;

  public final TextView layoutComplaintReport;

  public final TextView layoutDayReport;

  public final TextView layoutMoneyTransferReport;

  public final TextView layoutSalesSummary;

  public final TextView layoutSearchNumber;

  /**
   * All twelve parameters are TextViews in alphabetical order, so the compiler cannot catch a
   * swapped pair; FragmentRetailerBindingImpl passes slots 3, 2, 5, 10, 11, 7, 8, 12, 9, 1, 6, 4
   * in this order to line the views up.
   */
  protected FragmentRetailerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView layoutAddComplaint, TextView layoutBalanceReport, TextView layoutBalanceRequest, TextView layoutBalanceRequestReport, TextView layoutBalanceReverseRequestReport, TextView layoutCashCollectionReport, TextView layoutCommissionStructure, TextView layoutComplaintReport, TextView layoutDayReport, TextView layoutMoneyTransferReport, TextView layoutSalesSummary, TextView layoutSearchNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAddComplaint = layoutAddComplaint;
    this.layoutBalanceReport = layoutBalanceReport;
    this.layoutBalanceRequest = layoutBalanceRequest;
    this.layoutBalanceRequestReport = layoutBalanceRequestReport;
    this.layoutBalanceReverseRequestReport = layoutBalanceReverseRequestReport;
    this.layoutCashCollectionReport = layoutCashCollectionReport;
    this.layoutCommissionStructure = layoutCommissionStructure;
    this.layoutComplaintReport = layoutComplaintReport;
    this.layoutDayReport = layoutDayReport;
    this.layoutMoneyTransferReport = layoutMoneyTransferReport;
    this.layoutSalesSummary = layoutSalesSummary;
    this.layoutSearchNumber = layoutSearchNumber;
  }
}
