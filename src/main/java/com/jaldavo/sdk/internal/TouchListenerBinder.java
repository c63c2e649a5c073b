/*
 * Task that wraps each view's existing touch listener in a TouchTarget that also feeds a
 * VideoTouchHandler, then keeps one layout listener registered on the root. Direct non-group
 * children share this task's handler. Each child ViewGroup is handled by a new task posted to the
 * main looper, with its own new VideoTouchHandler, so the rest of the tree is bound over later
 * main-thread turns.
 */
package com.jaldavo.sdk.internal;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public final class TouchListenerBinder extends SafeRunnable3 {
   public final RewardManager touchHelper;
   public final ViewGroup root;
   public final VideoTouchHandler touchListener;
   public final ViewLayoutListener layoutListener;
   
   public TouchListenerBinder(RewardManager touchHelper, ViewGroup root, VideoTouchHandler touchListener, ViewLayoutListener layoutListener) {
      this.touchHelper = touchHelper;
      this.root = root;
      this.touchListener = touchListener;
      this.layoutListener = layoutListener;
   }
   
   @Override
   public final void execute() {
      View rootView = this.root;
      VideoTouchHandler rootTouchListener = this.touchListener;
      View.OnTouchListener currentListener = TaskQueue.getOnTouchListener(rootView);
      // Views that already have a TouchTarget are skipped, so running the task again does not wrap
      // a listener twice.
      if (!(currentListener instanceof TouchTarget)) {
         rootView.setOnTouchListener(new TouchTarget(currentListener, rootTouchListener));
      }
      
      // getChildCount is read on each pass, so children added while the loop runs are included.
      for(int i = 0; i < this.root.getChildCount(); ++i) {
         View currentChild = this.root.getChildAt(i);
         if (currentChild instanceof ViewGroup) {
            // Child groups are bound in their own task with a fresh touch handler.
            RewardManager childHelper = this.touchHelper;
            ViewLayoutListener childLayoutListener = this.layoutListener;
            // Each child group gets its own VideoTouchHandler built from the same RewardManager;
            // the group's own listener is wrapped when its posted task runs.
            VideoTouchHandler childTouchListener = new VideoTouchHandler(childHelper);
            (new Handler(Looper.getMainLooper())).post(new TouchListenerBinder(childHelper, (ViewGroup)currentChild, childTouchListener, childLayoutListener));
         } else {
            VideoTouchHandler childTouchListener = this.touchListener;
            View.OnTouchListener childListener = TaskQueue.getOnTouchListener(currentChild);
            if (!(childListener instanceof TouchTarget)) {
               currentChild.setOnTouchListener(new TouchTarget(childListener, childTouchListener));
            }
         }
      }
      
      // Removing before adding keeps exactly one registration of this listener on the root however
      // many times the task runs.
      this.root.removeOnLayoutChangeListener(this.layoutListener);
      this.root.addOnLayoutChangeListener(this.layoutListener);
   }
}
