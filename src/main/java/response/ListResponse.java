/*
 * Typed BaseResponse whose inner payload class Entry declares no fields.
 */
package response;

import api.BaseResponse;

public class ListResponse extends BaseResponse<ListResponse.Entry> {
    public class Entry {}
}
