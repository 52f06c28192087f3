package response;

import annotation.Serializable;
import api.BaseResponse;

public class TimeResponse extends BaseResponse<TimeResponse.Time> {
    public class Time {
        @Serializable("")
        public long timestamp;
    }
}
