// Stand-in for the TheoremReach survey SDK (theoremreach.com.theoremreach; not served): the reward-center listener.
package theoremreach.com.theoremreach;

public interface TheoremReachSurveyListener {
    void onRewardCenterOpened();

    void onRewardCenterClosed();
}
