/*
 * Wraps the drag-and-drop permissions an activity grants for a drag event. The static factory is
 * the only way to build one, and it returns null when the activity grants none.
 */
package com.jaldavo.sdk.internal;

import android.app.Activity;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DragPermissions {

    private final DragAndDropPermissions permissions;

    @Nullable
    public static DragPermissions fromDragEvent(@NonNull Activity activity, @NonNull DragEvent dragEvent) {
        DragAndDropPermissions permissions = Api24Helper.requestPermissions(
                activity,
                dragEvent
        );
        if (permissions != null) {
            return new DragPermissions(permissions);
        }
        return null;
    }

    private DragPermissions(DragAndDropPermissions permissions) {
        this.permissions = permissions;
    }

    /**
     * Keeps the call to requestDragAndDropPermissions, an API 24 method, in its own nested class.
     */
    static class Api24Helper {
        static DragAndDropPermissions requestPermissions(Activity activity, DragEvent event) {
            return activity.requestDragAndDropPermissions(event);
        }
    }
}
