/*
 * MediaPlayer completion listener that calls the owning integration's static accessor when
 * playback ends and reports any Exception through IntegrationUtils.sendErrorForIntegration with
 * three decoded strings. The static counter and cursor are shared by every instance and stepped
 * modulo 128, and their parity chooses branches in onCompletion and decode. decode shifts each
 * character by offset minus the static shift field, rotates the array left by delta places, and
 * reverses it when direction is set.
 */
package com.dralatec.traceback.integrations.vungle;

import android.media.MediaPlayer;

import com.dralatec.traceback.IntegrationUtils;

final class VungleIntegration$9 implements MediaPlayer.OnCompletionListener {

    private static int counter;
    private static int cursor = 1;
    private static int shift = 158;
    private VungleIntegration owner;

    VungleIntegration$9(final VungleIntegration owner) {
        this.owner = owner;
    }

    @Override()
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // On a first call with cursor 1, step is 24, which is even, so the plain call in the else
        // branch runs.
        int step = cursor + 23;
        counter = step % 128;
        try {
            if (step % 2 != 0) {
                VungleIntegration.access$7200(this.owner);
                // Opaque call on null: always throws a NullPointerException
                ((VungleIntegration$9) null).superHashCode();
            } else {
                VungleIntegration.access$7200(this.owner);
            }
        } catch (final Exception e) {
            // The three strings use net character shifts of 91, 95 and 109, that is, each offset
            // minus 158.
            IntegrationUtils.sendErrorForIntegration(decode(6, 249, "", 22, true).intern(), decode(19, 253, "", 24, true).intern(), decode(6, 267, "", 6, false).intern(), e);
            return;
        }
        // After a successful first call, counter 24 gives next 79, which is odd, so the block
        // below is skipped.
        int next = counter + 55;
        cursor = next % 128;
        if (next % 2 == 0) {
            // Opaque branch: always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
    }

    // Decodes an obfuscated string constant: shifts, rotates and optionally reverses the characters.
    private static String decode(int delta, int offset, final String base64text, int len, boolean direction) {
        char[] chars = null;
        int step = cursor + 85;
        counter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
            if (base64text != null) {
                chars = base64text.toCharArray();
            }
        } else if (base64text != null) {
            chars = base64text.toCharArray();
        }
        char[] allCharList = new char[len];
        cursor = (counter + 77) % 128;
        int j = 0;
        for (int i = 0; i < len; i++) {
            // Adding offset then removing shift gives a net shift of offset minus 158, wrapping
            // within the char range.
            allCharList[i] = (char) (chars[i] + offset);
            allCharList[i] -= shift;
        }
        if (delta > 0) {
            int next = cursor + 9;
            counter = next % 128;
            char[] buf;
            int count;
            if (next % 2 != 0) {
                buf = new char[len];
                System.arraycopy(allCharList, 1, buf, 1, len);
                System.arraycopy(buf, 1, allCharList, len & delta, delta);
                count = len | delta;
            } else {
                buf = new char[len];
                System.arraycopy(allCharList, 0, buf, 0, len);
                // count is how many characters land in front after a left rotation by delta; for
                // the third call, len 6 and delta 6 give count 0, so the order is unchanged.
                count = len - delta;
                System.arraycopy(buf, 0, allCharList, count, delta);
            }
            System.arraycopy(buf, delta, allCharList, 0, count);
        }
        if (direction) {
            int next = counter + 75;
            cursor = next % 128;
            char[] buf = new char[len];
            if (next % 2 == 0) {
                j = 1;
            }
            cursor = (counter + 77) % 128;
            while (j < len) {
                // Each pass copies from the mirrored position, so buf holds the characters
                // reversed.
                buf[j] = allCharList[len - j - 1];
                j++;
                counter = (cursor + 33) % 128;
            }
            allCharList = buf;
        }
        return new String(allCharList);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
