/*
 * Listener that receives the affected view when it is shown, hidden or recycled.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewStateListener {

  void onShow(@NonNull View view);

  void onHide(@NonNull View view);

  void onRecycle(@NonNull View view);
}
