package purchase;

import java.util.List;

import request.VerifyRequest;

/** The server's in-app purchases (status 1 verified, 3 refused) or the state of one verify request. */
public class IapPurchaseResult {
    public List<Item> purchases;
    public int status;
    public VerifyRequest request;

    public static class Item {
        public long id;
        public String productId;
        public int status;
        public String purchaseToken;
        public String developerPayload;
        public String rawData;
    }
}
