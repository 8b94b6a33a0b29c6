/*
 * Holds the sales summary screen's date range labels, transfer type spinner, submit button and
 * result list, each assigned once through the constructor.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the sales summary screen; each is set once.
 */
public abstract class ActivitySalesSummaryReportBinding extends ViewDataBinding {
  public final TextView txtFromDate;

  public final TextView txtToDate;

  public final Spinner spTransferType;

  public final Button btnSubmit;

  public final RecyclerView recyclerView;

  /**
   * Parameters follow layout order, so the subclass passes slots 1 to 5 straight through. The two
   * date labels share the TextView type, so swapping them would still compile.
   */
  protected ActivitySalesSummaryReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView txtFromDate, TextView txtToDate, Spinner spTransferType, Button btnSubmit, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
    this.spTransferType = spTransferType;
    this.btnSubmit = btnSubmit;
    this.recyclerView = recyclerView;
  }
}
