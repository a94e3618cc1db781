package com.velvelia.jeaf.tools.api.http;

/**
 * Enumeration defines the HTTP status codes that are used.
 */
public enum HTTPStatusCode {
    SERVICE_UNAVAILABLE(503);

    /**
     * Numeric status code.
     */
    private final int code;

    private HTTPStatusCode( int pCode ) {
        code = pCode;
    }

    /**
     * @return int Numeric HTTP status code.
     */
    public int getCode() {
        return code;
    }
}
