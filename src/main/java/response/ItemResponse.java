/*
 * Typed BaseResponse whose inner payload class Item declares no fields.
 */
package response;

import api.BaseResponse;

public class ItemResponse extends BaseResponse<ItemResponse.Item> {
    public class Item {}
}
