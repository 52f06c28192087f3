package response;

import api.BaseResponse;

/** The server's answer to a CreateOrderRequest. */
public class CreateOrderResponse extends BaseResponse<Object> {
}
