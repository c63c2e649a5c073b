/*
 * A growable list of primitive shorts backed by a public array that may be longer than size. The
 * ordered flag decides whether removeIndex keeps element order, and whether equals and hashCode
 * compare contents or use identity. Methods that add elements grow the array through resize, by a
 * factor of 1.75 with a minimum of 8, and keep the new array.
 */
package com.jaldavo.sdk.internal;

public class ShortArray {
    /**
     * Only the first size slots are meaningful, and slots beyond size may hold stale values.
     * resize replaces this array, so references held outside the object go stale after growth.
     */
    public short[] items;
    /**
     * When false, removal moves the last element into the gap, and equality falls back to
     * identity.
     */
    public boolean ordered;
    public int size;

    /**
     * Default: ordered, with room for 16 elements before the first resize.
     */
    public ShortArray() {
        this(true, 16);
    }

    /**
     * The int is narrowed to short, so values outside the short range wrap; for example 65537 is
     * stored as 1.
     */
    public void add(int value) {
        short[] items = this.items;
        int size = this.size;
        if (size == items.length) {
            // Growth is 1.75x with a floor of 8. A full array of 16 grows to 28, and a
            // zero-capacity array grows to 8. The local array is replaced with resize's return
            // value, so the write below goes into the new array.
            items = resize(Math.max(8, (int) (((float) size) * 1.75f)));
        }
        short s = (short) value;
        items[size] = s;
        this.size = size + 1;
    }

    public void add(short value) {
        short[] items = this.items;
        int size = this.size;
        if (size == items.length) {
            items = resize(Math.max(8, (int) (((float) size) * 1.75f)));
        }
        items[size] = value;
        this.size = size + 1;
    }

    public void addAll(ShortArray array) {
        addAll(array.items, 0, array.size);
    }

    public void addAll(short... array) {
        addAll(array, 0, array.length);
    }

    /**
     * count elements starting at offset are appended; the source array must hold at least offset +
     * count elements, or arraycopy throws.
     */
    public void addAll(short[] array, int offset, int count) {
        short[] items = this.items;
        int sizeNeeded = this.size + count;
        if (sizeNeeded > items.length) {
            // The new length is the largest of 8, the exact size needed and 1.75x the current
            // size. Example: size 16, length 16, adding 20 gives max(36, 28) = 36.
            items = resize(Math.max(Math.max(8, sizeNeeded), (int) (((float) this.size) * 1.75f)));
        }
        System.arraycopy(array, offset, items, this.size, count);
        this.size += count;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // An unordered array equals only itself, and an ordered one never equals an unordered one;
        // this matches hashCode's identity fallback.
        if (!this.ordered) {
            return false;
        }
        if (!(obj instanceof ShortArray)) {
            return false;
        }
        ShortArray array = (ShortArray) obj;
        if (!array.ordered) {
            return false;
        }
        // Only the first size elements are compared, so different capacities or stale tail values
        // do not affect equality.
        int n = this.size;
        if (n != array.size) {
            return false;
        }
        short[] items1 = this.items;
        short[] items2 = array.items;
        for (int i = 0; i < n; i++) {
            if (items1[i] != items2[i]) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        this.size = 0;
    }

    public short[] ensureCapacity(int additionalCapacity) {
        // Returns the backing array, now with room for at least additionalCapacity more elements,
        // so callers can write into it directly.
        if (additionalCapacity >= 0) {
            int sizeNeeded = this.size + additionalCapacity;
            if (sizeNeeded > this.items.length) {
                resize(Math.max(Math.max(8, sizeNeeded), (int) (((float) this.size) * 1.75f)));
            }
            return this.items;
        }
        throw new IllegalArgumentException("additionalCapacity must be >= 0: " + additionalCapacity);
    }

    public short first() {
        if (this.size != 0) {
            return this.items[0];
        }
        throw new IllegalStateException("Array is empty.");
    }

    @Override
    public int hashCode() {
        // Unordered arrays use the identity hash, which keeps hashCode consistent with equals.
        if (!this.ordered) {
            return super.hashCode();
        }
        short[] items = this.items;
        int n = this.size;
        int hash = 1;
        for (int i = 0; i < n; i++) {
            // Example: [1, 2] hashes to (1*31+1)*31+2 = 994; negative shorts add negative terms.
            hash = (hash * 31) + items[i];
        }
        return hash;
    }

    public short get(int index) {
        // Only the upper bound is checked; a negative index fails in the array access with
        // ArrayIndexOutOfBoundsException.
        if (index < this.size) {
            return this.items[index];
        }
        throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
    }

    public short removeIndex(int index) {
        int size = this.size;
        if (index < size) {
            short[] items = this.items;
            short value = items[index];
            int newSize = size - 1;
            this.size = newSize;
            // Ordered removal shifts every later element left by one, while unordered removal
            // moves the last element into the gap. Example: unordered [1,2,3,4] with index 1
            // removed becomes [1,4,3]. In both cases the old last slot keeps its stale value.
            if (this.ordered) {
                System.arraycopy(items, index + 1, items, index, newSize - index);
            } else {
                items[index] = items[newSize];
            }
            return value;
        }
        throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
    }

    protected short[] resize(int newSize) {
        short[] newItems = new short[newSize];
        // Copies at most the new length, so shrinking below size drops the tail, although size
        // itself is not changed here.
        System.arraycopy(this.items, 0, newItems, 0, Math.min(this.size, newItems.length));
        this.items = newItems;
        return newItems;
    }

    public short[] setSize(int newSize) {
        if (newSize >= 0) {
            // Growing sets size directly, so the newly exposed slots hold zeros or old values.
            // Shrinking leaves capacity unchanged.
            if (newSize > this.items.length) {
                resize(Math.max(8, newSize));
            }
            this.size = newSize;
            return this.items;
        }
        throw new IllegalArgumentException("newSize must be >= 0: " + newSize);
    }

    @Override
    public String toString() {
        // Example output: [3, -1, 7].
        if (this.size == 0) {
            return "[]";
        }
        short[] items = this.items;
        TextBuilder2 builder = new TextBuilder2(32);
        builder.append('[');
        builder.appendNumber(items[0]);
        for (int i = 1; i < this.size; i++) {
            builder.appendText(", ");
            builder.appendNumber(items[i]);
        }
        builder.append(']');
        return builder.toString();
    }

    public ShortArray(int capacity) {
        this(true, capacity);
    }

    /**
     * A capacity of 0 is accepted, and the first add then grows the array to 8; a negative
     * capacity throws NegativeArraySizeException.
     */
    public ShortArray(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.items = new short[capacity];
    }
}
