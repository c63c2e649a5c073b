// Stand-in for com.android.billingclient:billing (InAppMessageParams): the categories of the
// store's in-app messages to show; the stand-in has none.
package com.android.billingclient.api;

public final class InAppMessageParams {
    private InAppMessageParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class InAppMessageCategoryId {
        public static final int TRANSACTIONAL = 2;
    }

    public static final class Builder {
        public Builder addInAppMessageCategoryToShow(int category) {
            return this;
        }

        public InAppMessageParams build() {
            return new InAppMessageParams();
        }
    }
}
