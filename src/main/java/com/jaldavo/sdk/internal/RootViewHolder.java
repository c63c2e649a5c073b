/*
 * Interface for objects that expose a non-null root View.
 */
package com.jaldavo.sdk.internal;

import android.view.View;

import androidx.annotation.NonNull;

public interface RootViewHolder {
    @NonNull
    View getRoot();
}
