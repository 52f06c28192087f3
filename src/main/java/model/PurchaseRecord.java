/*
 * Plain holder pairing a channel string with a sku; both stay null until set.
 */
package model;

public class PurchaseRecord {
    public String channel;
    public String sku;
}
