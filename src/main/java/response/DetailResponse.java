/*
 * Typed BaseResponse whose inner payload class Detail declares no fields.
 */
package response;

import api.BaseResponse;

public class DetailResponse extends BaseResponse<DetailResponse.Detail> {
    public class Detail {}
}
