/*
 * Builds a shop banner carousel drawn with OpenGL ES 2: each Feature becomes a PagerPackageView,
 * which the renderer reaches through an IFeatureCaruselView wrapper for clicks, readiness and a
 * rendered bitmap. The renderer draws on the inflated GLSurfaceView and also receives its touches.
 * onInterceptTouchEvent records on each gesture whether vertical movement has outweighed
 * horizontal, and canInterapt reports that flag to whoever asks. loadBitmapFromView turns any view
 * into a bitmap, measuring unlaid views first and capping the width. The constructor also installs
 * a process-wide uncaught exception handler that pauses this surface when a GL thread fails.
 */
package com.zaldaren.mpuzzle.android.widget.shop.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.market.api.data.Feature;
import com.zaldaren.mpuzzle.android.market.api.data.Product;
import com.zaldaren.mpuzzle.android.opengl.feature.FeatureCarouselRenderer;
import com.zaldaren.mpuzzle.android.opengl.feature.MultisampleConfigChooser;
import com.zaldaren.mpuzzle.android.opengl.feature.interfaces.IFeatureCaruselView;
import com.zaldaren.mpuzzle.android.widget.fragments.IShopFragmentListener;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.IResetGridViewInterface;
import com.zaldaren.mpuzzle.android.widget.shop.interfaces.InteraptListener;
import com.zaldaren.utils.image.ImageManager;

import java.util.ArrayList;
import java.util.List;

public class CaruselLayout extends RelativeLayout  implements IResetGridViewInterface, InteraptListener{
	/**
	 * Width and height cap for loadBitmapFromView; a wider bitmap is scaled to exactly this size.
	 */
	private static int MAX_BITMAP_WIDTH = 1800;
	private static int MAX_BITMAP_HEIGHT = 720;
    /**
     * The list passed in, not a copy; getView and the click wrappers index into it.
     */
    List<Feature> mBanners = null;
    GLSurfaceView mSurfaceView = null;
    
	public CaruselLayout(final Activity context, final List<Feature> featured, ImageManager imageManager,final IShopFragmentListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.carusel, this, true);
		mBanners = featured;

    	mSurfaceView = (GLSurfaceView) findViewById(R.id.featured_carusel);
    	// The template item is inflated with no parent, so loadBitmapFromView measures it at
    	// 900x360 before drawing it for the renderer.
    	Bitmap bitmap = loadBitmapFromView(inflater.inflate(R.layout.feature_puzzle_package_item, null));
    	
		// GLSurfaceView requires the client version and config chooser to be set before
		// setRenderer, which starts the render thread.
		mSurfaceView.setEGLContextClientVersion(2);
		mSurfaceView.setEGLConfigChooser(new MultisampleConfigChooser());
		final FeatureCarouselRenderer renderer = new FeatureCarouselRenderer(context, bitmap);
		mSurfaceView.setRenderer(renderer);
		// The renderer doubles as the touch listener, so gestures on the surface drive the
		// carousel directly.
		mSurfaceView.setOnTouchListener(renderer);
		
		ArrayList<IFeatureCaruselView> list = new ArrayList<IFeatureCaruselView>();
		
		// One wrapper per banner; since i is below the list size, getView never hits its
		// zero-count branch here.
		for (int i = 0; i < mBanners.size(); i++) {
			final PagerPackageView pagerView = getView(i, imageManager,listener);
			list.add(new IFeatureCaruselView() {
				@Override
				public void onClickView(int position) {
					if(listener!=null)
						listener.onViewPressed(mBanners.get(position).getFeatureUrl());
				}
				
				@Override
				public Bitmap getBitmap() {
					// Draws the view afresh on every call, so each call allocates a new bitmap.
					return loadBitmapFromView(pagerView);
				}

				@Override
				public boolean isBitmapReady() {
					return pagerView.isImageReady();
				}
			});
		}
		
		renderer.setListPuzles(list);
		
