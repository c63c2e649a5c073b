/*
 * Keeps items in a HashMap and calls the overridable release hook on each non-null item that
 * leaves the map, whether replaced by put, dropped by remove or discarded by clear. With
 * overwriting turned off, put refuses keys already present.
 */
package app.cache;

import java.util.HashMap;
import java.util.Map;

public class MapCache<T, TypeKey> implements Cache<T, TypeKey> {

    private Map<TypeKey,T> map = new HashMap<>();
    /**
     * Empty by default. remove and put call it after the item has left the map, while clear calls
     * it before emptying the map.
     */
    protected void release(T item){}
    private final boolean allowOverwrite ;
    public MapCache(){
        this(true);
    }

    public MapCache(boolean allowOverwrite){
        this.allowOverwrite=allowOverwrite;
    }

    @Override
    public void clear() {
        for (T item : map.values()) {
            if (item != null){
                release(item);
            }
        }
        map.clear();
    }

    @Override
    public boolean exits(TypeKey key) {
        return map.containsKey(key);
    }

    @Override
    public T get(TypeKey key) {
        return map.get(key);
    }

    @Override
    public boolean put(TypeKey key, T item) {
        // A key mapped to null still counts as present, so it also blocks the put.
        if(this.exits(key)&&!allowOverwrite)return false;
        item = map.put(key, item);
        if(item!=null)release(item);
        return  true;
    }

    @Override
    public boolean remove(TypeKey key) {
        // Returns false both for an absent key and for a key mapped to null, though such a mapping
        // is still removed.
        T item = map.remove(key);
        if(item!=null){
            release(item);
            return true;
        }
        return false;
    }
}
