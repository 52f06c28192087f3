package response;

import api.BaseResponse;

/** The server's answer to a VerifyRequest. */
public class VerifyResponse extends BaseResponse<Object> {
}
