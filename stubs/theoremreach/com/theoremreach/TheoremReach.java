// Stand-in for the TheoremReach survey SDK (theoremreach.com.theoremreach; not served): no survey is available here; the reward center opens and closes at once.
package theoremreach.com.theoremreach;

import android.app.Activity;

public final class TheoremReach {
    private static final TheoremReach INSTANCE = new TheoremReach();

    private String placementId;
    private TheoremReachRewardListener rewardListener;
    private TheoremReachSurveyListener surveyListener;
    private TheoremReachSurveyAvailableListener surveyAvailableListener;

    private TheoremReach() {
    }

    public static TheoremReach getInstance() {
        return INSTANCE;
    }

    public static TheoremReach initWithApiKeyAndUserIdAndActivityContext(String apiKey, String userId,
                                                                        Activity activity) {
        return INSTANCE;
    }

    public boolean isSurveyAvailable() {
        return false;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setTheoremReachRewardListener(TheoremReachRewardListener listener) {
        rewardListener = listener;
    }

    public void setTheoremReachSurveyListener(TheoremReachSurveyListener listener) {
        surveyListener = listener;
    }

    public void setTheoremReachSurveyAvailableListener(TheoremReachSurveyAvailableListener listener) {
        surveyAvailableListener = listener;
    }

    public void showRewardCenter() {
        if (surveyListener != null) {
            surveyListener.onRewardCenterOpened();
            surveyListener.onRewardCenterClosed();
        }
    }

    public void onPause() {
    }

    public void onResume(Activity activity) {
    }
}
