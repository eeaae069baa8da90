package com.ixvelia.network.request;

/**
 * A request without a body (GET by default); param(...) adds query parameters.
 */
public class UrlRequest extends BaseRequest {
}
