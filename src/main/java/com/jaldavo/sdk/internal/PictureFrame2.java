/*
 * Holds one picture metadata entry read from a byte stream: type, MIME type, description,
 * dimensions, colour info and the raw image bytes. readFromStream reads the fields in a fixed
 * order, and the MIME type, description and image data are each preceded by an int length.
 * populateMediaMetadata passes the bytes and the picture type to the builder as cover art. equals
 * and hashCode cover all eight fields, comparing the image bytes by content.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import app.puzzle.model.Picture;

public final class PictureFrame2 implements Metadata2.Entry {
    public final int pictureType;
    public final String mimeType;
    public final String description;
    public final int width;
    public final int height;
    public final int colorDepth;
    public final int colorCount;
    public final byte[] pictureData;

    public PictureFrame2(int pictureType, String mimeType, String description,
                  int width, int height, int colorDepth, int colorCount, byte[] pictureData) {
        this.pictureType = pictureType;
        this.mimeType = mimeType;
        this.description = description;
        this.width = width;
        this.height = height;
        this.colorDepth = colorDepth;
        this.colorCount = colorCount;
        this.pictureData = pictureData;
    }

    public static PictureFrame2 readFromStream(ByteReader buffer) {
        int pictureType = buffer.readInt();
        // Length-prefixed: the inner readInt gives the byte count of the MIME type that follows.
        String mimeType = AsciiStrings.fromBytes(
                buffer.readBytes(buffer.readInt(), StandardCharsets.US_ASCII));
        String description = buffer.readString(buffer.readInt());
        int width = buffer.readInt();
        int height = buffer.readInt();
        int colorDepth = buffer.readInt();
        int colorCount = buffer.readInt();
        int pictureDataLength = buffer.readInt();
        // The array is sized from the stream's own length field, and a negative length throws
        // NegativeArraySizeException. readFully then fills exactly that many bytes.
        byte[] pictureData = new byte[pictureDataLength];
        buffer.readFully(pictureData, 0, pictureDataLength);
        return new PictureFrame2(
                pictureType, mimeType, description, width, height, colorDepth, colorCount, pictureData);
    }

    @Override
    public void populateMediaMetadata(MediaOutput.Builder builder) {
        builder.setCoverArt(pictureData, pictureType);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PictureFrame2.class != obj.getClass()) {
            return false;
        }
        PictureFrame2 other = (PictureFrame2) obj;
        // mimeType and description are dereferenced, so both must be non-null. Arrays.equals
        // compares the image bytes by content, not by identity.
        return pictureType == other.pictureType
                && mimeType.equals(other.mimeType)
                && description.equals(other.description)
                && width == other.width
                && height == other.height
                && colorDepth == other.colorDepth
                && colorCount == other.colorCount
                && Arrays.equals(pictureData, other.pictureData);
    }

    @Override
    public int hashCode() {
        // The usual 17/31 combination over the same eight fields equals uses, so equal objects get
        // equal hashes.
        int result = 17;
        result = 31 * result + pictureType;
        result = 31 * result + mimeType.hashCode();
        result = 31 * result + description.hashCode();
        result = 31 * result + width;
        result = 31 * result + height;
        result = 31 * result + colorDepth;
        result = 31 * result + colorCount;
        result = 31 * result + Arrays.hashCode(pictureData);
        return result;
    }

    @Override
    public String toString() {
        // Only the MIME type and description are printed; the dimensions and image bytes are left
        // out.
        return "Picture: mimeType=" + mimeType + ", description=" + description;
    }
}
