/*
 * Holds one mutable label string that can be set but has no getter.
 */
package com.jaldavo.sdk.internal;

public class LabelHolder {
	private String label;

	public void setLabel(String label) {
		this.label = label;
	}
}
