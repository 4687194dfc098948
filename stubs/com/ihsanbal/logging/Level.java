// Stand-in for com.ihsanbal.logging.Level: how much of each call LoggingInterceptor logs.
package com.ihsanbal.logging;

/**
 * Only BASIC, unlike the library's Level, which also has NONE, HEADERS and BODY.
 */
public enum Level {
    BASIC
}
