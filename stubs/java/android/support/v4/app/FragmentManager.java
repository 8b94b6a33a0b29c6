// Stand-in for the support library's FragmentManager: holds the fragments of one activity (or of
// one parent fragment) and keeps them in the lifecycle state of their host.
package android.support.v4.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a concrete class built directly from an activity or a parent fragment, while the support
 * library's FragmentManager is abstract and is obtained from its host.
 */
public class FragmentManager {
    private final Activity activity;
    private final Fragment parent;
    private final List<Fragment> fragments = new ArrayList<>();
    private int state;

    /** The manager of an activity's own fragments (AppCompatActivity makes one). */
    public FragmentManager(Activity activity) {
        this.activity = activity;
        this.parent = null;
        this.state = Fragment.CREATED;
    }

    FragmentManager(Fragment parent) {
        this.activity = null;
        this.parent = parent;
        this.state = parent.state;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public void dispatchStart() {
        moveAllToState(Fragment.STARTED);
    }

    public void dispatchResume() {
        moveAllToState(Fragment.RESUMED);
    }

    public void dispatchPause() {
        moveAllToState(Fragment.STARTED);
    }

    public void dispatchStop() {
        moveAllToState(Fragment.CREATED);
    }

    public void dispatchDestroy() {
        moveAllToState(Fragment.INITIALIZING);
    }

    void moveAllToState(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveToState(newState);
        }
        if (newState == Fragment.INITIALIZING) {
            fragments.clear();
        }
    }

    ViewGroup findContainer(int containerViewId) {
        View container = parent == null ? activity.findViewById(containerViewId)
                : parent.view == null ? null : parent.view.findViewById(containerViewId);
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(containerViewId) + " to hold a fragment");
        }
        return (ViewGroup) container;
    }

    /** Puts the fragment's view into the container and brings it to this manager's state. */
    void addFragment(ViewGroup container, Fragment fragment) {
        if (fragments.contains(fragment)) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.activity = parent != null ? parent.activity : activity;
        fragment.container = container;
        fragments.add(fragment);
        fragment.moveToState(state);
    }

    void removeFragment(Fragment fragment) {
        if (fragments.remove(fragment)) {
            fragment.moveToState(Fragment.INITIALIZING);
            fragment.container = null;
        }
    }

    void removeFragmentsIn(ViewGroup container) {
        for (Fragment fragment : new ArrayList<>(fragments)) {
            if (fragment.container == container) {
                removeFragment(fragment);
            }
        }
    }
}
