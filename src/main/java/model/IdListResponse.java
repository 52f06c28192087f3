package model;

import base.BaseResponse;

import java.util.List;

public class IdListResponse extends BaseResponse<IdListResponse.Data> {
    public static class Entry {
        @serialization.JsonKey("")
        public int id;

        @serialization.JsonKey("")
        public int count;
    }

    public static class Data {
        @serialization.JsonKey("")
        public List<Entry> entries;
    }
}
