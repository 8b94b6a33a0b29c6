/*
 * Abstract binding for the day report layout. It holds the two date texts, the search button, the
 * no-data layout and the report list as public final fields, which the generated subclass fills
 * through the constructor. No binding variables or setters are declared, so screens work with
 * these references directly.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * View references for the Day report screen; each is set once.
 */
public abstract class ActivityDayReportBinding extends ViewDataBinding {
  public final TextView fromDateText;

  public final TextView toDateText;

  public final Button searchButton;

  public final LinearLayout noDataLayout;

  public final RecyclerView reportRecycler;

  protected ActivityDayReportBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView fromDateText, TextView toDateText, Button searchButton, LinearLayout noDataLayout, RecyclerView reportRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fromDateText = fromDateText;
    this.toDateText = toDateText;
    this.searchButton = searchButton;
    this.noDataLayout = noDataLayout;
    this.reportRecycler = reportRecycler;
  }
}
