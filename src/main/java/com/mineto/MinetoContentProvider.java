/*
 * Uses content provider creation, which Android performs when the provider's process starts, as a
 * hook to initialize the SDK through a task scheduled five seconds later. The provider serves no
 * data: every query or change method is a stub.
 */
package com.mineto;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mineto.base.core.SdkManager;

public class MinetoContentProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        // Initialize the SDK with a delay of five seconds after the provider is created.
        com.mineto.base.task.TaskRunner.runDelayed(new com.mineto.base.task.SafeTask() {
            @Override
            protected void execute() {
                Context context = MinetoContentProvider.this.getContext();
                // The context is read when the delayed task runs rather than when the provider is
                // created, and init is skipped if none is available then.
                if (context != null) {
                    SdkManager.getInstance().init(context);
                }

            }

            @Override
            protected void onFinish() {
            }

            @Override
            protected void onError(Throwable throwable) {
            }
        }, 5000L);
        // Returns true at once, before the SDK init has run, so provider creation is not held up
        // by it.
        return true;
    }

    /**
     * Every data operation is a no-op: query, getType and insert return null, and delete and
     * update report zero affected rows.
     */
    @Override
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1, @Nullable String s1) {
        return null;
    }

    @Override
    @Nullable
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    @Nullable
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s, @Nullable String[] strings) {
        return 0;
    }
}
