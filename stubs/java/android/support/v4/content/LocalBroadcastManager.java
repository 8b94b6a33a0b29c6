// Stand-in for the support library's LocalBroadcastManager: delivers intents, on the main thread,
// to the receivers registered in this process whose filter matches.
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocalBroadcastManager {
    private static LocalBroadcastManager instance;

    private final Context appContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<IntentFilter> filters = new ArrayList<>();

    private LocalBroadcastManager(Context appContext) {
        this.appContext = appContext;
    }

    /** One manager per application. */
    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // A different application context gets a new manager with no receivers; the support
        // library creates one manager per process and keeps it.
        if (instance == null || instance.appContext != appContext) {
            instance = new LocalBroadcastManager(appContext);
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(receiver);
        filters.add(filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        for (int i = receivers.size() - 1; i >= 0; i--) {
            if (receivers.get(i) == receiver) {
                receivers.remove(i);
                filters.remove(i);
            }
        }
    }

    /** Posts the intent to each matching receiver on the main looper; true if any matched. */
    public synchronized boolean sendBroadcast(final Intent intent) {
        List<BroadcastReceiver> matching = new ArrayList<>();
        for (int i = 0; i < receivers.size(); i++) {
            if (filters.get(i).match(appContext.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                matching.add(receivers.get(i));
            }
        }
        for (final BroadcastReceiver receiver : matching) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receiver.onReceive(appContext, intent);
                }
            });
        }
        return !matching.isEmpty();
    }
}
