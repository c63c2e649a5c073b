/*
 * Holds one parsed application entry as an immutable pair of its 8-bit control code and the joined
 * URL. toString prints both fields.
 */
package app.subtitle.ait;

import cues.SubtitleCues;

public final class AitEntry implements SubtitleCues.SubtitleCue {

    public final int controlCode;
    public final String url;

    public AitEntry(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }

    @Override
    public String toString() {
        return "Ait(controlCode=" + controlCode + ",url=" + url + ")";
    }
}
