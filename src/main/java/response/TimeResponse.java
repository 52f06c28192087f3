/*
 * Typed BaseResponse whose payload Time holds one long timestamp.
 */
package response;

import norreMex.Alias;
import api.BaseResponse;

public class TimeResponse extends BaseResponse<TimeResponse.Time> {
    public class Time {
        @Alias("")
        public long timestamp;
    }
}
