/*
 * Contract for loading and saving a puzzle layout as SaveData.
 */
package app.level.generator;

import app.data.save.SaveData;

public interface LayoutStorage {
	SaveData load();
	void save(SaveData saveData);
}
