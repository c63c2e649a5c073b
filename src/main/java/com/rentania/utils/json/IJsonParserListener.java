package com.rentania.utils.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Интерфейс слушателя парсера.
 */
public interface IJsonParserListener 
{
    /**
     * Обработчик создания числа.
     * 
     * @param pName - имя.
     * @param pValue - число.
     */
    void onCreateNumber(String pName, Number pValue);

    /**
     * Обработчик создания boolean.
     *
     * @param pName - имя.
     * @param pValue - значение.
     */
    void onCreateBoolean(String pName, Boolean pValue);

    /**
     * Обработчик установки пустого поля.
     * 
     * @param pName - имя поля.
     */
    void setNullField(String pName);

    /**
     * Обработчик создания объекта.
     *
     * @param pName - имя.
     * @param pValue - значение.
     */
    void onCreateObject(String pName, JSONObject pValue);

    /**
     * Обработчик создания массива.
     *
     * @param pName - имя.
     * @param pValue - значение.
     */
    void onCreateArray(String pName, JSONArray pValue);

    /**
     * Обработчик создания строки.
     *
     * @param pName - имя.
     * @param pValue - значение.
     */
    void onCreateString(String pName, String pValue);

    /**
     * Обработчик создания объекта.
     * 
     * @param pName - имя.
     * @param pValue - значение.
     */
    void onCreate(String pName, Object pValue);
}
