// Stand-in for the Presage SDK (io.presage, Ogury's older SDK; not served): a reward item.
package io.presage.common.network.models;

public class RewardItem {
}
