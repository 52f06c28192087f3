/*
 * Typed BaseResponse whose Envelope payload holds pages plus two lists of Link. A Page nests Tag
 * entries, Creators.Creator authors and Shared.Stats, and a Link points to its Owner. All nested
 * classes are inner, so their instances need an enclosing PageResponse, and every field is tagged
 * with @Alias.
 */
package response;

import java.util.List;

import norreMex.Alias;
import api.BaseResponse;
import model.Creators;
import model.Shared;

public class PageResponse extends BaseResponse<PageResponse.Envelope> {

    public class Envelope {
        @Alias("")
        public List<Page> pages;
        @Alias("")
        public List<Link> links;
        /**
         * Uses the same Link type as links, so both lists share one shape.
         */
        @Alias("")
        public List<Link> related;
    }

    public class Page {
        @Alias("")
        public int id;
        @Alias("")
        public String title;
        @Alias("")
        public float rating;
        @Alias("")
        public List<Tag> tags;
        @Alias("")
        public int type;
        @Alias("")
        public List<Creators.Creator> authors;
        @Alias("")
        public Shared.Stats stats;
    }

    public class Tag {
        @Alias("")
        public float rating;
        @Alias("")
        public String type;
    }

    public class Author {
        @Alias("")
        public String nickname;
        @Alias("")
        public String avatar;
        @Alias("")
        public String name;
    }

    public class Link {
        @Alias("")
        public long id;
        @Alias("")
        public Owner owner;
    }

    public class Owner {
        @Alias("")
        public String name;
    }

    public class Count {
        @Alias("")
        public int value;
        @Alias("")
        public long total;
    }
}
