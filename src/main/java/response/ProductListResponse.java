/*
 * Response payload split into in-app and subscription product lists; each Product pairs a server
 * id with the store productId nested in platformProduct.
 */
package response;

import java.util.List;

import api.BaseResponse;

/** The server's products; each names its store product. */
public class ProductListResponse extends BaseResponse<ProductListResponse.ProductList> {
    public static class ProductList {
        public List<Product> iapProducts;
        public List<Product> subsProducts;
    }

    public static class Product {
        public long id;
        public PlatformProduct platformProduct;
    }

    public static class PlatformProduct {
        public String productId;
    }
}
