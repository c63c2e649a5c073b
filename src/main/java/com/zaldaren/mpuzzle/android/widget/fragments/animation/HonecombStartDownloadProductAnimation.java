/*
 * Flies the grid items into the envelope with property animators before the mail is shown. start()
 * measures the envelope and the image1 item on screen to get deltaX and deltaY. It builds one
 * horizontal animator per row of the container and one vertical animator per item, then plays all
 * the horizontal ones together. When they end the vertical set plays, and when that ends every
 * item is made invisible and the base class's showMail() takes over.
 */
package com.zaldaren.mpuzzle.android.widget.fragments.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(value = android.os.Build.VERSION_CODES.HONEYCOMB)
public class HonecombStartDownloadProductAnimation extends AbsStartDownloadProductAnimation 
{
	public HonecombStartDownloadProductAnimation(View view, ViewGroup controller)
	{
		super(view, controller);
	}
	
	public void start()
	{
		View envelope = getView().findViewById(R.id.envelope);
		
		Rect envelopeRect = new Rect();
		Rect envelopeMargins = new Rect();
		
		envelope.getGlobalVisibleRect(envelopeRect);
		
		ViewUtils.getMargins(envelope, envelopeMargins);
		
		//width of envelope
		int envelope_width =  Math.abs(envelopeRect.width());
		
		//height of envelope
		int envelope_height =  Math.abs(envelopeRect.height());
		
		//container of items
		View controller = getController();
		
		Rect controllerRect = new Rect();
		Rect controllerMargins = new Rect();
		
		controller.getGlobalVisibleRect(controllerRect);
		
		ViewUtils.getMargins(controller, controllerMargins);
		
		//width of controller
		int controller_width =  Math.abs(controllerRect.width());
		
		//height of controller
		int controller_height =  Math.abs(controllerRect.height());
				
		//need enough child views to be, to get animation work
		View child = controller.findViewById(R.id.image1);
		
		// Without an image1 item there is no reference point, so the method returns before any
		// animator exists and showMail() is never reached.
		if(child == null)
			return;
		
		Rect childRect = new Rect();
		Rect childMargins = new Rect();
		
		child.getGlobalVisibleRect(childRect);
		
		ViewUtils.getMargins(child, childMargins);
		
		//width of child ( grid view item )
		int child_width =  Math.abs(childRect.width());
		
		//height of child ( grid view item )
		int child_height =  Math.abs(childRect.height());
		
		//height of envelope
		int collect_height =  Math.abs(envelope_height);
		
		//width of collect (envelope) region
		int collect_width = envelope_width;
		
		int[] envLoc = new int[2];
		int[] childLoc = new int[2];
		
		envelope.getLocationOnScreen(envLoc);
		
		child.getLocationOnScreen(childLoc);
		
		// Screen offset from the item to the envelope; an envelope at x 600 and image1 at x 40
		// give a deltaX of 560.
		int deltaX = envLoc[0] - childLoc[0];
		
		int deltaY = envLoc[1] - childLoc[1];
		
		//number of controller children
		int controllerChildRequiredCount = getController().getChildCount();
		
		//unordered controller children
		List<View> controllerChilds = new ArrayList<View>();
		
		// Copies the container's direct children, the rows, in index order; each is cast to
		// ViewGroup below, so a child that is not a group throws a ClassCastException.
		for(int i = 0; i < controllerChildRequiredCount; ++i)
		{
			controllerChilds.add(getController().getChildAt(i));
		}
		
		List<Animator> xAnimators = new ArrayList<Animator>();
		
		final List<View> orderedControllerChilds = new ArrayList<View>();
		  
		for(int i = 0; i < controllerChilds.size(); ++i)
		{
			final ViewGroup child_controller = (ViewGroup) controllerChilds.get(i);
					
			// Mirrored index: the row at i uses the left edge of the row at size-1-i, so with
			// three rows row 0 uses row 2's left.
			int tempIndex = controllerChilds.size() - 1 - i;
			
			View lastChild = (View) controllerChilds.get(tempIndex);
			
			int lastChild_left = lastChild.getLeft();
			
			// With a deltaX of 560 and a left of 20, the row is translated from 0 to 540 px over
			// X_ANIMATION_DURATION.
			int animatedDeltaXOffset = deltaX - lastChild_left;
			  
			ValueAnimator mDeltaAnimatorX = ValueAnimator.ofInt(0, animatedDeltaXOffset);  
			
		    mDeltaAnimatorX.setDuration(X_ANIMATION_DURATION);
		    
		    mDeltaAnimatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
		    {
		    	public void onAnimationUpdate(ValueAnimator animation) 
		        {
		            Integer value = (Integer) animation.getAnimatedValue();
		            child_controller.setTranslationX(value);
		        }
		    });
		    
		    int animation_child_count = child_controller.getChildCount();
		     
		    // Flattens every row's items into one list in row order; the items, not the rows, get
		    // the vertical animators and are hidden at the end.
		    for(int j = 0; j < animation_child_count; ++j)
		    {
		    	orderedControllerChilds.add(child_controller.getChildAt(j));
		    }
		    
		    xAnimators.add(mDeltaAnimatorX);
			
		}
		  
