// Stand-in for the BidMachine rendering library (part of io.bidmachine:ads), which no registry serves: the factory of activity intents.
package io.bidmachine.rendering.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class IntentFactory {
    private IntentFactory() {
    }

    public static Intent createIntent(Context context, Class<? extends Activity> activityClass) {
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
