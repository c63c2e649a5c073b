/*
 * Key-value store for save data: load fills it, typed getters take caller defaults, and commit
 * persists the changes.
 */
package com.zaldaren.mpuzzle.android.data.puzzle.save;

public interface IDateController {
		    void commit();
			
			public boolean containsKey(String key);
			
			public int getInt(String name, int defaultValue);
			
			public float getPropertiesFloat(String key, float defaultValue);
			
			void load();
			
			void setPropertiesFloat(String key, float number);
			
			void setPropertiesInteger(String key, int number);
}
