// Stand-in for Glide's ModelCache (relocated under com.appsflyer.glide): a bounded LRU map from a model
// at a size to a value.
package com.appsflyer.glide.load.model;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ModelCache<A, B> {
    private final Map<List<Object>, B> cache;

    public ModelCache(final long size) {
        cache = new LinkedHashMap<List<Object>, B>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<List<Object>, B> eldest) {
                return size() > size;
            }
        };
    }

    /** The value cached for the model at the size, or null. */
    public synchronized B get(A model, int width, int height) {
        return cache.get(Arrays.<Object>asList(model, width, height));
    }

    public synchronized void put(A model, int width, int height, B value) {
        cache.put(Arrays.<Object>asList(model, width, height), value);
    }
}
