// Stand-in for the support library's FragmentTransaction: collects add/replace and carries them
// out at once on commit.
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Op> ops = new ArrayList<>();
    private boolean committed;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Op(false, containerViewId, fragment));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Op(true, containerViewId, fragment));
        return this;
    }

    /** Runs the operations now; there is no back stack, so the result is always -1. */
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        // Each operation runs at once, in order, inside commit; the support library's commit only
        // schedules the transaction to run later on the main thread.
        for (Op op : ops) {
            ViewGroup container = manager.findContainer(op.containerViewId);
            if (op.replace) {
                manager.removeFragmentsIn(container);
            }
            manager.addFragment(container, op.fragment);
        }
        return -1;
    }

    private static class Op {
        final boolean replace;
        final int containerViewId;
        final Fragment fragment;

        Op(boolean replace, int containerViewId, Fragment fragment) {
            this.replace = replace;
            this.containerViewId = containerViewId;
            this.fragment = fragment;
        }
    }
}
