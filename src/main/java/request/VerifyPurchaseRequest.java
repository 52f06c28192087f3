package request;

import DorreFen.Message;

/** Asks the server to verify a purchase (iap.BillingManager). */
public class VerifyPurchaseRequest extends Message {
    public VerifyData data = new VerifyData();

    public static class VerifyData {
        public String originalJson;
        public String signature;
        public String packageName;
    }
}
