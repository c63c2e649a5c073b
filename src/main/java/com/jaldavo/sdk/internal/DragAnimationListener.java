/*
 * Turns the fling animator's drag updates into drags: when the item picked by that pointer is
 * complete, it is marked moved and handed to the gesture handler's startDrag.
 */
package com.jaldavo.sdk.internal;

class DragAnimationListener extends TouchGestureHandler.NoOpAnimationListener {

    final TouchGestureHandler handler;

    DragAnimationListener(TouchGestureHandler gestureHandler) {
        // NoOpAnimationListener is an inner class of TouchGestureHandler, so its constructor needs
        // this enclosing instance.
        gestureHandler.super();
        handler = gestureHandler;
    }

    @Override
    public void onDragUpdate(Animator2 fling, int pid, float touchX, float touchY) {
        BoardItem item = (BoardItem) TouchGestureHandler.getDraggedItems(handler).get(pid);
        if (item != null) {
            if (item.isComplete2()) {
                item.markMoved();
                handler.startDrag(item, touchX, touchY, pid);
            }
        }
    }

}
