/*
 * Task that resets an ad state by emptying its pending and failed collections and dropping the
 * active ad.
 */
package ad.mediation;

public final class ClearStateTask extends BaseTask {

    public final AdState state;

    public ClearStateTask(AdState state) {
        this.state = state;
    }

    @Override
    public final void execute() {
        state.pendingAds.clear();
        state.failedAds.clear();
        state.activeAd = null;
    }
}
