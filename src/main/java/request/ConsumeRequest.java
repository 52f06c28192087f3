package request;

import DorreFen.Message;

/** Marks an order consumed: by id on a route (billing.BillingManager), by order id as a message (iap.BillingManager). */
public class ConsumeRequest extends Message {
    public long id;
    public ConsumeData data = new ConsumeData();

    public static class ConsumeData {
        public String orderId;
    }
}
