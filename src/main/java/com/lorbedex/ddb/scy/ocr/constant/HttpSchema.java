/*
 * Holds the URL scheme prefixes, each ending in "://" so a host can be appended directly.
 */
package com.lorbedex.ddb.scy.ocr.constant;

public class HttpSchema {
    /**
     * HTTP scheme.
     */
    public static final String CLOUDAPI_HTTP = "http://";

    /**
     * HTTPS scheme.
     */
    public static final String CLOUDAPI_HTTPS = "https://";
}
