// Stand-in for com.crashlytics.sdk.android:answers (Fabric Answers analytics): events are dropped;
// nothing is kept or sent.
package com.crashlytics.android.answers;

public class Answers {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
    }

    public void logPurchase(PurchaseEvent event) {
    }
}
