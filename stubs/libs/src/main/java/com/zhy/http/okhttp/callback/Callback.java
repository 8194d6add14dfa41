// Stand-in for the unserved library com.zhy:okhttputils: only the members this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/** Listener of one request; every method but parseNetworkResponse runs on the main thread. */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    /** progress runs from 0 to 1; total is the body size in bytes, -1 when unknown. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Runs on okhttp's thread: turns a successful response into the result. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
