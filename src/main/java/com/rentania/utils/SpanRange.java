package com.rentania.utils;

/**
 * The start and end of a span in a text, as SpannableUtils collects them before setting spans.
 */
public class SpanRange {
	private final Integer start;
	private final Integer end;

	public SpanRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public Integer getStart() {
		return start;
	}

	public Integer getEnd() {
		return end;
	}
}
