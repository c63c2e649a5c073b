/*
 * Holds an RGBA color as four floats meant to lie between 0 and 1. It has named constants,
 * conversions from packed ints and hex strings, and conversions back to packed ints and text. The
 * float constructor, set and add clamp each channel. setRgb, setRgba, parseInto and copy assign
 * without clamping, though the int and hex paths can only produce values from 0 to 1. Equality
 * goes through toIntBits, so two colors whose channels scale to the same 8-bit values are equal.
 */
package com.jaldavo.sdk.internal;

public class Color3 {

	public static final Color3 WHITE = new Color3(1.0F, 1.0F, 1.0F, 1.0F);

	public static final Color3 LIGHT_GRAY = new Color3(-1077952513);

	public static final Color3 GRAY = new Color3(2139062271);

	public static final Color3 DARK_GRAY = new Color3(1061109759);

	public static final Color3 BLACK = new Color3(0.0F, 0.0F, 0.0F, 1.0F);

	/**
	 * Relies on WHITE being initialized first, which its earlier position in the class guarantees.
	 */
	public static final float WHITE_BITS = Color3.WHITE.toFloatBits();

	public static final Color3 CLEAR = new Color3(0.0F, 0.0F, 0.0F, 0.0F);

	public static final Color3 WHITE_CLEAR = new Color3(1.0F, 1.0F, 1.0F, 0.0F);

	public static final Color3 BLUE = new Color3(0.0F, 0.0F, 1.0F, 1.0F);

	public static final Color3 NAVY = new Color3(0.0F, 0.0F, 0.5F, 1.0F);

	public static final Color3 ROYAL_BLUE = new Color3(1097458175);

	public static final Color3 SLATE_GRAY = new Color3(1887473919);

	public static final Color3 SKY_BLUE = new Color3(-2016482305);

	public static final Color3 CYAN = new Color3(0.0F, 1.0F, 1.0F, 1.0F);

	public static final Color3 TEAL = new Color3(0.0F, 0.5F, 0.5F, 1.0F);

	public static final Color3 LIME = new Color3(16711935);

	public static final Color3 LIME_LIGHT = new Color3(2147418367);

	public static final Color3 LIME_GREEN = new Color3(852308735);

	public static final Color3 GREEN_DARK = new Color3(579543807);

	public static final Color3 OLIVE = new Color3(1804477439);

	public static final Color3 YELLOW = new Color3(-65281);

	public static final Color3 GOLD = new Color3(-2686721);

	public static final Color3 GOLDENROD = new Color3(-626712321);

	public static final Color3 ORANGE = new Color3(-5963521);

	public static final Color3 BROWN = new Color3(-1958407169);

	public static final Color3 TAN = new Color3(-759919361);

	public static final Color3 RED_MUTED = new Color3(-1306385665);

	public static final Color3 RED = new Color3(-16776961);

	public static final Color3 SCARLET = new Color3(-13361921);

	public static final Color3 CORAL = new Color3(-8433409);

	public static final Color3 SALMON = new Color3(-92245249);

	public static final Color3 PINK = new Color3(-9849601);

	public static final Color3 MAGENTA = new Color3(1.0F, 0.0F, 1.0F, 1.0F);

	public static final Color3 PURPLE = new Color3(-1608453889);

	public static final Color3 VIOLET = new Color3(-293409025);

	public static final Color3 MAROON = new Color3(-1339006721);

	public float red;

	public float green;

	public float blue;

	public float alpha;

	public Color3() {}

	public Color3(int rgba8888) {
		setRgba(this, rgba8888);
	}

	public Color3(float r, float g, float b, float a) {
		this.red = r;
		this.green = g;
		this.blue = b;
		this.alpha = a;
		clamp();
	}

	public static void setRgb(Color3 color, int rgb888) {
		// Reads only the low 24 bits as RRGGBB; alpha keeps its previous value.
		color.red = (float) ((rgb888 & 16711680) >>> 16) / 255.0F;
		color.green = (float) ((rgb888 & '\uff00') >>> 8) / 255.0F;
		color.blue = (float) ((rgb888 & 255) >>> 0) / 255.0F;
	}

	public static void setRgba(Color3 color, int rgba8888) {
		// The input is packed RRGGBBAA with red in the top byte. Example: 0xFF8000FF gives red
		// 1.0, green 128/255 ≈ 0.502, blue 0 and alpha 1.0. The unsigned shift keeps the top byte
		// of a negative int positive.
		color.red = (float) ((rgba8888 & -16777216) >>> 24) / 255.0F;
		color.green = (float) ((rgba8888 & 16711680) >>> 16) / 255.0F;
		color.blue = (float) ((rgba8888 & '\uff00') >>> 8) / 255.0F;
		color.alpha = (float) ((rgba8888 & 255) >>> 0) / 255.0F;
	}

