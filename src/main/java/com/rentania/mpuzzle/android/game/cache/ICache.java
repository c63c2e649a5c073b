package com.rentania.mpuzzle.android.game.cache;

/**
 * Key-value cache. Whether put replaces an existing value depends on the implementation.
 */
public interface ICache<T, TypeKey>
{
	public void clear();

	/**
	 * проверка наличия данных в кэше по ключу
	 * 
	 * @param pKey
	 *            ключ
	 * @return <b>true</b> данные сохранены, <b>false</b> данные не найдены
	 */
	public boolean exits(TypeKey pKey);

	/**
	 * удаление данных из кэша по ключу
	 */
	public boolean remove(TypeKey pKey);

	public T get(TypeKey pKey);

	public boolean put(TypeKey pKey, T pValue);

}
