/*
 * Typed BaseResponse whose inner payload class Empty declares no fields.
 */
package response;

import api.BaseResponse;

public class EmptyResponse extends BaseResponse<EmptyResponse.Empty> {
    public class Empty {}
}
