/*
 * Plain holder for one purchase's fields; six of them carry norreMex.Alias annotations, while
 * developerPayload and extraData have none.
 */
package common;

public class PurchaseInfo {
    @norreMex.Alias("")
    public String id;
    @norreMex.Alias("")
    public String productId;
    @norreMex.Alias("")
    public String orderId;
    @norreMex.Alias("")
    public String purchaseToken;
    @norreMex.Alias("")
    public long expireTime;
    @norreMex.Alias("")
    public String signature;
    public String developerPayload;
    public String extraData;
}
