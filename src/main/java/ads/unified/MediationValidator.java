/*
 * Base for checks against one fixed AdParams, where subclasses decide validity for each callback.
 */
package ads.unified;

import androidx.annotation.NonNull;

public abstract class MediationValidator {

    /**
     * Set once in the constructor and never replaced.
     */
    @NonNull
    private final AdParams mediationParams;

    public MediationValidator(@NonNull AdParams mediationParams) {
        this.mediationParams = mediationParams;
    }

    @NonNull
    public AdParams getMediationParams() {
        return mediationParams;
    }

    public abstract boolean isValid(@NonNull AdCallback adCallback);

}
