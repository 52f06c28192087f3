/*
 * Data holder for one order; every field except currency carries an Alias annotation.
 */
package app;

import norreMex.Alias;

public class OrderInfo {
    public @Alias("")
    String id;
    public @Alias("")
    String sku;
    public @Alias("")
    String type;
    public @Alias("")
    String price;
    public @Alias("")
    String orderId;
    public String currency;
}
