package com.jaldavo.sdk.internal;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper for accessing features in {@link InputContentInfo}.
 *
 */
public final class InputContentInfoCompat {

    private final InputContentInfoCompat.InputContentInfoImpl impl;

    /**
     * Constructs an InputContentInfoCompat container object with the given
     * content Uri, a description, and an optional link Uri.
     */
    public InputContentInfoCompat(@NonNull Uri contentUri,
                                  @NonNull ClipDescription description, @Nullable Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentInfoCompat.InputContentInfoCompatApi25Impl(contentUri, description, linkUri);
        } else {
            impl = new InputContentInfoCompat.InputContentInfoCompatBaseImpl(contentUri, description, linkUri);
        }
    }

    private InputContentInfoCompat(InputContentInfoCompat.InputContentInfoImpl impl) {
        this.impl = impl;
    }

    /**
     * Returns an instance of InputContentInfoCompat which wraps {@code inputContentInfo}.
     *
     * On API levels where {@link InputContentInfo} is not available, for example API levels < 25,
     * this method will return {@code null}.
     * @param inputContentInfo an InputContentInfo object to wrap
     */
    @Nullable
    public static InputContentInfoCompat wrap(@Nullable Object inputContentInfo) {
        if (inputContentInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 25) {
            return null;
        }
        return new InputContentInfoCompat(
                new InputContentInfoCompat.InputContentInfoCompatApi25Impl(inputContentInfo));
    }

    /**
     * Content URI.
     */
    @NonNull
    public Uri getContentUri() {
        return impl.getContentUri();
    }

    /**
     * Metadata description of the content.
     */
    @NonNull
    public ClipDescription getDescription() {
        return impl.getDescription();
    }

    /**
     * Link URI or {@code null} if not specified.
     */
    @Nullable
    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    /**
     * Requests read permission for the content URI defined in {@link InputContentInfo}.
     * Does nothing where {@link InputContentInfo} is not available.
     */
    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * Returns the {@link InputContentInfo} that this {@link InputContentInfoCompat} object is
     * wrapping, or {@code null}.
     *
     * @return an InputContentInfo object being wrapped, or {@code null} if not present.
     */
    @Nullable
    public Object getInputContentInfo() {
        return impl.getInputContentInfo();
    }

    private interface InputContentInfoImpl {
        @NonNull
        Uri getContentUri();

        @NonNull
        ClipDescription getDescription();

        @Nullable
        Uri getLinkUri();

        void requestPermission();

        @Nullable
        Object getInputContentInfo();
    }


    private static final class InputContentInfoCompatApi25Impl implements
            InputContentInfoCompat.InputContentInfoImpl {
        @NonNull
        final InputContentInfo mObject;

        InputContentInfoCompatApi25Impl(@NonNull Uri contentUri,
                                        @NonNull ClipDescription description, @Nullable Uri linkUri) {
            mObject = new InputContentInfo(contentUri, description, linkUri);
        }

        InputContentInfoCompatApi25Impl(@NonNull Object inputContentInfo) {
            mObject = (InputContentInfo) inputContentInfo;
        }

        @Override
        @NonNull
        public Uri getContentUri() {
            return mObject.getContentUri();
        }

        @Override
        @NonNull
        public ClipDescription getDescription() {
            return mObject.getDescription();
        }

        @Override
        @Nullable
        public Uri getLinkUri() {
            return mObject.getLinkUri();
        }

        @Override
        public void requestPermission() {
            mObject.requestPermission();
        }

        @Override
        @NonNull
        public Object getInputContentInfo() {
            return mObject;
        }
    }

    private static final class InputContentInfoCompatBaseImpl implements
            InputContentInfoCompat.InputContentInfoImpl {
        @NonNull
        private final Uri mContentUri;
        @Nullable
        private final Uri mLinkUri;
        @NonNull
        private final ClipDescription mDescription;

        InputContentInfoCompatBaseImpl(@NonNull Uri contentUri,
                                       @NonNull ClipDescription description, @Nullable Uri linkUri) {
            mContentUri = contentUri;
            mDescription = description;
            mLinkUri = linkUri;
        }

        @Override
        @NonNull
        public Uri getContentUri() {
            return mContentUri;
        }

        @Override
        @NonNull
        public ClipDescription getDescription() {
            return mDescription;
        }

        @Override
        @Nullable
        public Uri getLinkUri() {
            return mLinkUri;
        }

        @Override
        public void requestPermission() {

        }

        @Override
        @Nullable
        public Object getInputContentInfo() {
            return null;
        }
    }
}
