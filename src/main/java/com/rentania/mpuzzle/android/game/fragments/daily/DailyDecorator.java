/*
 * Adds horizontal padding only at the two ends of a grid that fills columns of mRows items. Each
 * adapter position is mapped to its column index: the first column gets left padding and the last
 * gets right padding. setSize must be given the item count whenever it changes.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DailyDecorator extends RecyclerView.ItemDecoration {

  private final int mPadding;
  private final int mRows;
  private int mSize;
  private int mPaddingParam;

  DailyDecorator(int size, int rows, int padding) {
    mRows = rows;
    mPadding = padding;
    setSize(size);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    int position = parent.getChildAdapterPosition(view);
    position = position / mRows;
    outRect.right = 0;
    outRect.left = 0;
    outRect.top = 0;
    outRect.bottom = 0;
    // With rows 3 and size 10, mSize is 3 and mPaddingParam is 0, so column 3 is last. With size
    // 9, mSize is 3 and mPaddingParam is 1, so column 2 is last.
    final boolean isLast = (position + mPaddingParam) == mSize;
    if (isLast) {
      outRect.right = mPadding;
    } else if (position == 0) {
      outRect.left = mPadding;
    }
  }

  public void setSize(int size) {
    mSize = size / mRows;
    mPaddingParam = size % mRows == 0 ? 1 : 0;
  }
}
