// Stand-in for the unserved speech SDK com.alibaba.idst:nui (a device/cloud recognition engine): only the members this app calls.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public class CommonUtils {
    /** The engine's work folder; this stand-in has no model files to copy into it. */
    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    /** Makes the work folder; false without a context or when the folder can't be made. */
    public static boolean copyAssetsData(Context context) {
        if (context == null) return false;
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