        // The handler in place before this one is kept so that failures on threads other than GL
        // threads still reach it.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Errors on the GL render thread pause the surface instead of crashing the app
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
  
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                // Only threads whose names start with "GLThread" are handled here; the throwable
                // is logged and the surface paused.
                if (thread.getName().startsWith("GLThread")) {
                	Logger.e("UncaughtException", throwable);
                	mSurfaceView.onPause();
                } else {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, throwable);
                }
            }
        });
        
	}
	
	/**
	 * Wraps position modulo the list size, builds the matching PagerPackageView and returns null
	 * when the list is empty.
	 */
	public PagerPackageView getView(int position, ImageManager imageManager,IShopFragmentListener listener) { 
        int count = mBanners.size();
        PagerPackageView item = null;
        if(count != 0) {
        	// For example, position 5 with 3 banners selects index 2.
        	position = position % count;
        	Feature banner = mBanners.get(position);
        	item = new PagerPackageView(getContext(), banner, imageManager,listener); 
        	
    		// Products go through setProduct; other features are set up as plain banners.
    		if (banner instanceof Product) {
    			item.setProduct((Product)banner, imageManager,listener);
    		} else {
				item.setBanner(banner, imageManager,listener);
    		}
        }else
        	Log.e("Logical error", "Zero count but getView");
        
        return item;
    }

	@Override
	public void recycleList() {
	}

	@Override
	public void resetList() {
	}
	
	 // Intercepts gestures whose accumulated vertical movement exceeds the horizontal one
	 @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Coordinates are truncated to whole pixels before differences are taken.
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        boolean intercept = false;

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            mMotionX = x;
            mMotionY = y;
            mMotionXScrollTotal = 0;
            mMotionYScrollTotal = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            int xDiff = Math.abs(x - mMotionX);
            int yDiff = Math.abs(y - mMotionY);
        	
            // Totals add absolute steps per move: moves of (3,5) then (4,1) give x 7 and y 6, so
            // the gesture is intercepted.
            mMotionXScrollTotal += xDiff;
            mMotionYScrollTotal += yDiff;
            mMotionX = x;
            mMotionY = y;
            if (mMotionYScrollTotal > mMotionXScrollTotal) {
            	mCanIntercept = true;
            } else {
            	mCanIntercept = false;
            }
            
            if (mCanIntercept) {
                intercept = true;
            }
            
            break;
        // Lifting the finger clears the flag, so canInterapt returns false between gestures.
        case MotionEvent.ACTION_UP:
        	mCanIntercept = false;
            break;
        }
        return intercept;
    }

	 @Override
	 public boolean onTouchEvent(MotionEvent ev) {
		return true;
	}
    /**
     * Last pointer position and the summed per-move distances since ACTION_DOWN; only
     * onInterceptTouchEvent changes them.
     */
    int mMotionX;
    int mMotionY;
    int mMotionXScrollTotal;
    int mMotionYScrollTotal;
    boolean mCanIntercept = false; 
    @Override
    public boolean canInterapt() {
    	return mCanIntercept;
    }
    
    /**
     * Renders the view into an ARGB_8888 bitmap at its measured size, scaling it to 1800x720 when
     * wider than 1800 pixels.
     */
    public static Bitmap loadBitmapFromView(View view) {

		// A view that was never measured gets 900x360 layout params, is measured unconstrained and
		// is laid out at its own size.
		if(view.getMeasuredHeight() <= 0) {
			view.setLayoutParams(new ViewGroup.LayoutParams(900, 360));
		    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	    }
		
	    Bitmap b = Bitmap.createBitmap( view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(b);
	    // Re-applies the view's current bounds so children are positioned before drawing.
	    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	    view.draw(c);
	    
		// Only width is checked and the target size is fixed, so the aspect ratio can change:
		// 2400x960 becomes 1800x720, and the full-size bitmap is recycled.
		if (b.getWidth() > MAX_BITMAP_WIDTH) {
			Bitmap bitmap = Bitmap.createScaledBitmap(b, MAX_BITMAP_WIDTH , MAX_BITMAP_HEIGHT, false);
			b.recycle();
			return bitmap;
		}
		return b;
	}
}
