/*
 * Two-level map from an object and a property name to a float array indexed by position. getValue
 * returns NaN for a missing object, property or array, and for an index past the array's end.
 * setValue creates the array, or grows it to fit the index, and leaves unset slots at 0.
 */
package com.jaldavo.sdk.internal;

import java.util.Arrays;
import java.util.HashMap;

public class IndexedFloatStore {
    HashMap<Object, HashMap<String, float[]>> store = new HashMap<>();

    public float getValue(Object view, String property, int index) {

        if (!store.containsKey(view)) {
            return Float.NaN;
        }
        HashMap<String, float[]> propertyArrayFloatMap = store.get(view);
        if (propertyArrayFloatMap == null || !propertyArrayFloatMap.containsKey(property)) {
            return Float.NaN;
        }
        float[] arrayFloat = propertyArrayFloatMap.get(property);
        if (arrayFloat == null) {
            return Float.NaN;
        }
        // An array of length 3 serves indices 0 to 2, so index 3 returns NaN.
        if (arrayFloat.length <= index) {
            return Float.NaN;
        }
        return arrayFloat[index];
    }

    public void setValue(Object view, String property, int index, float value) {
        if (!store.containsKey(view)) {
            // neither has view or property
            HashMap<String, float[]> rtn = new HashMap<>();
            // The array is sized index + 1, so setting index 4 first gives five slots. Slots 0 to
            // 3 hold 0, and getValue reports them as 0, not NaN.
            float[] fl = new float[index + 1];
            fl[index] = value;
            rtn.put(property, fl);
            store.put(view, rtn);
            return;
        }

        HashMap<String, float[]> dict = store.get(view);
        // A null map stored under the object is replaced by a new one. The property branch below
        // always stores it back, because the new map cannot contain the property.
        if (dict == null) {
            dict = new HashMap<>();
        }
        if (!dict.containsKey(property)) {
            // view exists but property does not
            float[] fl = new float[index + 1];
            fl[index] = value;
            dict.put(property, fl);
            store.put(view, dict);
            return;
        }

        float[] arrayFloat = dict.get(property);
        if (arrayFloat == null) {
            arrayFloat = new float[0];
        }
        // Arrays.copyOf keeps the old values and fills the new slots with zeros; for example,
        // length 2 grown for index 5 becomes length 6.
        if (arrayFloat.length <= index) {
            // grow array
            arrayFloat = Arrays.copyOf(arrayFloat, index + 1);
        }
        arrayFloat[index] = value;
        // The put is needed because growing replaces the array object held in the map.
        dict.put(property, arrayFloat);

    }
}
