package response;

import java.util.List;

import annotation.Serializable;
import api.BaseResponse;
import model.Creators;
import model.Shared;

public class PageResponse extends BaseResponse<PageResponse.Envelope> {

    public class Envelope {
        @Serializable("")
        public List<Page> pages;
        @Serializable("")
        public List<Link> links;
        @Serializable("")
        public List<Link> related;
    }

    public class Page {
        @Serializable("")
        public int id;
        @Serializable("")
        public String title;
        @Serializable("")
        public float rating;
        @Serializable("")
        public List<Tag> tags;
        @Serializable("")
        public int type;
        @Serializable("")
        public List<Creators.Creator> authors;
        @Serializable("")
        public Shared.Stats stats;
    }

    public class Tag {
        @Serializable("")
        public float rating;
        @Serializable("")
        public String type;
    }

    public class Author {
        @Serializable("")
        public String nickname;
        @Serializable("")
        public String avatar;
        @Serializable("")
        public String name;
    }

    public class Link {
        @Serializable("")
        public long id;
        @Serializable("")
        public Owner owner;
    }

    public class Owner {
        @Serializable("")
        public String name;
    }

    public class Count {
        @Serializable("")
        public int value;
        @Serializable("")
        public long total;
    }
}
