/*
 * Four line-breaking modes; declaration order fixes each constant's ordinal.
 */
package com.jaldavo.sdk.internal;

public enum LineBreakMode {
	NONE,
	WORDS,
	LETTERS,
	CJK
}
