/*
 * Abstract data binding for the balance reverse request report layout. The constructor takes the
 * view objects that the generated subclass finds and stores them in public final fields, which
 * activities read directly. It declares no binding variables or setters, so the layout has no
 * bound expressions to update.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * View references for the balance reverse request report; each is set once, non-null.
 */
public abstract class ActivityBalRevReqReportBinding extends ViewDataBinding {
  public final Button btnSearch;
  public final LinearLayout layoutNoData;
  public final LinearLayout layoutReport;
  public final RecyclerView recyclerView;
  public final Spinner spinnerStatus;
  public final TextView txtFromDate;
  public final TextView txtToDate;

  protected ActivityBalRevReqReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnSearch, LinearLayout layoutNoData, LinearLayout layoutReport, RecyclerView recyclerView, Spinner spinnerStatus, TextView txtFromDate, TextView txtToDate) {
    // _localFieldCount goes to ViewDataBinding, which uses it to size its tracking of observable
    // fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.layoutNoData = layoutNoData;
    this.layoutReport = layoutReport;
    this.recyclerView = recyclerView;
    this.spinnerStatus = spinnerStatus;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }
}
