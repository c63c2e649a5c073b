package com.jaldavo.sdk.internal;

import androidx.media3.common.util.Assertions;

public final class BitReader2 {

	private byte[] data;

	private int bytePos;
	private int bitPos;
	private int limit;

	public BitReader2(byte[] data, int offset, int limit) {
		reset(data, offset, limit);
	}

	/**
	 * Sets the reader to start reading from a new offset.
	 */
	public void reset(byte[] data, int offset, int limit) {
		this.data = data;
		bytePos = offset;
		this.limit = limit;
		bitPos = 0;
		checkInvariants();
	}

	/**
	 * Returns whether there are any more bits to read as RBSP data.
	 */
	public boolean hasMoreRbspData() {
		int oldOffset = bytePos;
		int oldbit = bitPos;

		int trailingZeroCount = 0;
		while (bytePos < limit && !readBit()) {
			trailingZeroCount++;
		}

		boolean reachedLimit = bytePos == limit;

		bytePos = oldOffset;
		bitPos = oldbit;
		return !reachedLimit && canReadBits(2 * trailingZeroCount + 1);
	}

	/**
	 * Checks the read position is within bounds.
	 */
	private void checkInvariants() {
		Assertions.g(bytePos >= 0 && (bytePos < limit || (bytePos == limit && bitPos == 0)));
	}

	/**
	 * Reads a single bit.
	 *
	 * @return {@code true} if the bit is 1, {@code false} if the bit is 0.
	 */
	public boolean readBit() {
		boolean returnValue = (data[bytePos] & (0x80 >> bitPos)) != 0;
		skipBit();
		return returnValue;
	}

	/**
	 * Returns the next bits as int, if {@code numBits < 32} right bits are used.
	 *
	 * @param numBits number of bits to read.
	 */
	public int readBits(int numBits) {
		int read = 0;
		bitPos += numBits;
		while (bitPos > 8) {
			bitPos -= 8;
			read |= (data[bytePos] & 0xFF) << bitPos;
			bytePos += isEmulationPrevention(bytePos + 1) ? 2 : 1;
		}
		// bitPos is now in [0, 8].
		read |= (data[bytePos] & 0xFF) >> (8 - bitPos);
		// Remove any unwanted bits from the most significant end (for numBits < 32).
		read &= -1 >>> (32 - numBits);
		if (bitPos == 8) {
			bitPos = 0;
			bytePos += isEmulationPrevention(bytePos + 1) ? 2 : 1;
		}
		checkInvariants();
		return read;
	}

	/**
	 * Skips a single bit.
	 */
	public void skipBit() {
		bitPos++;
		if (bitPos == 8) {
			bitPos = 0;
			bytePos += isEmulationPrevention(bytePos + 1) ? 2 : 1;
		}
		checkInvariants();
	}

	/**
	 * Skips the given number of bits.
	 */
	public void skipBits(int numBits) {
		int oldBytePos = bytePos;
		bytePos += (numBits / 8);
		bitPos += (numBits - (numBits / 8) * 8);
		if (bitPos > 7) {
			bytePos++;
			bitPos -= 8;
		}

		for (int i = oldBytePos + 1; i <= bytePos; i++) {
			if (isEmulationPrevention(i)) {
				// Skip the emulation byte.
				bytePos++;
				i += 2;
			}
		}
		checkInvariants();
	}

	public boolean canReadBits(int numBits) {
		int bytesToSkip = (numBits / 8);
		int bitsToEnd = bitPos + (numBits - (numBits / 8) * 8);
		if (bitsToEnd > 7) {
			bytesToSkip++;
			bitsToEnd -= 8;
		}
		for (int i = bytePos + 1; i <= bytePos + bytesToSkip && bytePos + bytesToSkip < limit; i++) {
			if (isEmulationPrevention(i)) {
				// Skip the emulation byte.
				bytesToSkip++;
				i += 2;
			}
		}
		return bytePos + bytesToSkip < limit ||
				(bytePos + bytesToSkip == limit && bitsToEnd == 0);
	}

	/**
	 * Skips bits up to the next byte boundary.
	 */
	public void byteAlign() {
		if (bitPos > 0) {
			skipBits(8 - bitPos);
		}
	}

	/**
	 * Reads an unsigned Exp-Golomb coded int.
	 */
	public int readUnsignedExpGolomb() {
		return readExpGolombCodeNum();
	}

	/**
	 * Reads a signed Exp-Golomb coded int.
	 */
	public int readSignedExpGolomb() {
		int codeNum = readExpGolombCodeNum();
		return (codeNum % 2 == 0 ? -1 : 1) * ((codeNum + 1) / 2);
	}

	private int readExpGolombCodeNum() {
		int leadingZeros = 0;
		while (!readBit()) {
			leadingZeros++;
		}
		int codeNum = (1 << leadingZeros) - 1;
		codeNum += leadingZeros > 0 ? readBits(leadingZeros):0;
		return codeNum;
	}

	private boolean isEmulationPrevention(int bytePosition) {
		return 2 <= bytePosition && bytePosition < limit
				&& data[bytePosition] == (byte) 0x03
				&& data[bytePosition - 2] == (byte) 0x00
				&& data[bytePosition - 1] == (byte) 0x00;
	}
}
