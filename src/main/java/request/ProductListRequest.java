package request;

import java.util.List;

import model.RequestData;

/** Asks the server for the products of the given types (billing.BillingManager). */
public class ProductListRequest extends RequestData {
    public List<String> types;
}
