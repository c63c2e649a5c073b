/*
 * Mapper that reads the first argument as a Smaato ad model and returns its native close-button
 * delay.
 */
package ad.mediation;

import java.util.ArrayList;

public final class NativeCloseDelayGetter implements AdMapper {
    public final AdHolder source;

    public NativeCloseDelayGetter(AdHolder source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, InvocationContext invCtx) {
        // The cast is unchecked: an empty list throws IndexOutOfBoundsException and an argument of
        // another type throws ClassCastException.
        com.smaato.sdk.ng.models.Ad_2 ad = (com.smaato.sdk.ng.models.Ad_2) args.get(0);
        return ad.getNativeCloseButtonDelay();
    }
}
