// Stand-in for the Umeng push SDK (served, but its classes fail the JVM's bytecode verifier, so it
// cannot load here): only the members this app calls.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/** Receives the messages that PushAgent delivers; apps override what they handle. */
public class UmengMessageHandler {
    /** A message whose body carries "custom": handed to dealWithCustomMessage. */
    public void handleMessage(Context context, UMessage message) {
        if (message.getRaw().optJSONObject("body") != null
                && message.getRaw().optJSONObject("body").has("custom")) {
            dealWithCustomMessage(context, message);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
