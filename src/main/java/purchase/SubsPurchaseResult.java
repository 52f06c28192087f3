/*
 * Data holder for the server's subscription list; each Item carries ids, product, token, payload,
 * raw data and an expiry time.
 */
package purchase;

import java.util.List;

/** The server's subscriptions with their expiry (milliseconds). */
public class SubsPurchaseResult {
    public List<Item> purchases;

    public static class Item {
        public long id;
        public String productId;
        public String purchaseToken;
        public long expireTime;
        public String developerPayload;
        public String rawData;
    }
}
