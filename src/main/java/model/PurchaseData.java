package model;

import java.util.List;

/** The purchases the server holds for the user (iap.BillingManager). */
public class PurchaseData {
    public List<PurchasedItem> items;

    public static class PurchasedItem {
        public String id;
        public String orderId;
        public long expireSeconds;
    }
}
