/*
 * Handles the HTTP result of the owning AdRequest. A 2xx status is logged with the request's ad
 * name, and one DispatchRunnable per pending item is posted to the main thread.
 * ResponseSuccessTask then runs on TaskExecutor. A 403 queues a reset task for each of the ad
 * manager's placements, and other codes are logged with their message; both paths then run
 * ResponseFailureTask. Transport failures skip the status check and go straight to
 * ResponseErrorTask.
 */
package ad.mediation;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public final class ResponseHandler implements ResponseListener {

    public final AdRequest owner;

    /**
     * Instantiates a new Handler.
     *
     * @param owner the owner
     */
    public ResponseHandler(final AdRequest owner) {
        this.owner = owner;
    }

    /** {@inheritDoc} */
    @Override
    public final void onSuccess(final HttpResponse response) {
        final ResponseStatus status = response.status;
        final int code = status.code;
        final String error = status.message;

        // Both ends are inclusive: 200 and 299 count as success, while 300 takes the failure path.
        if (code >= HttpURLConnection.HTTP_OK && code <= 299) {
            final String tag = StringFog.decrypt("", "");
            Logger2.log(
                tag,
                tag,
                StringFog.decrypt("", ""),
                owner.adName,
                true
            );

            for (PendingItem item : (ArrayList<PendingItem>) owner.pendingItems) {
                final EventDispatcher dispatcher = owner.adManager.dispatcher;
                MainThread.handler().post(new DispatchRunnable(dispatcher, item.data));
            }

            TaskExecutor.execute(new ResponseSuccessTask(this, response));
        } else {
            if (code == HttpURLConnection.HTTP_FORBIDDEN) {
                // Code that locks the same manager cannot change the placement list while this
                // loop runs. The reset tasks themselves run later on the executor.
                synchronized (owner.adManager) {
                    for (Placement2 placement : (ArrayList<Placement2>) owner.adManager.placements) {
                        TaskExecutor.execute(new PlacementResetTask(placement));
                    }
                }
            } else {
                Logger2.log(
                    StringFog.decrypt("", ""),
                    StringFog.decrypt(
                        "",
                        ""
                    ) + code + " " + error
                );
            }
            TaskExecutor.execute(new ResponseFailureTask(this, response, code, error));
        }

    }

    /** {@inheritDoc} */
    @Override
    public final void onFailure(final HttpResponse response, final String error) {
        TaskExecutor.execute(new ResponseErrorTask(this, response, error));
    }
}
