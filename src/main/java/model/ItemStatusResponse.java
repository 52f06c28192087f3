/*
 * Pairs an int status with a single ConfigResponse.Item in a reply.
 */
package model;

import api.BaseResponse;

public class ItemStatusResponse extends BaseResponse<ItemStatusResponse.Data> {

    public static class Data {
        @norreMex.Alias("")
        public int status;

        @norreMex.Alias("")
        public ConfigResponse.Item item;
    }
}
