/*
 * A horizontal list that snaps a child to the centre when a fling ends and, for a
 * FeatureCaruselAdapter with start fill enabled, re-centres its last visible child every five
 * seconds. Touch down and move create a list of Step records, trackMotionScroll fills it with
 * incremental scroll deltas, and flingEnded sums the newest deltas to pick which visible child to
 * centre before discarding the list. Any touch or scroll cancels the pending auto-centre, and
 * lifting the finger or ending a fling starts it again.
 */
package com.rentania.mpuzzle.android.widget.shop.components.listView.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.widget.shop.adapters.FeatureCaruselAdapter;

import java.util.ArrayList;

public class CaruselListView extends HListView {

    /**
     * Newest step first; null until a touch down or move creates it and again after flingEnded, so
     * scrolls outside a gesture are not recorded.
     */
    ArrayList<Step> mSteps = null;
    /**
     * The auto-centre runnable currently allowed to run; clearing it makes an instance already
     * posted stop at its next run.
     */
    private CentreRunnable mCentreRunnable = null;

    public CaruselListView(Context context) {
        this(context , null);
    }

    public CaruselListView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hlv_listViewStyle);
    }

    public CaruselListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void flingEnded() {

        // With no recorded steps or a movement of 15 or less, the second visible child is centred.
        int vIndex = 1;

        if ( mSteps != null) {
            if (mSteps.size() > 0) {
                Step aStep = mSteps.get(0);
                int diff = aStep.getOffset();

                // Example: a newest step holding 2 deltas totalling -10 plus an older step of -12
                // gives -22; that exceeds 15 and is negative, so with three or more children the
                // child at index 2 is centred.
                if (aStep.getCount() < 3 && mSteps.size() > 1) {
                    Step bStep = mSteps.get(1);
                    diff += bStep.getOffset();
                }

                if (Math.abs(diff) > 15) {

                    if (diff > 0) {
                        vIndex = 0;
                    } else {
                        if (getChildCount() > 2) {
                            vIndex = 2;
                        } else {
                            vIndex = 1;
                        }
                    }
                }
            }

            mSteps.clear();
            mSteps = null;
        }

        View view = getChildAt(vIndex);

        if (view != null) {
            int left = getChildAt(vIndex).getLeft();
            int wggg = getChildAt(vIndex).getRight() - left;
            int weight = getWidth();

            // Example: a width of 1080 gives a centre of 540. A child with left 400 and
            // width 300 gives deltaX 540 - 400 - 150 = -10, so the view scrolls by 10.
            int deltaX = weight / 2 - left - wggg / 2;

            if (deltaX != 0) {
                smoothScrollBy(-deltaX, 1000);
            }

            startCenterRunnable();
        }
    }

    @Override
    boolean trackMotionScroll(int deltaX, int incrementalDeltaX) {
        stopCenterRunnable();

        if (mSteps != null) {
            if (mSteps.size() > 0) {
                // The list is trimmed to four before a possible insert, so at most five steps are
                // kept.
                if (mSteps.size() > 4) {
                    mSteps.remove(mSteps.size() - 1);
                }

                Step aStep = mSteps.get(0);
                // Each step gathers up to four deltas; the fourth one fills it and the next delta
                // opens a new step at the front.
                if (aStep.getCount() > 3) {
                    Step nStep = new Step();
                    nStep.addOffset(incrementalDeltaX);

                    mSteps.add(0, nStep);
                } else {
                    aStep.addOffset(incrementalDeltaX);
                }

            } else {
                Step step = new Step();
                step.addOffset(incrementalDeltaX);

                mSteps.add(step);
            }
        }

        return super.trackMotionScroll(deltaX, incrementalDeltaX);
    }

    public void startCenterRunnable() {
        if (getAdapter() instanceof FeatureCaruselAdapter) {
            FeatureCaruselAdapter aAdapter = (FeatureCaruselAdapter)getAdapter();
            // Only one runnable is created while the field is set; after stopCenterRunnable clears
            // it, a new one can start.
            if (aAdapter.getStartFill() && mCentreRunnable == null) {
                mCentreRunnable = new CentreRunnable();
                postDelayed(mCentreRunnable, 5000);
            }
        }
    }

    public void stopCenterRunnable() {
		mCentreRunnable = null;
    }

    public void shutCenterRunnable() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                stopCenterRunnable();
                if (mSteps == null)
                    mSteps = new ArrayList<CaruselListView.Step>();
                break;
            case MotionEvent.ACTION_MOVE:
                stopCenterRunnable();
                if (mSteps == null)
                    mSteps = new ArrayList<CaruselListView.Step>();
                break;
            case MotionEvent.ACTION_UP:
                startCenterRunnable();
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }

    private class CentreRunnable implements Runnable {
        @Override
        public void run() {
            // The identity check makes any earlier instance still in the message queue exit
            // without reposting once it has been replaced or cleared.
            if (mCentreRunnable != null && equals(mCentreRunnable)) {
                View view = getChildAt(getChildCount() - 1);

                if (view != null) {
                    int left = view.getLeft();
                    int wggg = view.getRight() - left;
                    int weight = getWidth();

                    int deltaX = weight / 2 - left - wggg / 2;

                    if (deltaX != 0) {
                        smoothScrollBy(-deltaX, 1000);
                    }

                    // The field is still set here, so this call creates nothing; the repost below
                    // keeps the five-second cycle going.
                    startCenterRunnable();
                }
                postDelayed(this, 5000);
            }
        }
    }

    private class Step {
        private Integer mCount = 0;
        private Integer mOffset = 0;

        public void addOffset(int offset) {
            mOffset += offset;
            mCount++;
        }

        public int getCount() {
            return mCount;
        }

        public int getOffset() {
            return mOffset;
        }
    }

}
