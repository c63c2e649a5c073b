/*
 * Holds how something was unlocked and by which user, with Gson mapping each field to a snake_case
 * JSON key.
 */
package app.model.unlock;

import com.google.gson.annotations.SerializedName;

public class UnlockInfo {
    @SerializedName("unlock_type")
    private int unlockType;

    @SerializedName("unlock_user_id")
    private String unlockUserId;

    @SerializedName("unlock_user_name")
    private String unlockUserName;

    public UnlockInfo(int unlockType) {
        this.unlockType = unlockType;
    }

    public int getUnlockType() {
        return unlockType;
    }

    public String getUnlockTypeString() {
        // Maps codes 1, 2 and 4 to labels, and any other code, 3 or 0 included, yields Unknown.
        switch (unlockType) {
            case 1:
                return "FriendHelp";
            case 2:
                return "Coins";
            case 4:
                return "VideoAds";
            default:
                return "Unknown";
        }
    }

    public String getUnlockUser() {
        // Returns the stored user id, not the name.
        return unlockUserId;
    }


    public void setUnlockUserId(String unlockUserId) {
        this.unlockUserId = unlockUserId;
    }

    public void setUnlockUserName(String unlockUserName) {
        this.unlockUserName = unlockUserName;
    }
}
