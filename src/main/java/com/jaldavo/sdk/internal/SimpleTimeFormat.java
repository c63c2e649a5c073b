/*
 * Turns a CU0 into text through a pattern with the placeholders %s, %n and %u. b rounds the amount
 * with roundingTolerance, fills %s with "-" when d.d() is negative, fills %n with the absolute
 * count, and fills %u with a unit text picked from d.a() and d.c(). a wraps an already resolved
 * string in the past prefix and suffix when d.c() is true, and in the future ones otherwise. Every
 * setter returns this so calls can be chained.
 */
package com.jaldavo.sdk.internal;

/**
 * A configurable {@link HM4} that uses a simple pattern for formatting durations.
 */
public class SimpleTimeFormat implements HM4 {
	private String nowText = "";
	private String defaultText = "";
	private String singularText = "";
	private String singularDefaultText = "";
	private String pluralText = "";
	private String pluralDefaultText = "";
	private String pattern = "";
	private String futurePrefix = "";
	private String futureSuffix = "";
	private String pastPrefix = "";
	private String pastSuffix = "";
	/**
	 * Passed to d.b() when rounding. No setter here changes it.
	 */
	private int roundingTolerance = 50;

	public SimpleTimeFormat setSingularDefaultText(String singularDefaultText) {
		this.singularDefaultText = singularDefaultText;
		return this;
	}

	public SimpleTimeFormat setFuturePrefix(String futurePrefix) {
		// Prefixes and suffixes are trimmed because a() adds its own single spaces around the
		// resolved time.
		this.futurePrefix = futurePrefix.trim();
		return this;
	}

	public SimpleTimeFormat setSingularText(String singularText) {
		this.singularText = singularText;
		return this;
	}

	public SimpleTimeFormat setFutureSuffix(String futureSuffix) {
		this.futureSuffix = futureSuffix.trim();
		return this;
	}

	public SimpleTimeFormat setPluralDefaultText(String pluralDefaultText) {
		this.pluralDefaultText = pluralDefaultText;
		return this;
	}

	public SimpleTimeFormat setPastPrefix(String pastPrefix) {
		this.pastPrefix = pastPrefix.trim();
		return this;
	}

	public SimpleTimeFormat setPluralText(String pluralText) {
		this.pluralText = pluralText;
		return this;
	}

	public SimpleTimeFormat setPastSuffix(String pastSuffix) {
		this.pastSuffix = pastSuffix.trim();
		return this;
	}

	public SimpleTimeFormat setPattern(String pattern) {
		this.pattern = pattern;
		return this;
	}

	public SimpleTimeFormat setDefaultText(String defaultText) {
		this.defaultText = defaultText;
		return this;
	}

	public SimpleTimeFormat setNowText(String nowText) {
		this.nowText = nowText;
		return this;
	}


	@Override
	public String a(CU0 d, String resolvedTime) {
		StringBuilder builder = new StringBuilder();
		if (d.c()) {
			builder.append(pastPrefix).append(" ").append(resolvedTime).append(" ").append(pastSuffix);
		} else {
			builder.append(futurePrefix).append(" ").append(resolvedTime).append(" ").append(futureSuffix);
		}

		// Collapses runs of whitespace and trims, so empty parts leave no stray spaces. For
		// example, prefix "", time "3 days" and suffix "ago" build " 3 days ago", which becomes "3
		// days ago".
		return builder.toString().replaceAll("\\s+", " ").trim();
	}

	@Override
	public String b(CU0 d) {
		return formatDuration(d, true);
	}


	private String formatDuration(CU0 d, boolean rounded) {
		return fillTemplate(signOf(d), selectText(d, rounded), getDelta(d, rounded));
	}


	private String signOf(CU0 d) {
		if (d.d() < 0) {
			return "-";
		}
		return "";
	}

	private String fillTemplate(String sign, String text, long numberOfUnits) {
		// Placeholders are replaced in a fixed order. For example, pattern "%s%n %u" with sign
		// "-", count 3 and text "days" gives "-3 days".
		return resolvePattern(numberOfUnits)
			.replaceAll("%s", sign)
			.replaceAll("%n", String.valueOf(numberOfUnits))
			.replaceAll("%u", text);
	}


	private String pickSpecificText(CU0 d) {
		// Empty or null singular and plural texts fall through to nowText.
		if (d.a() && (singularText != null) && (singularText.length() > 0)) {
			return singularText;
		} else if (d.c() && (pluralText != null) && (pluralText.length() > 0)) {
			return pluralText;
		}
		return nowText;
	}


	private String pickDefaultText(CU0 d) {
		if (d.a() && (singularDefaultText != null) && (singularDefaultText.length() > 0)) {
			return singularDefaultText;
		} else if (d.c() && (pluralDefaultText != null) && (pluralDefaultText.length() > 0)) {
			return pluralDefaultText;
		}
		return defaultText;
	}


	protected long getDelta(CU0 d, boolean rounded) {
		// Uses d.b(roundingTolerance) when rounded, otherwise d.d(). The sign is dropped here
		// because signOf reads it separately from d.d().
		long delta =  rounded ? d.b(roundingTolerance) : d.d();
		return Math.abs(delta);
	}


	protected String selectText(CU0 d, boolean rounded) {
		String text = pickSpecificText(d);
		// The specific text is chosen only when the absolute delta is exactly 1. A delta of 0 or
		// of 5 takes the default text instead.
		if (Math.abs(getDelta(d, rounded)) !=0 && Math.abs(getDelta(d, rounded)) <= 1) {
			return text;
		}
		return pickDefaultText(d);
	}


	/**
	 * Receives the unit count so a subclass can choose a pattern per count. This base class always
	 * returns the single configured pattern.
	 */
	protected String resolvePattern(long numUnits) {
		return pattern;
	}

	public String getPattern() {
		return pattern;
	}


	@Override
	public String toString() {
		return "SimpleTimeFormat [pattern=" + pattern + ", futurePrefix=" + futurePrefix + ", futureSuffix=" + futureSuffix
				+ ", pastPrefix=" + pastPrefix + ", pastSuffix=" + pastSuffix + ", roundingTolerance=" + roundingTolerance + "]";
	}

}
