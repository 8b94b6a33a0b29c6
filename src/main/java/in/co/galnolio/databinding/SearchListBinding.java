/*
 * Declares the typed view references for a searchable list screen: a search field, date labels, a
 * type spinner inside its own layout, a show button, a list inside a wrapper layout and an image
 * for when no data is found. The constructor passes the binding component, root and local field
 * count to ViewDataBinding and stores each view.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class SearchListBinding extends ViewDataBinding {
  public final LinearLayout LaySpinner;

  public final Button btnShow;

  /**
   * Typed as TextView despite the edit prefix, so callers need a cast for EditText methods.
   */
  public final TextView editSearch;

  public final ImageView imgDataNotFound;

  public final LinearLayout layoutListView;

  public final RecyclerView listView;

  public final Spinner spType;

  public final TextView txtFromDate;

  public final TextView txtToDate;

  /**
   * Parameters are in name order with capitalised names first; SearchListBindingImpl passes 0 for
   * _localFieldCount.
   */
  protected SearchListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LaySpinner, Button btnShow, TextView editSearch, ImageView imgDataNotFound,
      LinearLayout layoutListView, RecyclerView listView, Spinner spType, TextView txtFromDate,
      TextView txtToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LaySpinner = LaySpinner;
    this.btnShow = btnShow;
    this.editSearch = editSearch;
    this.imgDataNotFound = imgDataNotFound;
    this.layoutListView = layoutListView;
    this.listView = listView;
    this.spType = spType;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }
}
