// Stand-in for the TheoremReach survey SDK (theoremreach.com.theoremreach; not served): the reward listener.
package theoremreach.com.theoremreach;

public interface TheoremReachRewardListener {
    void onReward(int reward);
}
