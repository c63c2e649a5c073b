/*
 * Writes the integer given at construction to the authority state preference when run, so the
 * write can be handed to an executor.
 */
package com.vallania.sdk.base.common.authority;

import com.vallania.sdk.base.common.prefs.PrefKeys;
import com.vallania.sdk.base.common.prefs.PreferenceWriter;

public final class AuthorityPrefTask implements Runnable {
    public final int value;

    public AuthorityPrefTask(int value) {
        this.value = value;
    }

    @Override
    public final void run() {
        PreferenceWriter.write(PrefKeys.AUTHORITY_STATE, Integer.valueOf(this.value));
    }
}
