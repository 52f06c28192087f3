package common;

public class PurchaseInfo {
    @json.JsonName("")
    public String id;
    @json.JsonName("")
    public String productId;
    @json.JsonName("")
    public String orderId;
    @json.JsonName("")
    public String purchaseToken;
    @json.JsonName("")
    public long expireTime;
    @json.JsonName("")
    public String signature;
}
