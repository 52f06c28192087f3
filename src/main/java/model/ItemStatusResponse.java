package model;

import base.BaseResponse;

public class ItemStatusResponse extends BaseResponse<ItemStatusResponse.Data> {

    public static class Data {
        @serialization.JsonKey("")
        public int status;

        @serialization.JsonKey("")
        public ConfigResponse.Item item;
    }
}
