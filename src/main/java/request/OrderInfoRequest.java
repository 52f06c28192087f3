package request;

import model.RequestData;

/** Hands the server a subscription purchase (billing.BillingManager). */
public class OrderInfoRequest extends RequestData {
    public Payload payload;

    public static class Payload {
        public String purchaseData;
    }
}
