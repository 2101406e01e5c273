/*
 * Holds the status code and body of one HTTP exchange as immutable values in a nested Result,
 * which HttpRequests.bodyOf reads.
 */
package com.ironsource.adqualitysdk.sdk.async;

final class HttpResponse {
    private final Result result;

    HttpResponse(int code, String body) {
        result = new Result(code, body);
    }

    Result getResult() {
        return result;
    }

    static final class Result {
        private final int code;
        private final String body;

        Result(int code, String body) {
            this.code = code;
            this.body = body;
        }

        int getCode() {
            return code;
        }

        String getBody() {
            return body;
        }
    }
}
