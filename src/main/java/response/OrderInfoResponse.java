package response;

import api.BaseResponse;

/** The server's answer to a OrderInfoRequest. */
public class OrderInfoResponse extends BaseResponse<Object> {
}
