/*
 * Parses sample JSON through the shared Gson instance into each response model of the model and
 * response packages. Selected fields are checked, including nested objects, lists and the values
 * that absent keys take. The parse helper lets the samples use single quotes and turns every one
 * into a double quote before Gson reads it, so sample values cannot contain apostrophes.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.GsonHolder;

// The server's response models parse the JSON answers (envelope code/message/data, nested parts)
@RunWith(RobolectricTestRunner.class)
public class ResponseModelsTest {

    private static <T> T parse(String json, Class<T> type) {
        return GsonHolder.getGson().fromJson(json.replace('\'', '"'), type);
    }

    @Test
    public void modelResponsesParse() {
        ConfigResponse config = parse("{'code':0,'message':'ok','data':{'config':{'enabled':true,'interval':30,"
                + "'items':[{'id':'a','count':2,'expireTime':1},{'id':'b'}]}}}", ConfigResponse.class);
        assertEquals("ok", config.message);
        ConfigResponse.Config c = config.data.config;
        assertTrue(c.enabled);
        assertEquals(30, c.interval);
        // threshold is absent from this JSON, so -1 is the model's own default, not parsed data.
        assertEquals(-1.0f, c.threshold, 0f);
        // isValid judges each item by its fields: a, with count 2 and expireTime 1, fails, while
        // b, with only an id, passes.
        assertFalse(c.items.get(0).isValid());
        assertTrue(c.items.get(1).isValid());

        DetailResponse detail = parse("{'data':{'title':'t','weight':0.5,'resource':{'url':'u','available':true},"
                + "'info':{'key':'k','value':3},'config':{'threshold':20},'params':{'p':1}}}", DetailResponse.class);
        assertEquals("t", detail.data.title);
        assertEquals("u", detail.data.resource.url);
        assertEquals(3, detail.data.info.value);
        assertEquals(20f, detail.data.config.threshold, 0f);

        GroupListResponse groups = parse("{'data':{'status':1,'groups':[{'id':7,'members':[{'name':'m'}]}]}}",
                GroupListResponse.class);
        assertEquals("m", groups.data.groups.get(0).members.get(0).name);
        // The smaller models are checked in one line each; TimeResponse still parses its data when
        // code is 3.
        assertEquals(4, parse("{'data':{'entries':[{'id':4,'count':9}]}}", IdListResponse.class).data.entries.get(0).id);
        assertEquals("x", parse("{'data':{'status':2,'item':{'id':'x'}}}", ItemStatusResponse.class).data.item.id);
        assertEquals(99, parse("{'code':3,'data':{'time':99}}", TimeResponse.class).data.time);
    }

    @Test
    public void responseModelsParse() {
        response.ConfigResponse config = parse("{'data':{'settings':{'url':'u','type':5},'info':{'label':'l'},"
                + "'banner':{'imageUrl':'i'},'extras':{'e':1},'updatedAt':12}}", response.ConfigResponse.class);
        // mode is absent from settings yet reads 1, a model default, while type 5 comes from the
        // JSON.
        assertEquals(1, config.data.settings.mode);
        assertEquals(5, config.data.settings.type);
        assertEquals("l", config.data.info.label);
        // Compared as 12L, so updatedAt is held as a long.
        assertEquals(12L, config.data.updatedAt);

        response.PageResponse pages = parse("{'data':{'pages':[{'id':1,'title':'p','tags':[{'type':'t'}]}],"
                + "'links':[{'id':5,'owner':{'name':'o'}}]}}", response.PageResponse.class);
        assertEquals("t", pages.data.pages.get(0).tags.get(0).type);
        assertEquals("o", pages.data.links.get(0).owner.name);
        // Here data is a JSON array and is read as a list, unlike the object-valued data of the
        // other models.
        response.ChapterListResponse chapters = parse("{'data':[{'id':2,'writer':{'name':'w'},'page':{'title':'p'}}]}",
                response.ChapterListResponse.class);
        assertEquals("w", chapters.data.get(0).writer.name);
        // timestamp 8 is likewise compared as a long, 8L.
        assertEquals(8L, parse("{'data':{'timestamp':8}}", response.TimeResponse.class).data.timestamp);
    }
}