		final List<Animator> yAnimators = new ArrayList<Animator>();
		
		for(int i = 0; i < orderedControllerChilds.size(); ++i)
		{
			   
		    // Each item is cast to ViewGroup as well.
		    final ViewGroup child_controller = (ViewGroup) orderedControllerChilds.get(i);
		    
		    
		    int view_top = child_controller.getTop() + ((View) child_controller.getParent()).getTop();
		    
		    // getTop() is relative to the item's row, so the row's own top is added. With deltaY 780 and a top of 0, the item
		    // moves from 0 to 780.
		    int animatedDeltaYOffset = deltaY - view_top;
		    
		    ValueAnimator mDeltaAnimatorY = ValueAnimator.ofInt(0, animatedDeltaYOffset);  
			
		    mDeltaAnimatorY.setDuration(Y_ANIMATION_DURATION);
		    
		    mDeltaAnimatorY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() 
		    {
		    	public void onAnimationUpdate(ValueAnimator animation) 
		        {
		            Integer value = (Integer) animation.getAnimatedValue();
		            child_controller.setTranslationY(value);
		        }
		    });
		    
		    yAnimators.add(mDeltaAnimatorY);
		}
		
		// Only the horizontal animators go in this set; the vertical ones start from its end
		// callback, giving two phases of 1000 ms and then 500 ms.
		final AnimatorSet animatorSet = new AnimatorSet();
		
		animatorSet.playTogether(xAnimators);
		
		animatorSet.start();
		
		animatorSet.addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationStart(Animator animator)
			{
			}
			
			@Override
			public void onAnimationRepeat(Animator animator)
			{
			}
			
			@Override
			public void onAnimationEnd(Animator animator)
			{
				AnimatorSet ySet  = new AnimatorSet();
				
				ySet.playTogether(yAnimators);
				
				ySet.addListener(new Animator.AnimatorListener()
				{
					@Override
					public void onAnimationStart(Animator animator)
					{	
					}
					
					@Override
					public void onAnimationRepeat(Animator animator)
					{
						
					}
					
					@Override
					public void onAnimationEnd(Animator animator)
					{
						// The items stay translated but are hidden, so the grid looks empty before
						// showMail() shows the envelope and stamp.
						for(int i = 0; i < orderedControllerChilds.size(); ++i)
						{
							ViewGroup child_controller = (ViewGroup) orderedControllerChilds.get(i);
							
							child_controller.setVisibility(View.INVISIBLE);
						}
						
						showMail();
					}
					
					@Override
					public void onAnimationCancel(Animator animator)
					{
						
					}
						
				});
				
				ySet.start();
			}
				
				@Override
				public void onAnimationCancel(Animator animator)
				{
						
				}
		});
	}
}
