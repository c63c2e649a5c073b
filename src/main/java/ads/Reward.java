/*
 * Holds one ad reward: the request info and request code are fixed at construction, while the
 * amount starts at zero until setRewardAmount or the public field assigns it.
 */
package ads;

public class Reward {
    public int rewardAmount;
    private AdRequestInfo rewardInfo;
    private int requestCode;

    public Reward(AdRequestInfo rewardInfo, int requestCode) {
        this.rewardInfo = rewardInfo;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public AdRequestInfo getRewardInfo() {
        return rewardInfo;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
