// Stand-in for Google Play Billing Library 4.x (BillingFlowParams): the product and the buyer's obfuscated ids.
package com.android.billingclient.api;

public class BillingFlowParams {
    SkuDetails skuDetails;
    String accountId = "";
    String profileId = "";

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSkuDetails(SkuDetails skuDetails) {
            params.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String accountId) {
            params.accountId = accountId;
            return this;
        }

        public Builder setObfuscatedProfileId(String profileId) {
            params.profileId = profileId;
            return this;
        }

        /**
         * This builds without a product, where the library's build throws; the client then answers
         * DEVELOPER_ERROR.
         */
        public BillingFlowParams build() {
            return params;
        }
    }
}
