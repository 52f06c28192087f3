// Stand-in for Glide's ResourceDecoder (relocated under com.appsflyer.glide).
package com.appsflyer.glide.load;

import com.appsflyer.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    /** Whether this decoder can decode the source. */
    boolean handles(T source, Options options) throws IOException;

    /** Decodes the source into a resource. */
    Resource<Z> decode(T source, int width, int height, Options options)
            throws IOException;
}
