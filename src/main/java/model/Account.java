/*
 * Plain data holders with public fields: Config holds a BillingConfig, which keeps store product
 * ids in two lists, consumables and non-consumables.
 */
package model;

import java.util.List;

/** The products the account's config sells (iap.BillingManager). */
public class Account {
    public static class Config {
        public BillingConfig billing;
    }

    public static class BillingConfig {
        public List<ProductConfig> consumables;
        public List<ProductConfig> nonConsumables;
    }

    public static class ProductConfig {
        public String productId;
    }
}
