/*
 * Wraps OkHttp to send GET and POST requests, either blocking until the response body has been
 * read into a String, or enqueued with a Callback the caller supplies. Each call builds a new
 * OkHttpClient, so no client state is shared between calls. The synchronous methods print
 * failures, report them through Reporter with the context from AppContext, and return null instead
 * of throwing. The asynchronous methods catch only exceptions raised while building or enqueueing
 * the request; network results and failures go to the callback.
 */
package calviNex;

import report.AppContext;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import eir7jgU_mannga.StringDecoder;

import java.io.IOException;

public class HttpHelper {

    /**
     * Performs a synchronous GET call
     * @param url address to be called
     * @return result body as String
     */
    public static String getSync(final String url) {
        // The body stays null unless it is read, so a null return covers every failure: a bad URL,
        // a network error or an unreadable body.
        String body = null;
        try {
            OkHttpClient httpClient = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // Try-with-resources closes the Response and frees its connection once the body has
            // been copied into a String.
            try (Response response = httpClient.newCall(request).execute()) {
                // The status code is not checked here, unlike in postSync, so the body of a 4xx or
                // 5xx response is returned as well.
                body = response.body().string();
            } catch (Exception e) {
                e.printStackTrace();
                // The report joins decoded text, the URL and the exception message.
                Reporter.report(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
        } catch (final Exception e) {
            // This reaches failures that happen before the call, such as Request.Builder.url
            // throwing IllegalArgumentException for a malformed URL; these are printed but not
            // reported.
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Performs an asynchronous GET call
     * @param url address to be called
     */
    public static void getAsync(final String url, final Callback callback) {
        try {
            OkHttpClient httpClient = new OkHttpClient();

            Request request = new Request.Builder()
                    .url(url)
                    .build();

            // enqueue returns at once, and OkHttp later calls onResponse or onFailure on its own
            // dispatcher thread.
            httpClient.newCall(request).enqueue(callback);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Performs a synchronous POST call
     * @param url address to be called
     * @param content request body content
     * @return result body as String
     */
    public static String postSync(final String url, final String content) {
        String body = null;
        try
        {
            OkHttpClient httpClient = new OkHttpClient();

            // The content is sent as a string body under a media type parsed from decoded text.
            RequestBody requestBody = RequestBody.create(MediaType.parse(StringDecoder.decode(new byte[]{}, "")), content);

            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();

            try (Response response = httpClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    Reporter.report(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url);
                    // A non-2xx status is first reported with the URL, then raised as an
                    // IOException that the catch below reports again, so it produces two reports
                    // and a null return.
                    throw new IOException(StringDecoder.decode(new byte[]{}, "") + response);
                }
                body = response.body().string();
            }catch(Exception e){
                e.printStackTrace();
                Reporter.report(AppContext.getContext(), StringDecoder.decode(new byte[]{}, "") + url + StringDecoder.decode(new byte[]{}, "") + e.getMessage());
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    /**
     * Performs an asynchronous POST call with an empty form body
     * @param url address to be called
     */
    public static void postAsync(final String url, final Callback callback) {
        try {
            StringDecoder.decode(new byte[]{}, "");
            OkHttpClient httpClient = new OkHttpClient();
            MediaType.parse(StringDecoder.decode(new byte[]{}, ""));
            // The built form has no fields, so the POST carries an empty form-encoded body.
            RequestBody requestBody = new FormBody.Builder().build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            try{
                httpClient.newCall(request).enqueue(callback);
            }catch(Exception e){
                e.printStackTrace();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
