// Stand-in for the support library's Fragment: its own class (not android.app.Fragment), whose
// FragmentManager puts its onCreateView into a container and drives its lifecycle.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0;
    static final int CREATED = 1;
    static final int STARTED = 2;
    static final int RESUMED = 3;

    int state = INITIALIZING;
    Activity activity;
    ViewGroup container;
    View view;
    private Bundle arguments;
    private FragmentManager childFragmentManager;

    public final Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return activity;
    }

    public final Resources getResources() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity");
        }
        return activity.getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    /** The result comes back to this fragment's onActivityResult (through AppCompatActivity). */
    public void startActivityForResult(Intent intent, int requestCode) {
        if (activity instanceof AppCompatActivity) {
            ((AppCompatActivity) activity).startActivityFromFragment(this, intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /** The manager for fragments placed inside this fragment, e.g. the pages of its ViewPager. */
    public final FragmentManager getChildFragmentManager() {
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(this);
        }
        return childFragmentManager;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    /** Steps this fragment up or down its lifecycle until it reaches the given state. */
    void moveToState(int target) {
        // Leaving INITIALIZING runs only onCreate and onCreateView, always with a null bundle; the
        // support library also calls onAttach, onViewCreated and onActivityCreated around these,
        // which this stub never does.
        if (state == INITIALIZING && target >= CREATED) {
            state = CREATED;
            onCreate(null);
            view = onCreateView(activity.getLayoutInflater(), container, null);
            if (view != null && container != null) {
                container.addView(view);
            }
        }
        if (state == CREATED && target >= STARTED) {
            state = STARTED;
            onStart();
        }
        if (state == STARTED && target >= RESUMED) {
            state = RESUMED;
            onResume();
        }
        if (state == RESUMED && target < RESUMED) {
            onPause();
            state = STARTED;
        }
        if (state == STARTED && target < STARTED) {
            onStop();
            state = CREATED;
        }
        // Dropping back to INITIALIZING only detaches and clears the view; the support library
        // also calls onDestroyView, onDestroy and onDetach, and it clears the host, while this
        // stub leaves activity set.
        if (state == CREATED && target < CREATED) {
            if (view != null && container != null) {
                container.removeView(view);
            }
            view = null;
            state = INITIALIZING;
        }
        if (childFragmentManager != null) {
            childFragmentManager.moveAllToState(state);
        }
    }
}
