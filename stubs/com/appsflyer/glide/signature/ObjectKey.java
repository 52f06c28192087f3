// Stand-in for Glide's ObjectKey (relocated under com.appsflyer.glide): a cache key made from an object.
package com.appsflyer.glide.signature;

public final class ObjectKey {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }
}
