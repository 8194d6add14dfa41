// Stand-in for the unserved library com.qianwen:update-app (package com.vector.update_app): only the members this app calls.
package com.vector.update_app;

import java.io.File;

/** The app's network side of the update check: asks for the newest version and downloads it. */
public interface HttpManager {

    void checkVersion(VersionCallback callBack);

    /** Downloads url to path/fileName. */
    void download(String url, String path, String fileName, FileCallback callback);

    interface VersionCallback {
        void onResponse(UpdateAppBean updateApp);

        void onError(String error);
    }

    interface FileCallback {
        /** progress runs from 0 to 1; total is the size in bytes, -1 when unknown. */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);

        void onBefore();
    }
}
