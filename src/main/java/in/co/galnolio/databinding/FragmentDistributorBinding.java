/*
 * Holds fourteen TextViews for a distributor menu fragment, one per entry such as balance report,
 * cash collection, change password and help, so fragment code reaches each without a lookup. The
 * constructor assigns each field once from its matching parameter.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class FragmentDistributorBinding extends ViewDataBinding {
  public final TextView balReverseRequestReport;

  public final TextView balanceReport;

  public final TextView balanceRequest;

  public final TextView balanceRequestReport;

  public final TextView balanceReverse;

  public final TextView balanceReverseRequest;

  public final TextView cashCollection;

  public final TextView cashCollectionReport;

  public final TextView changePassword;

  public final TextView commissionStructure;

  public final TextView complaintReport;

  public final TextView downlineList;

  public final TextView help;

  public final TextView searchNumber;

  /**
   * All fourteen parameters are TextView and in alphabetical order, so the compiler cannot catch a
   * swapped pair. The caller must pass views in exactly this order, with balReverseRequestReport
   * first and searchNumber last.
   */
  protected FragmentDistributorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView balReverseRequestReport, TextView balanceReport, TextView balanceRequest, TextView balanceRequestReport, TextView balanceReverse, TextView balanceReverseRequest, TextView cashCollection, TextView cashCollectionReport, TextView changePassword, TextView commissionStructure, TextView complaintReport, TextView downlineList, TextView help, TextView searchNumber) {
    // The local field count is handed to ViewDataBinding unchanged; it is the number of observable
    // fields the binding may watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.balReverseRequestReport = balReverseRequestReport;
    this.balanceReport = balanceReport;
    this.balanceRequest = balanceRequest;
    this.balanceRequestReport = balanceRequestReport;
    this.balanceReverse = balanceReverse;
    this.balanceReverseRequest = balanceReverseRequest;
    this.cashCollection = cashCollection;
    this.cashCollectionReport = cashCollectionReport;
    this.changePassword = changePassword;
    this.commissionStructure = commissionStructure;
    this.complaintReport = complaintReport;
    this.downlineList = downlineList;
    this.help = help;
    this.searchNumber = searchNumber;
  }
}
