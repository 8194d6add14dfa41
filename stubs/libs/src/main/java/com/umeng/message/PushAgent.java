// Stand-in for the Umeng push SDK (served, but its classes fail the JVM's bytecode verifier, so it
// cannot load here): only the members this app calls. The push service is not rebuilt: nothing
// arrives from outside; deliver() hands a message to the registered handler as the service would.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler handler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.handler = handler;
    }

    /** A message from the push service. */
    public void deliver(UMessage message) {
        handler.handleMessage(context, message);
    }
}
