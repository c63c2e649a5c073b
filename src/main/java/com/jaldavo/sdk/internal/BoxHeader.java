/*
 * Holds four integer fields read from a fixed-layout header and reports a constant type code
 * through TypedBox. parse reads size, skips eight bytes, reads flags, version, skips four, reads
 * duration and skips a final twelve, so each read field depends on this exact order.
 */
package com.jaldavo.sdk.internal;

final class BoxHeader implements TypedBox {
    /**
     * Reads the header fields from {@link ByteReader}, skipping the unused ones.
     */
    public static BoxHeader parse(ByteReader buf) {
        final int size = buf.readInt();
        buf.skipBytes(8);
        final int flags = buf.readInt();
        final int version = buf.readInt();
        buf.skipBytes(4);
        final int duration = buf.readInt();
        buf.skipBytes(12);

        return new BoxHeader(size, flags, version, duration);
    }

    public final int size;

    public final int flags;

    public final int version;

    public final int duration;

    private BoxHeader(int size, int flags, int version, int duration) {
        super();

        this.size = size;
        this.flags = flags;
        this.version = version;
        this.duration = duration;
    }

    public boolean isFlagSet() {
        // Only the bit under mask 0x10 counts: flags 0x13 gives true, flags 0x0F gives false.
        return (flags & 0x10) == 0x10;
    }

    @Override
    public int getType() {
        return 1751742049;
    }
}
