/*
 * Holds the delete Button and the RecyclerView of the notification list as public final fields,
 * set once by the protected constructor.
 */
package in.co.galnolio.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

/**
 * View references for the notification inbox; each is set once.
 */
public abstract class NotificationHistoryBinding extends ViewDataBinding {
  public final Button deleteButton;

  public final RecyclerView recyclerView;

  /**
   * The Button comes first, then the list; subclasses must pass them in that order.
   */
  protected NotificationHistoryBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      Button deleteButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.recyclerView = recyclerView;
  }
}
