package com.rentania.utils.json;

/**
 * Интерфейс фабрики кошерных объектов. 
 */
public interface IJsonCreator<T extends IJsonObject> 
{
    /*
     ************************ PUBLIC METHODS **********************************
     */

    /**
     * Создаем объект.
     */
    public T createObject();
}
