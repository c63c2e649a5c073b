/*
 * Process-wide helper for in-app broadcasts through LocalBroadcastManager. A lazily created single
 * instance resolves the application context on every call, so callers need no context of their
 * own. The send methods build intents carrying a pack ID extra, plus progress for download
 * updates. Receivers registered here must be unregistered with the same object.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rentania.utils.AppContext;

public class LocalBroadcastHelper {
    private static LocalBroadcastHelper instance;

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized LocalBroadcastHelper getInstance() {
        if (instance == null) {
            instance = new LocalBroadcastHelper();
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        Context context = AppContext.getInstance().getAppContext();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public void sendBroadcastIntent(Intent intent){
        Context context = AppContext.getInstance().getAppContext();
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void sendBroadcastWithPack(String actionId, String packId){
        Intent intent = new Intent(actionId);
        intent.putExtra("com.zaldaren.mpuzzle.extra.ID", packId);
        sendBroadcastIntent(intent);
    }

    public void sendUpdateDownload(int progress, String packId){
        // Carries both progress and the pack ID, so a receiver can update only the matching pack.
        Intent intent = new Intent("com.zaldaren.mpuzzle.action.DOWNLOAD_UPDATE");
        intent.putExtra("com.zaldaren.mpuzzle.extra.PROGRESS", progress);
        intent.putExtra("com.zaldaren.mpuzzle.extra.ID", packId);
        sendBroadcastIntent(intent);
    }

    public void unregisterReceiver(BroadcastReceiver receiver){
        Context context = AppContext.getInstance().getAppContext();
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
