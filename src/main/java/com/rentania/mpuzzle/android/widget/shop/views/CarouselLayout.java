/*
 * A horizontal shop carousel of features that inflates the carousel layout into itself and wires
 * its list to a FeatureCaruselAdapter built from the features, image manager, shop listener and a
 * blurred-image map shared with the adapter. setFeatureList swaps in new data and, on a later
 * UI-thread pass, jumps the list to the middle of its position range, nudges it one item and fades
 * it in. onInterceptTouchEvent compares the horizontal and vertical distance moved since
 * ACTION_DOWN. It lets the parent take mostly vertical drags and keeps mostly horizontal ones for
 * the list.
 */
package com.rentania.mpuzzle.android.widget.shop.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.entities.Feature;
import com.rentania.mpuzzle.android.game.fragments.IShopFragmentListener;
import com.rentania.mpuzzle.android.widget.shop.adapters.FeatureCaruselAdapter;
import com.rentania.mpuzzle.android.widget.shop.components.listView.widget.CaruselListView;
import com.rentania.mpuzzle.android.widget.shop.components.listView.widget.HListView;
import com.rentania.utils.image.ImageManager;

import java.util.HashMap;
import java.util.List;

public class CarouselLayout extends RelativeLayout {
    private Activity mActivity;
    private List<Feature> mFeatureList;
    private ImageManager mImageManager;
    private IShopFragmentListener mShopListener;

    private static int MAX_BITMAP_WIDTH = 1800;
    private static int MAX_BITMAP_HEIGHT = 720;

    /**
     * Last touch coordinates seen by onInterceptTouchEvent. The totals below sum the absolute
     * per-move distances since the most recent ACTION_DOWN, which resets them to zero.
     */
    int mMotionX;
    int mMotionXScrollTotal;
    int mMotionY;
    int mMotionYScrollTotal;

    boolean mCanIntercept = false;

    FeatureCaruselAdapter mAdapter = null;
    HListView mListView = null;
    HashMap<String, Drawable> mBluredImages = null;

    /**
     * Конструктор, используется при инициализации.
     *
     * @param activity
     */
    public CarouselLayout(Activity activity, List<Feature> featureList, ImageManager imageManager, IShopFragmentListener shopListener, HashMap<String, Drawable> bluredImages) {
        super(activity);

        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.carusel, this, true);

        mActivity = activity;
        mFeatureList = featureList;
        mImageManager = imageManager;
        mShopListener = shopListener;
        mBluredImages = bluredImages;
        // The view with id list_carusel must be a CaruselListView, or this cast throws
        // ClassCastException.
        mListView = (CaruselListView) findViewById(R.id.list_carusel);

        mAdapter = new FeatureCaruselAdapter(mFeatureList, mImageManager, mShopListener, mBluredImages);
        mListView.setAdapter(mAdapter);
        mListView.setVisibility(View.INVISIBLE);

    }

    public void setFeatureList(List<Feature> featureList) {
        mFeatureList = featureList;
        mAdapter.setFeatureList(mFeatureList);

        // Posted to the list's queue, so the selection, scroll and animation run on the UI thread
        // after the adapter has taken the new list.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.setStartFill();
                // Selects position 1073741823 (Integer.MAX_VALUE / 2), then smooth-scrolls to
                // 1073741824. The carousel therefore opens far from both ends with a one-item
                // glide, which assumes the adapter reports a count larger than that position.
                mListView.setSelection(Integer.MAX_VALUE / 2);
                mListView.smoothScrollToPosition((Integer.MAX_VALUE / 2) + 1);

                // Fades from fully transparent to opaque over 2000 ms. setFillAfter keeps the
                // final alpha once the animation ends.
                AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(2000);
                anim.setFillAfter(true);
                mListView.startAnimation(anim);
            }
        });
    }

    public void stopOpenGL() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Consumes every touch that reaches this layout itself, so none falls through to the
        // parent's onTouchEvent.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Returning true from this method takes the gesture away from the child list. Only the
        // vertical-move branch sets it.
        boolean isStop = false;
        ViewParent parent = this.getParent();
        final int action = ev.getAction();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mMotionX = x;
                mMotionY = y;
                mMotionXScrollTotal = 0;
                mMotionYScrollTotal = 0;
                break;
            // On release the parent is allowed to intercept again, so the next gesture starts with
            // default handling.
            case MotionEvent.ACTION_UP:
                isStop = false;
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(isStop);
                }
                mCanIntercept = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a move from (100,50) to (110,53) adds 10 to the X total and 3 to the Y
                // total. Horizontal still dominates, so the parent is told not to intercept and
                // the list keeps the drag.
                final int diffX = Math.abs(x - mMotionX);
                final int diffY = Math.abs(y - mMotionY);
                mMotionXScrollTotal += diffX;
                mMotionYScrollTotal += diffY;
                mMotionX = x;
                mMotionY = y;
                // The comparison uses accumulated totals, not the last step alone; equal totals go
                // to the horizontal branch. When vertical wins, the parent may intercept and this
                // layout also returns true, so the list stops getting the moves.
                if (mMotionYScrollTotal > mMotionXScrollTotal) {
                    mCanIntercept = true;
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    isStop = true;
                } else {
                    mCanIntercept = false;
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isStop = false;
                }
                break;
        }
        return isStop;
    }
}
