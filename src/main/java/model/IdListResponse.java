/*
 * Models a reply listing entries, each pairing an int id with an int count.
 */
package model;

import api.BaseResponse;

import java.util.List;

public class IdListResponse extends BaseResponse<IdListResponse.Data> {
    public static class Entry {
        @norreMex.Alias("")
        public int id;

        @norreMex.Alias("")
        public int count;
    }

    public static class Data {
        @norreMex.Alias("")
        public List<Entry> entries;
    }
}
