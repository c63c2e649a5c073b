/*
 * Callback contract for an item view: attaching to and detaching from a container, binding,
 * errors, clicks, being shown, and a settable close action. It extends Serializable, so every
 * implementation is Serializable by type.
 */
package com.jaldavo.sdk.internal;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public interface ItemViewCallbacks<ViewType extends View> extends Serializable {

  void onAttached(@NonNull ViewType view, @NonNull ViewGroup container);

  void onDetached(@NonNull ViewType view);

  void setCloseAction(@Nullable Runnable closeAction);

  void onBound(@NonNull ViewType view);

  void onEvent(@NonNull ErrorInfo error);

  void onClicked();

  void onShown();
}
