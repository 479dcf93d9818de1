/*
 * Supplies EventReporter with one report's result by posting the stored JSON object to the stored
 * URL through HttpJsonClient each time fetch is called.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

/** A report to send: its JSON posted to its URL. */
final class RequestSource implements EventReporter.ResultSource {
    private final JSONObject data;
    private final String url;

    RequestSource(JSONObject data, String url) {
        this.data = data;
        this.url = url;
    }

    @Override
    public HttpResponse fetch() {
        return HttpJsonClient.sendPost(data, url);
    }
}
