// Stand-in for Glide's ObjectKey (relocated under com.appsflyer.glide): a cache key made from an object.
package KY2xyXr_mannga;

public final class sollaTor_2 {
    private final Object object;

    public sollaTor_2(Object object) {
        this.object = object;
    }
}
