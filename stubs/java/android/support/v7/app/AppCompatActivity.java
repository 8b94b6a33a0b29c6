// Stand-in for the support library's AppCompatActivity: a framework Activity whose support
// Toolbar becomes the window's action bar.
package android.support.v7.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.SparseArray;

public class AppCompatActivity extends Activity {
    private ActionBar supportActionBar;
    private final FragmentManager supportFragmentManager = new FragmentManager(this);
    private final SparseArray<Fragment> fragmentsAwaitingResult = new SparseArray<>();

    public void setSupportActionBar(android.support.v7.widget.Toolbar toolbar) {
        setActionBar(toolbar);
        supportActionBar = getActionBar() == null ? null : new ActionBar(getActionBar());
    }

    public ActionBar getSupportActionBar() {
        return supportActionBar;
    }

    public FragmentManager getSupportFragmentManager() {
        return supportFragmentManager;
    }

    /** Called by Fragment.startActivityForResult: the result goes back to that fragment. */
    public void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        // The request code is stored as given and maps straight to the fragment; the support
        // library packs a fragment index into the upper 16 bits and throws for codes above 0xffff.
        fragmentsAwaitingResult.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = fragmentsAwaitingResult.get(requestCode);
        if (fragment != null) {
            fragmentsAwaitingResult.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        supportFragmentManager.dispatchStart();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        supportFragmentManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        supportFragmentManager.dispatchPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        supportFragmentManager.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        supportFragmentManager.dispatchDestroy();
        super.onDestroy();
    }
}
