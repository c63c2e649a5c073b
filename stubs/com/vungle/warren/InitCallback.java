// Stand-in for the Vungle SDK 6.x (com.vungle:publisher-sdk-android, warren; not served): the init callback.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
    void onSuccess();

    void onError(VungleException exception);

    void onAutoCacheAdAvailable(String placementId);
}
