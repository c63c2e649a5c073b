package com.jaldavo.sdk.internal

// Shift state is not tracked for this event type, so it is always reported as released.
fun InputTouchEvent.isShiftPressed() = false
