/*
 * Holds MRAID resize properties parsed from a string map and renders them back as a
 * JavaScript-style object literal. The defaults are zero size and offsets, offscreen not allowed,
 * and close position code 3 (top-right).
 */
package com.vallania.sdk.base.common.mraid;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

import com.vallania.sdk.base.common.campaign.CampaignErrorUtil;

public final class ResizeProperties {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    public boolean allowOffscreen;
    public int closePosition;

    {
        width = 0;
        height = 0;
        closePosition = 3;
        offsetX = 0;
        offsetY = 0;
        allowOffscreen = false;
    }

    public ResizeProperties() {
    }

    /**
     * Parses width, height, offsetX and offsetY as integers in that order. Any failure, such as a
     * missing key, a non-String value or non-numeric text, silently stops parsing and leaves the
     * later fields at their defaults. Example: width "320" and height "abc" give width 320 with
     * everything else at its default.
     */
    public static ResizeProperties fromMap(HashMap hashmap)
    {
        ResizeProperties resizeproperties = new ResizeProperties();
        try
        {
            resizeproperties.width = Integer.parseInt((String)hashmap.get("width"));
            resizeproperties.height = Integer.parseInt((String)hashmap.get("height"));
            resizeproperties.offsetX = Integer.parseInt((String)hashmap.get("offsetX"));
            resizeproperties.offsetY = Integer.parseInt((String)hashmap.get("offsetY"));
            // Only the exact String "true" enables offscreen; any other value, including a
            // Boolean, leaves it false.
            resizeproperties.allowOffscreen = "true".equals(hashmap.get("allowOffscreen"));
            String position = (String)hashmap.get("customClosePosition");
            // Positions are coded 1 to 7 from top-left to bottom-right; an unknown or missing name
            // keeps the default 3.
            if("top-left".equals(position))
            {
                resizeproperties.closePosition = 1;
            } else
            if("top-center".equals(position))
            {
                resizeproperties.closePosition = 2;
            } else
            if("top-right".equals(position))
            {
                resizeproperties.closePosition = 3;
            } else
            if("center".equals(position))
            {
                resizeproperties.closePosition = 4;
            } else
            if("bottom-left".equals(position))
            {
                resizeproperties.closePosition = 5;
            } else
            if("bottom-center".equals(position))
            {
                resizeproperties.closePosition = 6;
            } else
            if("bottom-right".equals(position))
            {
                resizeproperties.closePosition = 7;
            }
        }
        catch(Exception exception) { }
        return resizeproperties;
    }

    @Override
    public final String toString() {
        Object obj;
        // The name is chosen from CampaignErrorUtil.modeOf(closePosition), not from the raw code.
        // Cases 0 to 6 map to names, and any other result falls back to top-right.
        switch(CampaignErrorUtil.modeOf(closePosition))
        {
        case 0:
            obj = "top-left";
            break;

        case 1:
            obj = "top-center";
            break;

        case 3:
            obj = "center";
            break;

        case 4:
            obj = "bottom-left";
            break;

        case 5:
            obj = "bottom-center";
            break;

        case 6:
            obj = "bottom-right";
            break;

        case 2:
        default:
            obj = "top-right";
            break;
        }
        String s;
        Formatter formatter;
        if(allowOffscreen)
            s = "true";
        else
            s = "false";
        // Locale.US keeps %d output in plain ASCII digits whatever the device locale.
        formatter = new Formatter(Locale.US);
        formatter.format("{width:%d,height:%d,customClosePosition:'%s',offsetX:%d,offsetY:%d,allowOffscreen:'%s'}", new Object[] {
            Integer.valueOf(width), Integer.valueOf(height), obj, Integer.valueOf(offsetX), Integer.valueOf(offsetY), s
        });
        obj = formatter.toString();
        formatter.close();
        return ((String) (obj));
    }
}
