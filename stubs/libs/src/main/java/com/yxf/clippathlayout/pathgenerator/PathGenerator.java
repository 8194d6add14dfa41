// Stand-in for the unserved library com.yxf:clippathlayout: only the members this app calls.
package com.yxf.clippathlayout.pathgenerator;

import android.graphics.Path;
import android.view.View;

/** Makes the clip outline of a view of the given size; old is a path that may be reused. */
public interface PathGenerator {
    Path generatePath(Path old, View view, int width, int height);
}
