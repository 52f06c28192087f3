package request;

import model.RequestData;

/** Asks the server to verify a purchase receipt (billing.BillingManager). */
public class VerifyRequest extends RequestData {
    public Receipt receipt;

    public static class Receipt {
        public String purchaseData;
        public String signatureData;
        public String packageName;
    }
}
