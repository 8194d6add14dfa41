// Stand-in for the unserved library com.yxf:clippathlayout: only the members this app calls.
package com.yxf.clippathlayout.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.yxf.clippathlayout.PathInfo;

import java.util.ArrayList;
import java.util.List;

/** A FrameLayout that clips the descendants given through applyPathInfo to their paths. */
public class ClipPathFrameLayout extends FrameLayout {
    private final List<PathInfo> pathInfos = new ArrayList<>();

    public ClipPathFrameLayout(Context context) {
        super(context);
    }

    public ClipPathFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipPathFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** A later PathInfo for the same view replaces the earlier one. */
    public void applyPathInfo(PathInfo pathInfo) {
        for (int i = pathInfos.size() - 1; i >= 0; i--) {
            if (pathInfos.get(i).getView() == pathInfo.getView()) pathInfos.remove(i);
        }
        pathInfos.add(pathInfo);
        invalidate();
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        PathInfo info = findInfo(child);
        if (info == null || info.getView().getWidth() == 0 || info.getView().getHeight() == 0) {
            return super.drawChild(canvas, child, drawingTime);
        }
        // The path is in the target's coordinates; move it to this layout's.
        Path path = new Path(info.getPath());
        int[] offset = offsetInThis(info.getView());
        path.offset(offset[0], offset[1]);
        int save = canvas.save();
        canvas.clipPath(path);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    /** The PathInfo whose view is child or lies inside child. */
    private PathInfo findInfo(View child) {
        for (PathInfo info : pathInfos) {
            ViewParent v = info.getView().getParent();
            if (info.getView() == child) return info;
            while (v instanceof View && v != this) {
                if (v == child) return info;
                v = v.getParent();
            }
        }
        return null;
    }

    private int[] offsetInThis(View view) {
        int x = view.getLeft(), y = view.getTop();
        ViewParent p = view.getParent();
        while (p instanceof View && p != this) {
            View pv = (View) p;
            x += pv.getLeft() - pv.getScrollX();
            y += pv.getTop() - pv.getScrollY();
            p = pv.getParent();
        }
        return new int[]{x, y};
    }
}
