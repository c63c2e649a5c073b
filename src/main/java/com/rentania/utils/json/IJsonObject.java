package com.rentania.utils.json;

import org.json.JSONObject;

/**
 * Сериализуемый объект
 */
public interface IJsonObject 
{
    /*
     ************************** PUBLIC METHODS ********************************
     */

    /**
     * Преобразуем в JSON. 
     *
     * @return преобразованный в JSON объект.
     */
    public JSONObject toJsonObject();

    /**
     * Разбираем JSON. 
     *
     * @param pJsonObject - JSON для разбора.
     */
    public void parse(JSONObject pJsonObject);
}
