// Stand-in for com.ihsanbal.logging.LoggingInterceptor: hands each call on to okhttp's
// HttpLoggingInterceptor, which writes to logcat at the builder's priority.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class LoggingInterceptor implements Interceptor {
    private final HttpLoggingInterceptor interceptor;

    private LoggingInterceptor(Builder builder) {
        // Lines come out in okhttp's HttpLoggingInterceptor format, one Log.println call per line,
        // not as the library's boxed, pretty-printed request and response blocks.
        interceptor = new HttpLoggingInterceptor(message -> Log.println(builder.priority, "LoggingI", message))
                .setLevel(HttpLoggingInterceptor.Level.valueOf(builder.level.name()));
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return interceptor.intercept(chain);
    }

    public static class Builder {
        private Level level = Level.BASIC;
        private int priority = Log.INFO;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        // An android.util.Log priority, such as Log.DEBUG (3).
        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
