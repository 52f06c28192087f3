/*
 * Models a reply carrying a single int time value.
 */
package model;

import api.BaseResponse;

public class TimeResponse extends BaseResponse<TimeResponse.Data> {
    public static class Data {
        @norreMex.Alias("")
        public int time;
    }
}
