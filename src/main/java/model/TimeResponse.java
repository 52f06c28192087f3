package model;

import base.BaseResponse;

public class TimeResponse extends BaseResponse<TimeResponse.Data> {
    public static class Data {
        @serialization.JsonKey("")
        public int time;
    }
}
