// Stand-in for the unserved library com.yxf:clippathlayout: only the members this app calls.
package com.yxf.clippathlayout.pathgenerator;

import android.graphics.Path;
import android.view.View;

/** The largest circle centred in the view. */
public class CirclePathGenerator implements PathGenerator {
    @Override
    public Path generatePath(Path old, View view, int width, int height) {
        Path path = old != null ? old : new Path();
        path.reset();
        path.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        return path;
    }
}
