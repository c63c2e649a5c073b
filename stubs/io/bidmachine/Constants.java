// Stand-in for the BidMachine SDK (io.bidmachine:ads), which no registry serves: SDK constants.
package io.bidmachine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Constants {
    public static final List<String> VIDEO_MIME_TYPES =
            Collections.unmodifiableList(Arrays.asList("video/mp4", "video/3gpp", "video/webm"));

    private Constants() {
    }
}
