/*
 * Contract for a key-value settings store: lookups by key with caller-supplied defaults, typed
 * setters, and commit and load calls whose effects are left to implementations.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

public interface IDateController {

	boolean containsKey(String key);
	int getInt(String key, int defaultValue);
	float getPropertiesFloat(String key, float defaultValue);
	boolean getPropertiesBoolean(String key, boolean defaultValue);
	void setPropertiesInteger(String key, int value);
	void setPropertiesFloat(String key, float value);
	void setPropertiesBoolean(String key, boolean value);
	void commit();
	void load();
}
