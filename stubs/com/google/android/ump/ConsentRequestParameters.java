// Stand-in for com.google.android.ump:user-messaging-platform (ConsentRequestParameters): the
// request options handed to the consent update; the stand-in update needs none of them.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static final class Builder {
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
