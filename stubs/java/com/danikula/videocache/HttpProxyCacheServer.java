/*
 * Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache, not on Maven
 * Central): no local proxy runs; getProxyUrl hands the URL back unchanged, so players stream it
 * directly.
 */
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.Md5FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder fileNameGenerator(Md5FileNameGenerator generator) {
            return this;
        }

        public Builder cacheDirectory(File dir) {
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
