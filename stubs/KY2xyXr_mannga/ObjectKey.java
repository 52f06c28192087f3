// Stand-in for Glide's ObjectKey (relocated under com.appsflyer.glide): a cache key made from an object.
package KY2xyXr_mannga;

public final class ObjectKey {
    private final Object object;

    public ObjectKey(Object object) {
        this.object = object;
    }
}
