/*
 * Declares a keyed item store whose put and remove each return a boolean.
 */
package app.cache;

public interface Cache <T,TypeKey>{
    void clear();

    boolean exits(TypeKey key);

    T get(TypeKey key);

    boolean put(TypeKey key, T item);

    boolean remove(TypeKey key);
}
