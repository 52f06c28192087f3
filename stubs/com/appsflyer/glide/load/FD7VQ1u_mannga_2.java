// Stand-in for Glide's ResourceDecoder (relocated under com.appsflyer.glide).
package com.appsflyer.glide.load;

import com.appsflyer.glide.load.engine.VSkJaXI_mannga_2;

import java.io.IOException;

public interface FD7VQ1u_mannga_2<T, Z> {
    /** Whether this decoder can decode the source. */
    boolean eir7jgU_mannga(T source, XoO967B_mannga_2 options) throws IOException;

    /** Decodes the source into a resource. */
    VSkJaXI_mannga_2<Z> eir7jgU_mannga(T source, int width, int height, XoO967B_mannga_2 options)
            throws IOException;
}
