package model;

import base.BaseResponse;

import java.util.List;

public class GroupListResponse extends BaseResponse<GroupListResponse.Data> {
    public static class Member {
        @serialization.JsonKey("")
        public String link;
        @serialization.JsonKey("")
        public String name;
        @serialization.JsonKey("")
        public String icon;
    }

    public static class Group {
        @serialization.JsonKey("")
        public Models.Summary summary;

        @serialization.JsonKey("")
        public List<Member> members;

        @serialization.JsonKey("")
        public int id;
    }

    public static class Data {
        @serialization.JsonKey("")
        public int status;
        @serialization.JsonKey("")
        public List<Group> groups;
    }
}
