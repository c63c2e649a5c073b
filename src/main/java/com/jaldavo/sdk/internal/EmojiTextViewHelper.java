package com.jaldavo.sdk.internal;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import dagger.internal.Preconditions;

public final class EmojiTextViewHelper {

    private final EmojiHelperBase helper;

    /**
     * Creates the helper for the given TextView.
     *
     * @param textView the view to attach to
     * @param expectInitializedEmoji2Support whether emoji support is expected to be available
     */
    public EmojiTextViewHelper(@NonNull final TextView textView,
                               final boolean expectInitializedEmoji2Support) {
        Preconditions.checkNotNull(textView, "textView cannot be null");

        if (!expectInitializedEmoji2Support) {
            helper = new DisabledEmojiHelper(textView);
        } else {
            helper = new EnabledEmojiHelper(textView);
        }
    }

    /**
     * Adds or removes the EmojiInputFilter depending on the current state.
     *
     * @param filter filters to update
     * @return the updated filters
     */
    @NonNull
    public InputFilter[] filter(@NonNull final InputFilter[] filter) {
        return helper.filter(filter);
    }

    /**
     * Returns current check state
     */
    public boolean isEnabled() {
        return helper.isEnabled();
    }

    public void setEnabled(final boolean enabled) {
        helper.setEnabled(enabled);
    }

    /**
     * Stores the enabled state and refreshes the transformation method and the input filters.
     */
    public void setEnabledAndRefresh(final boolean enabled) {
        helper.setEnabledAndRefresh(enabled);
    }

    /**
     * Wraps or unwraps a TransformationMethod depending on the current state.
     *
     * @param method TransformationMethod to update
     * @return the updated TransformationMethod
     */
    @Nullable
    public TransformationMethod transformMethod(
            @Nullable final TransformationMethod method) {
        return helper.transformMethod(method);
    }

    static class EmojiHelperBase {

        @NonNull
        InputFilter[] filter(@NonNull final InputFilter[] filters) {
            throw null;
        }

        /**
         * Returns current check state
         */
        public boolean isEnabled() {
            throw null;
        }

        void setEnabled(final boolean enabled) {
            throw null;
        }

        void setEnabledAndRefresh(final boolean enabled) {
            throw null;
        }

        @Nullable
        TransformationMethod transformMethod(
                @Nullable final TransformationMethod method) {
            throw null;
        }
    }

    private static class EnabledEmojiHelper extends EmojiHelperBase {
        private final TextView textView;
        private final EmojiInputFilter emojiFilter;
        private boolean enabled;

        EnabledEmojiHelper(@NonNull final TextView textView) {
            this.textView = textView;
            enabled = true;
            emojiFilter = new EmojiInputFilter(textView);
        }

        /**
         * Adds an EmojiInputFilter to the filters array
         *
         * @param filters current list of filters
         * @return input filters array if emoji filter is already added, newly created InputFilter[] otherwise
         */
        @NonNull
        private InputFilter[] addEmojiFilter(@NonNull final InputFilter[] filters) {
            for (int i = 0, length = filters.length; i < length; i++) {
                if (filters[i] == emojiFilter) {
                    return filters;
                }
            }

            final InputFilter[] newFilters = new InputFilter[filters.length + 1];
            System.arraycopy(filters, 0, newFilters, 0, filters.length);

            newFilters[filters.length] = emojiFilter;

            return newFilters;
        }

        /**
         * Searches for EmojiInputFilters and returns SparseArray of indices they found at.
         */
        private SparseArray<InputFilter> findEmojiFilters(@NonNull InputFilter[] filters) {
            final SparseArray<InputFilter> indices = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                final InputFilter filter = filters[i];
                if (filter instanceof EmojiInputFilter) {
                    indices.put(i, filter);
                }
            }
            return indices;
        }

