package response;

import java.util.List;

import annotation.Serializable;
import api.BaseResponse;
import strings.StringDecoder;

public class ChapterListResponse extends BaseResponse<List<ChapterListResponse.Chapter>> {
    public class Writer {
        @Serializable("")
        public String name;
    }

    public class Chapter {
        @Serializable("")
        public int id;
        @Serializable("")
        public String title;
        @Serializable("")
        public float rating;
        @Serializable("")
        public Writer writer;
        @Serializable("")
        public PageResponse.Page page;
        @Serializable("")
        public int status;
    }

    public static final String SUFFIX = StringDecoder.decode(new byte[]{}, "");
    public static final String PREFIX = StringDecoder.decode(new byte[]{}, "");
}
