// Stand-in for the data binding runtime's DataBindingComponent; the app's bindings use none.
package android.databinding;

public interface DataBindingComponent {
}