        /**
         * Removes EmojiInputFilters from the filters array and returns the same InputFilters array
         * if nothing is removed, otherwise a newly created array without the emoji input filters.
         */
        @NonNull
        private InputFilter[] removeEmojiFilters(@NonNull InputFilter[] filters) {
            final SparseArray<InputFilter> indices = findEmojiFilters(filters);
            if (indices.size() == 0) {
                return filters;
            }
            final int originalSize = filters.length;
            final InputFilter[] newFilters = new InputFilter[filters.length - indices.size()];
            int currentIndex = 0;
            for (int i = 0; i < originalSize; i++) {
                if (indices.indexOfKey(i) < 0) {
                    newFilters[currentIndex++] = filters[i];
                }
            }
            return newFilters;
        }

        /**
         * Returns the delegated transformation method if method is TransformationMethodWrapper,
         * input otherwise
         */
        @Nullable
        private TransformationMethod unwrapTransform(@Nullable final TransformationMethod method) {
            if (method instanceof TransformationMethodWrapper) {
                return ((TransformationMethodWrapper) method).getDelegate();
            }

            return method;

        }

        private void applyFilters() {
            final InputFilter[] filters = textView.getFilters();
            final InputFilter[] newFilters = filter(filters);
            textView.setFilters(newFilters);
        }

        /**
         * Wraps method by TransformationMethodWrapper unless it is already wrapped or is a
         * PasswordTransformationMethod, input otherwise.
         */
        @NonNull
        private TransformationMethod wrapTransform(@Nullable final TransformationMethod method) {
            if (method instanceof TransformationMethodWrapper) {
                return method;
            }

            if (method instanceof PasswordTransformationMethod) {
                return method;
            }

            return new TransformationMethodWrapper(method);
        }


        @Override
        @NonNull
        InputFilter[] filter(@NonNull final InputFilter[] filters) {
            return !enabled ? removeEmojiFilters(filters) : addEmojiFilter(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        void setEnabled(final boolean enabled) {
            if (enabled) {
                updateTransform();
            }
        }

        @Override
        void setEnabledAndRefresh(final boolean enabled) {
            this.enabled = enabled;
            updateTransform();
            applyFilters();
        }

        @Override
        @Nullable
        TransformationMethod transformMethod(@Nullable final TransformationMethod method) {
            if (enabled) {
                return wrapTransform(method);
            } else {
                return unwrapTransform(method);
            }
        }

        void setEnabledFlag(boolean enabled) {
            this.enabled = enabled;
        }

        void updateTransform() {
            final TransformationMethod tm = transformMethod(textView.getTransformationMethod());
            textView.setTransformationMethod(tm);
        }
    }

    /**
     * Delegates to an {@link EnabledEmojiHelper} only while emoji support is available.
     */
    private static class DisabledEmojiHelper extends EmojiHelperBase {
        private final EnabledEmojiHelper enabledHelper;

        DisabledEmojiHelper(final TextView textView) {
            enabledHelper = new EnabledEmojiHelper(textView);
        }

        private boolean isEmojiUnsupported() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }

        @Override
        @NonNull
        InputFilter[] filter(@NonNull final InputFilter[] filters) {
            if (isEmojiUnsupported()) {
                return filters;
            }
            return enabledHelper.filter(filters);
        }

        @Override
        public boolean isEnabled() {
            return enabledHelper.isEnabled();
        }

        @Override
        void setEnabled(final boolean enabled) {
            if (isEmojiUnsupported()) {
                return;
            }
            enabledHelper.setEnabled(enabled);
        }

        @Override
        void setEnabledAndRefresh(final boolean enabled) {
            if (isEmojiUnsupported()) {
                // cache the enabled state
                enabledHelper.setEnabledFlag(enabled);
            } else {
                enabledHelper.setEnabledAndRefresh(enabled);
            }
        }

        @Override
        @Nullable
        TransformationMethod transformMethod(@Nullable final TransformationMethod method) {
            if (isEmojiUnsupported()) {
                return method;
            }
            return enabledHelper.transformMethod(method);
        }
    }
}
