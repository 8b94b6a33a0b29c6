/*
 * Declares the typed view references for the cash-collection screen: a type spinner, a member-id
 * auto-complete field, date labels, a show button, a list and an image for when no data is found.
 * The constructor passes the binding component, root and local field count to ViewDataBinding and
 * keeps each view given to it. The concrete subclass supplies the views after finding them in the
 * layout.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class CashCollectionBinding extends ViewDataBinding {
  public final Button btnShow;

  public final AutoCompleteTextView editMemberId;

  public final ImageView imgDataNotFound;

  /**
   * A nested LinearLayout with its own id, separate from the screen's root layout.
   */
  public final LinearLayout layoutMemberID;

  public final RecyclerView listView;

  public final Spinner spCashCollectionType;

  public final TextView txtFromDate;

  public final TextView txtMemUnderLine;

  public final TextView txtToDate;

  /**
   * Parameters are in alphabetical order by name, and CashCollectionBindingImpl passes 0 for
   * _localFieldCount, so no observable fields are watched.
   */
  protected CashCollectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button btnShow, AutoCompleteTextView editMemberId, ImageView imgDataNotFound,
      LinearLayout layoutMemberID, RecyclerView listView, Spinner spCashCollectionType,
      TextView txtFromDate, TextView txtMemUnderLine, TextView txtToDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShow = btnShow;
    this.editMemberId = editMemberId;
    this.imgDataNotFound = imgDataNotFound;
    this.layoutMemberID = layoutMemberID;
    this.listView = listView;
    this.spCashCollectionType = spCashCollectionType;
    this.txtFromDate = txtFromDate;
    this.txtMemUnderLine = txtMemUnderLine;
    this.txtToDate = txtToDate;
  }
}
