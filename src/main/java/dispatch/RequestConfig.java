package dispatch;

import java.util.List;

/** The endpoints a RequestStrategy asks, the path asked on each, and who hears the outcome. */
public class RequestConfig {

    final List<Endpoint> endpoints;
    final String path;
    final RequestStrategy.Callback callback;

    public RequestConfig(List<Endpoint> endpoints, String path, RequestStrategy.Callback callback) {
        this.endpoints = endpoints;
        this.path = path;
        this.callback = callback;
    }

    /** A server base URL with a weight that grows for endpoints that answer first. */
    public static class Endpoint {
        final String baseUrl;
        int weight;

        public Endpoint(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        void adjustWeight(int delta) {
            weight += delta;
        }
    }
}
