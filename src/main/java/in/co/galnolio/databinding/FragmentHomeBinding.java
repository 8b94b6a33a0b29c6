/*
 * Exposes three views of the home screen as final fields set once by the protected constructor: a
 * balance TextView, a refresh TextView and a transaction RecyclerView.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  public final TextView balanceText;

  public final TextView refreshIcon;

  public final RecyclerView transactionList;

  /**
   * Both TextView arguments share a type, so swapping them at a call site would compile yet wire
   * the wrong view.
   */
  protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView balanceText, TextView refreshIcon, RecyclerView transactionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceText = balanceText;
    this.refreshIcon = refreshIcon;
    this.transactionList = transactionList;
  }
}
