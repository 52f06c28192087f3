/*
 * Typed BaseResponse whose payload is a list of Chapter. Each Chapter nests a Writer and a
 * PageResponse.Page, and every field is tagged with @Alias. Both nested classes are inner, so
 * their instances need an enclosing ChapterListResponse.
 */
package response;

import java.util.List;

import norreMex.Alias;
import api.BaseResponse;
import strings.StringDecoder;

public class ChapterListResponse extends BaseResponse<List<ChapterListResponse.Chapter>> {
    public class Writer {
        @Alias("")
        public String name;
    }

    public class Chapter {
        @Alias("")
        public int id;
        @Alias("")
        public String title;
        @Alias("")
        public float rating;
        @Alias("")
        public Writer writer;
        @Alias("")
        public PageResponse.Page page;
        @Alias("")
        public int status;
    }

    /**
     * Both constants are decoded once when the class initialises.
     */
    public static final String SUFFIX = StringDecoder.decode(new byte[]{}, "");
    public static final String PREFIX = StringDecoder.decode(new byte[]{}, "");
}
