package com.lorbedex.ddb.scy.ocr.constant;

/**
* @Description: HTTP methods.
*/
public class HttpMethod {
    /**
     * GET method.
     */
    public static final String CLOUDAPI_GET = "GET";

    /**
     * POST method.
     */
    public static final String CLOUDAPI_POST = "POST";

    /**
     * PUT method.
     */
    public static final String CLOUDAPI_PUT = "PUT";

    /**
     * DELETE method.
     */
    public static final String CLOUDAPI_DELETE = "DELETE";
}
