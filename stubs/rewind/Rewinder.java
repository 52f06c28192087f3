// Stand-in for Glide's DataRewinder (relocated under com.appsflyer.glide): hands out data rewound to its start.
package rewind;

import java.io.IOException;

public interface Rewinder<T> {

    T rewindAndGet() throws IOException;

    void cleanup();

    interface Factory<T> {
        Rewinder<T> build(T data);

        Class<T> getDataClass();
    }
}
