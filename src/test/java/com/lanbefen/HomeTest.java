/*
 * Exercises the home screen after logging in through Server.home with several roles. It checks
 * that every tile on a role's pages starts an activity, every options menu entry opens a screen
 * with content, a distributor can add a member and send it balance, and a push message updates the
 * toolbar. The helpers click tabs, type into views and call idle to run work queued on the main
 * looper before asserting. message searches shown dialogs from newest to oldest for a message
 * dialog. shown walks the view tree and collects the visible views of one type.
 */
package com.lanbefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lanbefen.firebase.MyFirebaseMessagingService;
import com.lanbefen.login.LoginActivity;
import com.lanbefen.model2.UserDetails;

import in.co.galnolio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/** The home screen: tile pages by role, the pages it hosts, its menu and the balance push. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Replaced on each login, so inside the roles loop it points at the home screen of the latest
     * role.
     */
    private MainActivity home;

    @Before
    public void setUp() {
        Server.start();
    }

    private void login(String user, String password) throws InterruptedException {
        // Server.home supplies the home activity reached with these credentials.
        home = Server.home(user, password);
    }

    private static void idle() {
        // Runs every task queued on the main thread, so posted UI updates have landed when the
        // next line looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the tab of the tab bar at the position, as a user taps it. */
    private void tab(int tabsId, int position) {
        ((ViewGroup) home.findViewById(tabsId)).getChildAt(position).performClick();
        // Idling after the tap lets the page switch finish before the caller looks up the new
        // page's views.
        idle();
    }

    private void type(int id, String text) {
        ((TextView) home.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** Reads the newest message dialog, closes it with its button and returns its text. */
    private static String message() throws InterruptedException {
        // A one-element array lets the lambda hand back the dialog it found, since a captured
        // local must be effectively final.
        Dialog[] found = new Dialog[1];
        Server.waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Walks from the newest dialog back and takes the first one still showing with a
            // text_dialog, so a newer dialog of another kind does not hide it.
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && d.findViewById(R.id.text_dialog) != null) {
                    found[0] = d;
                    return true;
                }
            }
            return false;
        });
        String text = ((TextView) found[0].findViewById(R.id.text_dialog)).getText().toString();
        found[0].findViewById(R.id.btn_dialog).performClick();
        // Idle after the click so whatever the button posts, such as a list reload or the next
        // dialog, runs first.
        idle();
        return text;
    }

    /** The views below the root that are shown and are of the type. */
    private static <T extends View> List<T> shown(View root, Class<T> type, List<T> found) {
        // A hidden view ends the walk for its whole subtree, so the children of a GONE or
        // INVISIBLE parent are never collected even if they are marked visible.
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so leaves need no
        // separate case.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown(((ViewGroup) root).getChildAt(i), type, found);
        }
        // Returns the list that was passed in, filled in depth-first order, parent before
        // children.
        return found;
    }

    @Test
    public void everyTileOfEachRolesPagesStartsItsScreen() throws Exception {
        // Each row holds user name, password and the number of tab pages to check: 2 for the
        // retailer, 1 for the others.
        String[][] roles = {{"retailer", "retail123", "2"}, {"distributor", "dist123", "1"}, {"superdist", "super123", "1"}};
        for (String[] role : roles) {
            login(role[0], role[1]);
            // Page indexes double as positions in the homeTabs bar.
            for (int page = 0; page < Integer.parseInt(role[2]); page++) {
                tab(R.id.homeTabs, page);
                List<TextView> tiles = shown(home.findViewById(R.id.homePager), TextView.class, new ArrayList<>());
                // Every visible TextView in the pager is treated as a tile; needing more than five
                // guards against a page that has not rendered its tiles.
                assertTrue(tiles.size() > 5);
                for (TextView tile : tiles) {
                    tile.performClick();
                    // getNextStartedActivity removes the intent it returns, so each tile is
                    // checked only against what its own click started.
                    Intent started = shadowOf(home).getNextStartedActivity();
                    assertTrue(role[0] + ": " + tile.getText() + " starts nothing", started != null);
                }
            }
        }
        // After the loop home is the super distributor's, and the view the assertion names must be
        // absent there.
        assertNull(home.findViewById(R.id.layoutDayReport)); // the retailer's Services page is not the super distributor's
    }

    @Test
    public void menuEntriesOpenTheirScreens() throws Exception {
        login("distributor", "dist123");
        // The menu is filled by the activity's own onCreateOptionsMenu, then each item is selected
        // in order on the same home screen.
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            // Each entry must be handled, and the intent it started is consumed and used to build
            // that screen.
            assertTrue(home.onOptionsItemSelected(item));
            Intent started = shadowOf(home).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            Activity opened = Robolectric.buildActivity(screen, started).setup().get();
            idle();
            // content: a form, a list or a button below the toolbar (Help shows only its header and balances)
            View content = opened.findViewById(android.R.id.content);
            // Sums the visible edit fields, buttons, adapter views and recycler views in the
            // content; LoginActivity and HelpActivity are exempt from needing any.
            int controls = shown(content, EditText.class, new ArrayList<>()).size()
                    + shown(content, Button.class, new ArrayList<>()).size()
                    + shown(content, AdapterView.class, new ArrayList<>()).size()
                    + shown(content, RecyclerView.class, new ArrayList<>()).size();
            assertTrue(item.getTitle() + " opened an empty " + screen.getSimpleName(),
                    opened instanceof LoginActivity || opened instanceof HelpActivity || controls > 0);
        }
        // After going through all entries, one of them must have closed the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void addedMemberCanReceiveATransferThatRefreshesTheToolbar() throws Exception {
        login("distributor", "dist123");
        // Tab 4 of the home bar and then tab 1 of its inner bar lead to the add member form.
        tab(R.id.homeTabs, 4);
        tab(R.id.tabs_recharge, 1);
        // Submitting the empty form must stop at the mobile number error.
        home.findViewById(R.id.btnAddMember).performClick();
        assertEquals("Please enter valid mobile number", ((EditText) home.findViewById(R.id.editMobile)).getError().toString());

        type(R.id.editName, "newshop");
        type(R.id.editMobile, "9800000200");
        type(R.id.editEmail, "newshop@example.com");
        type(R.id.editPassword, "shop123");
        ((Spinner) home.findViewById(R.id.spinnerUserType)).setSelection(0);
        home.findViewById(R.id.btnAddMember).performClick();
        // Only the start of the message is checked.
        assertTrue(message().startsWith("Member newshop added"));

        // Back to the transfer tab; type 1 in spType sets which members the autocomplete offers.
        tab(R.id.tabs_recharge, 0);
        ((Spinner) home.findViewById(R.id.spType)).setSelection(1);
        AutoCompleteTextView member = home.findViewById(R.id.editMemberId);
        // Waits until the member adapter holds three entries, the new member among them, before
        // searching it.
        Server.waitFor(() -> member.getAdapter() != null && member.getAdapter().getCount() == 3);
        // A throwaway ListView gives typed access to the adapter's items and a real AdapterView to
        // pass to the click listener, with a null view and the position used as id.
        ListView list = new ListView(home);
        list.setAdapter(member.getAdapter());
        for (int i = 0; i < list.getCount(); i++) {
            if (((UserDetails) list.getItemAtPosition(i)).getUserName().equals("newshop")) {
                // Calling the autocomplete's listener directly stands in for the user choosing the
                // suggestion.
                member.getOnItemClickListener().onItemClick(list, null, i, i);
            }
        }
        type(R.id.editAmount, "100");
        type(R.id.editConfirmAmount, "100");
        type(R.id.editBalanceTxRemark, "Opening stock");
        home.findViewById(R.id.btnTransfer).performClick();
        // The first message is the confirmation; its btn_dialog is the Yes button.
        message(); // the confirmation; its button is Yes
        // The toolbar refresh is awaited before the success message is read; 19900.00 is the
        // distributor's recharge balance after sending 100.
        Server.waitFor(() -> text(R.id.txtToolbarBalance).startsWith("\u20B9 19900.00 :  RCH"));
        assertEquals("Rs. 100.00 transferred to newshop successfully", message());
    }

    @Test
    public void balancePushUpdatesTheToolbar() throws Exception {
        login("retailer", "retail123");
        // Robolectric creates the service, and onMessageReceived is called directly with a data
        // map instead of a delivered push.
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("server", Map.of("balance", "4321.5", "dmrBalance", "1234",
                "outstandingAmount", "0"), null));
        idle();
        // 4321.5 is shown as 4321.50 and 1234 as 1234.00, both with two decimals.
        assertEquals("\u20B9 4321.50 :  RCH\n\u20B9 1234.00 : DMT", text(R.id.txtToolbarBalance));
    }
}
