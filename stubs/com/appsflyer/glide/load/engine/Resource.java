// Stand-in for Glide's Resource (relocated under com.appsflyer.glide): a loaded value and its size.
package com.appsflyer.glide.load.engine;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
