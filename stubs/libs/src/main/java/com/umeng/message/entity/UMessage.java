// Stand-in for the Umeng push SDK (served, but its classes fail the JVM's bytecode verifier, so it
// cannot load here): only the members this app calls.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

/** One push message, as its JSON payload. */
public class UMessage {
    private final JSONObject raw;

    public UMessage(JSONObject raw) throws JSONException {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
