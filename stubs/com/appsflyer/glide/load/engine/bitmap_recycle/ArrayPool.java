// Stand-in for Glide's ArrayPool (relocated under com.appsflyer.glide): hands out arrays of at least a
// size, reusing those put back, and keeps at most maxBytes of them.
package com.appsflyer.glide.load.engine.bitmap_recycle;

import java.lang.reflect.Array;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ArrayPool {
    private final Map<Class<?>, TreeMap<Integer, ArrayDeque<Object>>> pools = new HashMap<>();
    private final int maxBytes;
    private int currentBytes;

    public ArrayPool(int maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** An array of the class with at least the size, from the pool when one fits. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(int size, Class<T> arrayClass) {
        Map.Entry<Integer, ArrayDeque<Object>> entry = pool(arrayClass).ceilingEntry(size);
        if (entry != null) {
            Object array = entry.getValue().poll();
            if (entry.getValue().isEmpty()) {
                pool(arrayClass).remove(entry.getKey());
            }
            currentBytes -= bytes(array);
            return (T) array;
        }
        return (T) Array.newInstance(arrayClass.getComponentType(), size);
    }

    /** Takes an array back, unless the pool is full. */
    public synchronized <T> void put(T array) {
        int bytes = bytes(array);
        if (currentBytes + bytes > maxBytes) {
            return;
        }
        TreeMap<Integer, ArrayDeque<Object>> pool = pool(array.getClass());
        ArrayDeque<Object> arrays = pool.get(Array.getLength(array));
        if (arrays == null) {
            arrays = new ArrayDeque<>();
            pool.put(Array.getLength(array), arrays);
        }
        arrays.add(array);
        currentBytes += bytes;
    }

    private TreeMap<Integer, ArrayDeque<Object>> pool(Class<?> arrayClass) {
        TreeMap<Integer, ArrayDeque<Object>> pool = pools.get(arrayClass);
        if (pool == null) {
            pool = new TreeMap<>();
            pools.put(arrayClass, pool);
        }
        return pool;
    }

    private static int bytes(Object array) {
        Class<?> type = array.getClass().getComponentType();
        int elementSize = type == byte.class ? 1 : type == long.class || type == double.class ? 8 : 4;
        return Array.getLength(array) * elementSize;
    }
}
