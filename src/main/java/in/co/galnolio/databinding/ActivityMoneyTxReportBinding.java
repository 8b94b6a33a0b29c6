/*
 * Abstract binding for the money transfer report layout. The two date texts, the search button and
 * the result list are passed in by the generated subclass and kept in public final fields. It
 * declares no binding variables, so activities control these views directly.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * View references for the money transfer report; each is set once.
 */
public abstract class ActivityMoneyTxReportBinding extends ViewDataBinding {
  public final TextView fromDateText;

  public final RecyclerView reportList;

  public final Button searchButton;

  public final TextView toDateText;

  protected ActivityMoneyTxReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView fromDateText, RecyclerView reportList, Button searchButton, TextView toDateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromDateText = fromDateText;
    this.reportList = reportList;
    this.searchButton = searchButton;
    this.toDateText = toDateText;
  }
}
