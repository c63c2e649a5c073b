/*
 * A fixed-capacity pool that stores released objects in an array used as a stack, so acquire
 * returns the most recently released one. Capacity is set once in the constructor and never grows.
 */
package com.jaldavo.sdk.internal;

class SimpleObjectPool<T> implements ObjectPool3<T> {
    private final Object[] objects;
    private int size;

    SimpleObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.objects = new Object[maxPoolSize];
    }

    @Override
    public boolean release(T instance) {
        int size = this.size;
        Object[] objects = this.objects;
        // When the pool is full the instance is not stored and false is returned. Whether the
        // instance is already pooled is not checked.
        if (size >= objects.length) {
            return false;
        }
        objects[size] = instance;
        this.size = size + 1;
        return true;
    }

    @Override
    public T acquire() {
        int size = this.size;
        if (size <= 0) {
            // Returns null when the pool is empty, so callers must be ready to create a new
            // object.
            return null;
        }
        int lastIndex = size - 1;
        Object[] objects = this.objects;
        T instance = (T) objects[lastIndex];
        // The slot is cleared so the pool keeps no reference to an object it has handed out.
        objects[lastIndex] = null;
        this.size = lastIndex;
        return instance;
    }

    @Override
    public void releaseAll(T[] instances, int count) {
        // count is clamped to the array length, so a count that is too large does not read past
        // the array.
        if (count > instances.length) {
            count = instances.length;
        }
        for (int i = 0; i < count; i++) {
            T instance = instances[i];
            int size = this.size;
            Object[] objects = this.objects;
            // Instances that arrive once the pool is full are silently dropped, and unlike release
            // nothing is reported.
            if (size < objects.length) {
                objects[size] = instance;
                this.size = size + 1;
            }
        }
    }
}