	public static Color3 parse(String hex) {
		return parseInto(hex, new Color3());
	}

	public static Color3 parseInto(String hex, Color3 color) {
		// The leading '#' is optional; an empty string throws from charAt.
		if (hex.charAt(0) == '#') {
			hex = hex.substring(1);
		}

		// At least six hex digits are needed, or substring throws; non-hex digits throw
		// NumberFormatException.
		color.red = (float) Integer.parseInt(hex.substring(0, 2), 16) / 255.0F;
		color.green = (float) Integer.parseInt(hex.substring(2, 4), 16) / 255.0F;
		color.blue = (float) Integer.parseInt(hex.substring(4, 6), 16) / 255.0F;
		// Alpha is read only when exactly eight digits remain; any other length gives opaque 1.0,
		// so a seventh digit is ignored. Example: "#FF8000" yields 1.0, about 0.502, 0.0 and 1.0.
		color.alpha = hex.length() != 8 ? 1.0F : (float) Integer.parseInt(hex.substring(6, 8), 16) / 255.0F;
		return color;
	}

	public Color3 add(float r, float g, float b, float a) {
		this.red += r;
		this.green += g;
		this.blue += b;
		this.alpha += a;
		// The sums are clamped, so adding 0.5 to a red of 0.8 leaves 1.0.
		return clamp();
	}

	public Color3 clamp() {
		if (this.red < 0.0F) {
			this.red = 0.0F;
		} else if (this.red > 1.0F) {
			this.red = 1.0F;
		}

		if (this.green < 0.0F) {
			this.green = 0.0F;
		} else if (this.green > 1.0F) {
			this.green = 1.0F;
		}

		if (this.blue < 0.0F) {
			this.blue = 0.0F;
		} else if (this.blue > 1.0F) {
			this.blue = 1.0F;
		}

		if (this.alpha < 0.0F) {
			this.alpha = 0.0F;
		} else if (this.alpha > 1.0F) {
			this.alpha = 1.0F;
		}

		return this;
	}

	public Color3 set(float r, float g, float b, float a) {
		this.red = r;
		this.green = g;
		this.blue = b;
		this.alpha = a;
		return clamp();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj != null && this.getClass() == obj.getClass()) {
			Color3 color = (Color3) obj;
			// Compares truncated 8-bit values, so channels that differ by less than one step of
			// 1/255 can compare equal.
			return this.toIntBits() == color.toIntBits();
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = this.red != 0.0F ? RR2.a(this.red) : 0;
		result = 31 * result + (this.green != 0.0F ? RR2.a(this.green) : 0);
		result = 31 * result + (this.blue != 0.0F ? RR2.a(this.blue) : 0);
		result = 31 * result + (this.alpha != 0.0F ? RR2.a(this.alpha) : 0);
		return result;
	}

	public Color3 copy(Color3 newColor) {
		this.red = newColor.red;
		this.green = newColor.green;
		this.blue = newColor.blue;
		this.alpha = newColor.alpha;
		return this;
	}

	public float toFloatBits() {
		// Packs alpha into the top byte and red into the lowest, the reverse of the RRGGBBAA
		// layout that setRgba reads. Each channel is truncated, so 0.5 becomes 127.
		int color = (int) (this.alpha * 255.0F) << 24 | (int) (this.blue * 255.0F) << 16
				| (int) (this.green * 255.0F) << 8 | (int) (this.red * 255.0F);
		return RR2.c(color);
	}

	public int toIntBits() {
		return (int) (this.alpha * 255.0F) << 24 | (int) (this.blue * 255.0F) << 16
				| (int) (this.green * 255.0F) << 8 | (int) (this.red * 255.0F);
	}

	@Override
	public String toString() {
		// Unlike toIntBits, the text uses RRGGBBAA order, matching the input of setRgba and
		// parseInto.
		String hexString = Integer.toHexString(
				(int) (this.red * 255.0F) << 24 | (int) (this.green * 255.0F) << 16 | (int) (this.blue * 255.0F) << 8
						| (int) (this.alpha * 255.0F));

		// toHexString drops leading zeros, and this loop pads back to eight digits. Example:
		// opaque blue packs to 0x0000FFFF, prints as "ffff" and becomes "0000ffff".
		while (hexString.length() < 8) {
			hexString = "0" + hexString;
		}

		return hexString;
	}
}
