/*
 * Keeps typed references to the quick search screen's number input, search button, empty-result
 * view and result list, each assigned once through the constructor.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * View references for the quick search screen; each is set once.
 */
public abstract class ActivitySearchNumberBinding extends ViewDataBinding {
  public final EditText numberInput;

  public final Button searchButton;

  public final LinearLayout noDataView;

  public final RecyclerView resultList;

  /**
   * Parameters follow layout order rather than alphabetical order, matching slots 1 to 4 as passed
   * by the subclass.
   */
  protected ActivitySearchNumberBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      EditText numberInput, Button searchButton, LinearLayout noDataView, RecyclerView resultList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.numberInput = numberInput;
    this.searchButton = searchButton;
    this.noDataView = noDataView;
    this.resultList = resultList;
  }
}
