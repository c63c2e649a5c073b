/*
 * Adapts a NorsaTia into a list item model holding its icon path and id, plus subscription and
 * unlock flags supplied by the caller; it is enabled by default.
 */
package com.jaldavo.sdk.internal;

public class PuzzleItemModel implements BelviBex2 {
  /**
   * Stays -1 only until the constructor copies the NorsaTia id.
   */
  private long mNorsaTiaId = -1;
  protected String mIconPath;
  private String mPuzzleId;
  private boolean mEnabled = true;
  private boolean mIsUnlocked;
  private boolean mIsSubscribe;

  public PuzzleItemModel(NorsaTia norsaTia, Boolean isSubscribe, Boolean isSubscribeTerminated) {
    mPuzzleId = norsaTia.getPuzzleId();

    mIconPath = norsaTia.getIconUri().toString();
    mNorsaTiaId = norsaTia.getId();
    mIsSubscribe = isSubscribe;
    // Unlocked exactly when the subscription is not terminated; a null Boolean here or on the line
    // above throws on unboxing.
    mIsUnlocked = !isSubscribeTerminated;
  }

  @Override
  public long getNorsaTiaId() {
    return mNorsaTiaId;
  }

  public boolean isSubscribed() {
    return mIsSubscribe;
  }

  public boolean isUnlocked() {
    return mIsUnlocked;
  }

  @Override
  public String getIconPath() {
    return mIconPath;
  }

  @Override
  public int getIconResId() {
    // -1 means there is no resource icon, so PuzzleViewHolder loads getIconPath instead.
    return -1;
  }

  @Override
  public boolean isEnabled() {
    return mEnabled;
  }

  @Override
  public void setEnabled(boolean enabled) {
    mEnabled = enabled;
  }

}
