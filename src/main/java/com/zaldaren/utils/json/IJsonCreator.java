/*
 * Factory that JsonUtils calls for each empty object it then fills through parse.
 */
package com.zaldaren.utils.json;

public interface IJsonCreator<T extends IJsonObject> {
	T createObject();
}
