/*
 * Menu callbacks where implementers must create the menu and handle item selection, while
 * preparing and closing do nothing unless overridden.
 */
package com.jaldavo.sdk.internal;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;

public interface MenuProviderCallbacks {
    default void onPrepareMenu(@NonNull  Menu menu) {}

    void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater);
    boolean onMenuItemSelected(@NonNull MenuItem menuItem);
    default void onMenuClosed(@NonNull  Menu menu) {}
}
