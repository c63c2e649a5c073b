/*
 * Adds variable-length integer decoding on top of DataInputStream.
 */
package com.jaldavo.sdk.internal;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DataInputReader extends DataInputStream {

    private char[] charBuffer;

    public DataInputReader(InputStream in) {
        super(in);
        charBuffer = new char[32];
    }

    /**
     * Reads little-endian 7-bit groups while the top bit is set, up to five bytes. For example,
     * 0x96 0x01 gives 22 | 1<<7 = 150. With zigzag, 3 decodes to (3>>>1) ^ -1 = -2. End of input
     * throws through readByte.
     */
    public int readVarInt(boolean zigzag) throws IOException {
        int result = 0;
        int input = readByte();
        result |= (input & 0x7F);
        if ((input & 0x80) != 0) {
            input = readByte();
            result |= (input & 0x7F) << 7;
            if ((input & 0x80) != 0) {
                input = readByte();
                result |= (input & 0x7F) << 14;
                if ((input & 0x80) != 0) {
                    input = readByte();
                    result |= (input & 0x7F) << 21;
                    if ((input & 0x80) != 0) {
                        input = readByte();
                        result |= (input & 0x7F) << 28;
                    }
                }
            }
        }
        return zigzag ? (result >>> 1) ^ -(result & 1) : result;
    }
}
