package request;

import DorreFen.Message;

/** Reports a purchase of a non-consumable to the server (iap.BillingManager). */
public class ReportPurchaseRequest extends Message {
    public ReportData data = new ReportData();

    public static class ReportData {
        public String orderId;
        public String packageName;
        public String productId;
        public String purchaseToken;
    }
}
