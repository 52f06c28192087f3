package request;

import model.RequestData;

/** Asks the server for an order id for a product (billing.BillingManager). */
public class CreateOrderRequest extends RequestData {
    public long goodsId;
    public String developerPayload;
}
