package app;

import annotations.Tag;

public class OrderInfo {
    public @Tag("")
    String id;
    public @Tag("")
    String sku;
    public @Tag("")
    String type;
    public @Tag("")
    String price;
    public @Tag("")
    String orderId;
}
