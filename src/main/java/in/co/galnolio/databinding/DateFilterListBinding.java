/*
 * Declares the typed view references for a list screen filtered by date: date labels on a
 * background layout, a type spinner inside its own layout, a show button, a list inside a wrapper
 * layout and an image for when no data is found. The constructor passes the binding component,
 * root and local field count to ViewDataBinding and stores each view. The concrete subclass finds
 * the views in the layout and passes them in.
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

public abstract class DateFilterListBinding extends ViewDataBinding {
  public final LinearLayout LayReceiveText;

  public final LinearLayout LaySpinner;

  /**
   * The root layout of the screen, exposed as a public field.
   */
  public final LinearLayout LinearLayout01;

  public final Button btnShow;

  public final LinearLayout dateFieldBackground;

  public final ImageView imgDataNotFound;

  public final LinearLayout layoutListView;

  public final RecyclerView listv;

  public final Spinner spType;

  public final TextView txtFromDate;

  public final TextView txtToDate;

  /**
   * Parameters are in name order with capitalised names first; DateFilterListBindingImpl passes 0
   * for _localFieldCount, so no observable fields are watched.
   */
  protected DateFilterListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout LayReceiveText, LinearLayout LaySpinner, LinearLayout LinearLayout01, Button btnShow,
      LinearLayout dateFieldBackground, ImageView imgDataNotFound, LinearLayout layoutListView,
      RecyclerView listv, Spinner spType, TextView txtFromDate, TextView txtToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LayReceiveText = LayReceiveText;
    this.LaySpinner = LaySpinner;
    this.LinearLayout01 = LinearLayout01;
    this.btnShow = btnShow;
    this.dateFieldBackground = dateFieldBackground;
    this.imgDataNotFound = imgDataNotFound;
    this.layoutListView = layoutListView;
    this.listv = listv;
    this.spType = spType;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
  }
}
