// Stand-in for the unserved library com.yxf:clippathlayout: only the members this app calls.
package com.yxf.clippathlayout;

import android.graphics.Path;
import android.view.View;
import android.view.ViewParent;

import com.yxf.clippathlayout.impl.ClipPathFrameLayout;
import com.yxf.clippathlayout.pathgenerator.PathGenerator;

/** Which child view is clipped, and by what outline. */
public class PathInfo {
    private final PathGenerator generator;
    private final View view;
    private Path path;

    PathInfo(PathGenerator generator, View view) {
        this.generator = generator;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    /** The clip outline for the view's current size, in the view's own coordinates. */
    public Path getPath() {
        path = generator.generatePath(path, view, view.getWidth(), view.getHeight());
        return path;
    }

    /** Hands this clip to the nearest ClipPathFrameLayout above the view; without one nothing is clipped. */
    public void apply() {
        ViewParent parent = view.getParent();
        while (parent != null && !(parent instanceof ClipPathFrameLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((ClipPathFrameLayout) parent).applyPathInfo(this);
        }
    }

    public static class Builder {
        private final PathGenerator generator;
        private final View view;

        public Builder(PathGenerator generator, View view) {
            this.generator = generator;
            this.view = view;
        }

        public PathInfo create() {
            return new PathInfo(generator, view);
        }
    }
}
