/*
 * An immutable result: the constructor wraps code and message into a Status, and only the body and
 * the Status are exposed through getters.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

/** Response of an HTTP request made by HttpJsonClient: body, status (code and message) and duration. */
final class HttpResponse {
    private final String body;
    private final Status status;
    private final long duration;

    HttpResponse(String body, int code, String message, long duration) {
        this.body = body;
        this.status = new Status(code, message);
        this.duration = duration;
    }

    String getBody() {
        return body;
    }

    Status getStatus() {
        return status;
    }

    /**
     * A nested immutable pair, of which only the code has a getter.
     */
    static final class Status {
        private final int code;
        private final String message;

        Status(int code, String message) {
            this.code = code;
            this.message = message;
        }

        int getCode() {
            return code;
        }
    }
}
