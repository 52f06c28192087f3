/*
 * Models a grouped list reply: Data holds a status and groups, and each Group has an int id, a
 * Models.Summary and a list of Member entries with link, name and icon.
 */
package model;

import api.BaseResponse;

import java.util.List;

public class GroupListResponse extends BaseResponse<GroupListResponse.Data> {
    public static class Member {
        @norreMex.Alias("")
        public String link;
        @norreMex.Alias("")
        public String name;
        @norreMex.Alias("")
        public String icon;
    }

    public static class Group {
        @norreMex.Alias("")
        public Models.Summary summary;

        @norreMex.Alias("")
        public List<Member> members;

        @norreMex.Alias("")
        public int id;
    }

    public static class Data {
        @norreMex.Alias("")
        public int status;
        @norreMex.Alias("")
        public List<Group> groups;
    }
}
