/*
 * Holds typed references to the money transfer receipt's views (a capture button, thirteen text
 * fields and one plain view), so screen code reads them without lookups. The subclass fills them
 * through the constructor, whose parameters run in alphabetical order. Two TextView arguments
 * swapped there would still compile but show data in the wrong field.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * View references for the money transfer receipt; each is set once.
 */
public abstract class ActivityReportReceiptBinding extends ViewDataBinding {
  public final Button btnCapture;

  public final TextView txtAccountNo;

  public final TextView txtAmountList;

  public final TextView txtBankName;

  public final TextView txtBeneficiaryName;

  public final TextView txtDate;

  public final TextView txtMobileNumber;

  public final TextView txtNetAmount;

  public final TextView txtPaymentType;

  public final TextView txtSenderMobile;

  public final TextView txtSenderName;

  public final TextView txtShopName;

  public final TextView txtStatus;

  public final TextView txtTransactionId;

  /**
   * Typed only as View, so code using it can change visibility directly but needs a cast for
   * anything widget-specific.
   */
  public final View viewHiddenOnCapture;

  /**
   * The local field count goes to ViewDataBinding as the number of observable fields the binding
   * watches; the generated subclass passes 0.
   */
  protected ActivityReportReceiptBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnCapture, TextView txtAccountNo, TextView txtAmountList, TextView txtBankName, TextView txtBeneficiaryName, TextView txtDate, TextView txtMobileNumber, TextView txtNetAmount, TextView txtPaymentType, TextView txtSenderMobile, TextView txtSenderName, TextView txtShopName, TextView txtStatus, TextView txtTransactionId, View viewHiddenOnCapture) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCapture = btnCapture;
    this.txtAccountNo = txtAccountNo;
    this.txtAmountList = txtAmountList;
    this.txtBankName = txtBankName;
    this.txtBeneficiaryName = txtBeneficiaryName;
    this.txtDate = txtDate;
    this.txtMobileNumber = txtMobileNumber;
    this.txtNetAmount = txtNetAmount;
    this.txtPaymentType = txtPaymentType;
    this.txtSenderMobile = txtSenderMobile;
    this.txtSenderName = txtSenderName;
    this.txtShopName = txtShopName;
    this.txtStatus = txtStatus;
    this.txtTransactionId = txtTransactionId;
    this.viewHiddenOnCapture = viewHiddenOnCapture;
  }
}
