package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.IOException;
import androidx.media3.extractor.ExtractorInput;

public final class AtomTypes {

    /**
     * Four-character brand codes that are accepted as compatible.
     */
    private static final int[] knownAtomTypes = {1769172845, 1769172786, 1769172787, 1769172788, 1769172789,
            1769172790, 1769172793, 1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938,
            862401121, 862401122, 862417462, 862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144,
            1801741417, 1295275600, 1903435808, 1297305174, 1684175153, 1769172332, 1885955686};

    private static boolean isKnownAtomType(int atomType, boolean isQuickTime) {
        // Any value whose upper 24 bits match is accepted, whatever its last byte.
        if ((atomType >>> 8) == 0x336770) {
            return true;
        }
        // This value is accepted only when the flag is true; sniffInternal passes acceptHeic here.
        if (atomType == 1751476579 && isQuickTime) {
            return true;
        }
        for (int knownType : knownAtomTypes) {
            if (knownType == atomType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Equivalent to {@link #sniffInternal(ExtractorInput, boolean, boolean)} with a fragmented
     * file expected and the heic brand not accepted.
     */
    @Nullable
    public static SniffResult sniff(ExtractorInput input) throws IOException {
        return sniffInternal(input, true, false);
    }

    /**
     * Sniffs an input stream to see if it contains an isobmff (mp4 or fragmented mp4) stream.
     *
     * @param input    Input stream to sniff. The position of the input is left unchanged.
     * @param fragmented Whether a fragmented file is expected.
     * @param acceptHeic Whether the heic brand is accepted.
     * @return null if the stream is of the expected type, otherwise an object describing the mismatch.
     * @throws IOException If an error occurs reading from the input.
     */
    @Nullable
    private static SniffResult sniffInternal(ExtractorInput input,
                                     boolean fragmented, boolean acceptHeic) throws IOException {
        // Search at most 4096 bytes, or the whole input if its length is known and shorter.
        long inputLength = input.getLength();
        int bytesToSearch =
                (int) (inputLength == -1L || inputLength > 4096L ? 4096L : inputLength);
        ByteReader buffer = new ByteReader(64);
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isMp4 = false;
        while (bytesSearched < bytesToSearch) {
            // Read an atom header.
            int headerSize = 8;
            buffer.reset(headerSize);
            if (!input.peekFully(buffer.getData(), 0, headerSize, true)) {
                break;
            }
            long atomSize = buffer.readUnsignedInt();
            int atomType = buffer.readInt();
            if (atomSize == 1L) {
                // The extended atom size is read into the remaining 8 bytes of the header.
                headerSize = 16;
                buffer.reset(headerSize);
                input.peekFully(buffer.getData(), 8, 8);
                buffer.setPosition(8);
                atomSize = buffer.readLong();
            } else if (atomSize == 0L) {
                // The atom extends to the end of the file.
                long endLength = input.getLength();
                if (endLength != -1L) {
                    atomSize = endLength - input.getPeekPosition() + headerSize;
                }
            }
            // This also rejects a size-0 atom when the input length is unknown, since its size
            // stays 0.
            if (atomSize < headerSize) {
                return new AtomSizeError(atomType, atomSize, headerSize);
            }
            bytesSearched += headerSize;
            if (atomType == 1836019574) {
                // moov atom: extend the search by its size, but not past the end of the input.
                bytesToSearch += (int) atomSize;
                if (inputLength != -1L && bytesToSearch > inputLength) {
                    bytesToSearch = (int) inputLength;
                }
                // The search continues without skipping the moov data, so its child atoms are read
                // as the next headers.
                continue;
            }
            if (atomType == 1836019558 || atomType == 1836475768) {
                // moof or mvex atom: the movie is fragmented.
                isMp4 = true;
                break;
            }
            if (atomType == 1835295092) {
                // An mdat atom counts as a good file type.
                foundGoodFileType = true;
            }
            // If this atom's data would reach or pass the limit, the search ends; its data is not
            // peeked.
            if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                // Stop searching as we can't read any more atoms.
                break;
            }
            int atomDataSize = (int) (atomSize - headerSize);
            bytesSearched += atomDataSize;
            if (atomType == 1718909296) {
                // ftyp atom: check the major brand and the compatible brands.
                if (atomDataSize < 8) {
                    return new AtomSizeError(atomType, atomDataSize, 8);
                }
                // The major brand is followed by a 4-byte minor version, then the compatible
                // brands. For example, 24 data bytes leave 16 bytes, which is 4 brands.
                buffer.reset(atomDataSize);
                input.peekFully(buffer.getData(), 0, atomDataSize);
                int brand = buffer.readInt();

                if (isKnownAtomType(brand, acceptHeic)) {
                    foundGoodFileType = true;
                }

                // Check for possible compatible brands.
                buffer.skipBytes(4);
                int compatibleBrandCount = buffer.bytesLeft() / 4;
                int[] compatibleBrands = null;
                if (!foundGoodFileType && compatibleBrandCount > 0) {
                    compatibleBrands = new int[compatibleBrandCount];
                    // The array is filled only up to the first known brand, so it is complete only
                    // when no brand matches.
                    for (int i = 0; i < compatibleBrandCount; i++) {
                        int compatibleBrand = buffer.readInt();
                        if (isKnownAtomType(compatibleBrand, acceptHeic)) {
                            foundGoodFileType = true;
                            break;
                        }
                        compatibleBrands[i] = compatibleBrand;
                    }
                }
                if (!foundGoodFileType) {
                    // compatibleBrands is null when the ftyp atom lists none.
                    return new IndexedIntArray(brand, compatibleBrands);
                }

            } else if (atomDataSize != 0) {
                // Skips the data of atoms that are not inspected, so the next header is read at
                // the right place.
                input.advancePeekPosition(atomDataSize);
            }
        }
        if (!foundGoodFileType) {
            return UnknownSniffResult.INSTANCE;
        }
        if (fragmented == isMp4) {
            // The file is of the expected type (fragmented if fragmented is set, otherwise non fragmented)
            return null;
        }
        // A known file whose fragmentation does not match the expected value.
        return isMp4 ? CachedBoolean.TRUE : CachedBoolean.FALSE;
    }

    /**
     * Equivalent to {@link #sniffInternal(ExtractorInput, boolean, boolean)} with a non-fragmented
     * file expected.
     *
     * @param input    Input stream to sniff. The position of the input is left unchanged.
     * @param acceptHeic Whether the heic brand is accepted.
     * @return null if the stream is of the expected type, otherwise an object describing the mismatch.
     * @throws IOException If an error occurs reading from the input.
     */
    @Nullable
    public static SniffResult sniffFragmented(ExtractorInput input,
                                       boolean acceptHeic) throws IOException {
        return sniffInternal(input, false, acceptHeic);
    }
}
