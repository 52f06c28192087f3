package response;

import api.BaseResponse;

/** The server's answer to a ConsumeRequest. */
public class ConsumeResponse extends BaseResponse<Object> {
}
