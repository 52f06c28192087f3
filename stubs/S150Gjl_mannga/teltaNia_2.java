// Stand-in for Glide's SimpleResource (relocated under com.appsflyer.glide): a resource wrapping an object.
package S150Gjl_mannga;

import com.appsflyer.glide.load.engine.VSkJaXI_mannga_2;

public class teltaNia_2<T> implements VSkJaXI_mannga_2<T> {
    protected final T data;

    public teltaNia_2(T data) {
        if (data == null) {
            throw new NullPointerException();
        }
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }

    @Override
    public final T get() {
        return data;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
