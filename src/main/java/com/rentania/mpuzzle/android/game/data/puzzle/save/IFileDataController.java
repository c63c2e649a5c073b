/*
 * A typed key-value store backed by a file: load reads the file into memory, the getters and
 * setters work on that copy, and commit writes it out.
 */
package com.rentania.mpuzzle.android.game.data.puzzle.save;

public interface IFileDataController {

	void load();

	void commit();

	float getPropertiesFloat(String key, float def);

	boolean containsKey(String key);

	int getPropertiesInt(String key, int def);

	void setPropertiesFloat(String key, float value);

	void setPropertiesInteger(String key, int value);

	void setPropertiesBoolean(String key, boolean value);

	boolean getPropertiesBoolean(String key, boolean def);
}
