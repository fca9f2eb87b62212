/*
 * Holds the settings for one HTTP connection: a target Uri, connect and read timeouts, a header
 * map and an Android Context, all filled in through the nested Builder. The Builder starts both
 * timeouts at 60000 with keep-alive on, and lets callers change them. build() will not create a
 * request until a Uri is set. The constructor copies the Builder's values and turns the keep-alive
 * flag into a Connection header, so the flag itself is never stored on the request.
 */
package com.huawei.agconnect.cloud.storage.core.request;

import android.content.Context;
import android.net.Uri;

import com.huawei.agconnect.cloud.storage.internal.http.util.Checks;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {

    private Uri uri;

    private int connectTimeout;

    private int readTimeout;

    private Map<String, String> headers;

    private Context context;


    HttpRequest(Builder builder) {
        this.uri = builder.uri;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        // A fresh map for each request; applyConnectionHeaders must run after this line because it
        // writes into it.
        this.headers = new HashMap<>();
        applyConnectionHeaders(builder.keepAlive);
        this.context = builder.context;
    }

    private void applyConnectionHeaders(boolean keepAlive) {
        // True gives "keep-alive" and false gives "close"; Accept-Encoding identity asks the
        // server not to compress the body.
        headers.put("Connection", keepAlive ? "keep-alive" : "close");
        headers.put("Accept-Encoding", "identity");
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the request's own map, not a copy, so entries a caller adds here become part of this
     * request.
     */
    public Map<String, String> getHeaders() {
        return headers;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public Uri getUri() {
        return uri;
    }

    public static class Builder {

        private Uri uri;

        private int connectTimeout = 60000;

        private int readTimeout = 60000;

        private boolean keepAlive = true;

        private Context context;

        /**
         * get a builder instance for HttpRequest
         *
         * @param context context kept by the built request
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * set connect timeout
         *
         * @param connectTimeout connect timeout
         * @return this builder
         */
        public Builder setConnectTimeout(int connectTimeout) {
            // Stores the value Checks.checkTimeout returns rather than the raw argument.
            this.connectTimeout =
                    Checks.checkTimeout(connectTimeout, "Connection timeout");
            return this;
        }

        public Builder setUri(Uri uri) {
            // Null is rejected at once, so build() fails only when setUri was never called.
            if (uri == null) {
                throw new NullPointerException("uri == null");
            }
            this.uri = uri;
            return this;
        }

        public Builder setKeepAlive(boolean alive) {
            this.keepAlive = alive;
            return this;
        }

        /**
         * get the built request, the uri must have been set
         *
         * @return HttpRequest
         */
        public HttpRequest build() {
            // Timeouts and keep-alive have defaults but the Uri has none, so a request without one
            // cannot be built.
            if (uri == null) {
                throw new IllegalStateException("url == null");
            }
            return new HttpRequest(this);
        }

        public Builder setReadTimeout(int readTimeout) {
            this.readTimeout =
                    Checks.checkTimeout(readTimeout, "Read timeout");
            return this;
        }
    }
}
