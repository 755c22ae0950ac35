// Stand-in for a small request helper around okhttp3: builds GET requests and runs them with
// okhttp3 itself.
package com.zhy.http.okhttp;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpUtils {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).get().build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Runs the request on the calling thread; the caller closes the response (reading the body does). */
        public Response execute() throws IOException {
            return CLIENT.newCall(request).execute();
        }
    }
}
