package app.statistics;

import java.util.List;
import java.util.Map;

import app.api.dto.CollectEventSyncResponse;
import com.rentania.mpuzzle.android.collectevent.core.PointsOperation;
import io.reactivex.Single;

/**
 * The collect event's server calls, all through syncState: starting an event names it and asks for
 * no stats back; reading the statistics names no event and asks for them.
 */
public interface EventStatsApi {

    Single<CollectEventSyncResponse> syncState(boolean returnStats,
                                               Map<Integer, Map<String, Integer>> data,
                                               List<PointsOperation> points,
                                               Integer boosts,
                                               List<String> products,
                                               String eventName);

    default Single<CollectEventSyncResponse> startEvent(String event) {
        return syncState(false, null, null, null, null, event);
    }

    default Single<CollectEventSyncResponse> getStatistics() {
        return syncState(true, null, null, null, null, null);
    }
}
