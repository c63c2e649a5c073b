/*
 * Field checker for reflective searches: it accepts a field whose declared type is JSONObject or a
 * subclass, whose value is non-null, and whose JSON object has a key produced by decodeString.
 * decodeString builds that key by shifting each source char, then optionally rotating and
 * reversing the result. The static toggle fields are shared by both methods and by every instance,
 * and each call updates them, so their values depend on the order of calls.
 */
package com.dralatec.traceback.integrations.adcolony;

import com.dralatec.traceback.IntegrationUtils;

import org.json.JSONObject;

final class AdColonyIntegration$6 implements IntegrationUtils.ObjectFieldChecker {
    private static int charOffset = 114;
    private static int toggleCounter = 1;
    private static int toggleState = 0;
    private AdColonyIntegration owner;

	AdColonyIntegration$6(AdColonyIntegration integration) {
        owner = integration;
    }

	@Override
	public final boolean check(IntegrationUtils.ObjectField field) {
		// isAssignableFrom tests the field's declared type, so a field declared as Object never
		// passes, even when it holds a JSONObject.
		boolean isJson = (JSONObject.class.isAssignableFrom(field.getField().getType())) ? true : false;
		int i = (isJson) ? 67 : 36;
		if (i == 67 && field.getValue() != null) {
			int l1 = toggleState + 93;
			toggleCounter = l1 % 128;
			boolean found;
			// The parity of the updated counter picks which of two decodeString calls supplies the
			// key to test.
			if (l1 % 2 == 0) {
				found = ((JSONObject) field.getValue()).has(decodeString(0, 27840, "", 4, true).intern());
			}
			else {
				found = ((JSONObject) field.getValue()).has(decodeString(1, 221, "", 4, true).intern());
			}
			if (found) {
				return true;
			}
		}
		int k1 = toggleCounter + 85;
		toggleState = k1 % 128;
		if (k1 % 2 != 0) {
			int k = 31 / 0;
		}
		return false;
	}

	// Decodes an obfuscated string: shifts each char, optionally rotates and reverses the result.
	private static String decodeString(int rotation, int shift, String source,
			int length, boolean reverse) {
		Object sourceChars = source;
		if ((source != null ? 6 : 4) != 4) {
			int j = toggleState + 61;
			toggleCounter = j % 128;
			if (j % 2 == 0) {
				sourceChars = source.toCharArray();
				int nullLength = ((Object[]) null).length;
			} else {
				sourceChars = source.toCharArray();
			}
		}
		char[] arrayOfChar = (char[]) sourceChars;
		char[] arrayOfChar1 = new char[length];
		// Each output char is the source char plus shift minus charOffset, computed as an int and
		// narrowed to char so it wraps modulo 65536; for example, 'a' (97) with shift 221 and
		// offset 114 gives 204.
		for (int i = 0; (i < length ? 11 : 32) != 32; i++) {
			arrayOfChar1[i] = (char) (arrayOfChar[i] + shift);
			arrayOfChar1[i] -= charOffset;
		}
		// Moves the first rotation chars to the end: with length 4 and rotation 1, ABCD becomes
		// BCDA; rotation must not exceed length or arraycopy throws.
		if (rotation > 0) {
			int i1 = toggleCounter + 11;
			toggleState = i1 % 128;
			int i2 = i1 % 2;
			char[] arrayOfChar2 = new char[length];
			System.arraycopy(arrayOfChar1, 0, arrayOfChar2, 0, length);
			int i3 = length - rotation;
			System.arraycopy(arrayOfChar2, 0, arrayOfChar1, i3, rotation);
			System.arraycopy(arrayOfChar2, rotation, arrayOfChar1, 0, i3);
		}
		char[] result;
		if ((reverse ? 0 : 1) != 0) {
			result = arrayOfChar1;
		} else {
			int j2 = toggleCounter + 11;
			toggleState = j2 % 128;
			int n;
			if (j2 % 2 != 0) {
				result = new char[length];
				n = 1;
			} else {
				result = new char[length];
				n = 0;
			}
			while ((n < length ? 0 : 1) != 1) {
				int i4 = toggleCounter + 5;
				toggleState = i4 % 128;
				if (i4 % 2 != 0) {
					result[n] = arrayOfChar1[(length & n) << 1];
					n += 31;
				} else {
					// This branch reverses the array, so BCDA becomes ADCB.
					result[n] = arrayOfChar1[length - n - 1];
					n++;
				}
			}
		}
		return new String(result);
	}
}
