// Stand-in for Matisse's SelectionSpec (of a fork with crop): the one shared picker setting,
// written field by field by the callers before the picker starts.
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SelectionSpec {

    private static class InstanceHolder {
        static final SelectionSpec INSTANCE = new SelectionSpec();
    }

    // read by the picker, set through the SelectionCreator
    public Set<MimeType> mimeTypeSet;
    public int maxSelectable;
    public List<Filter> filters;
    public float thumbnailScale;

    public boolean mediaTypeExclusive;
    /** ActivityInfo screen orientation. */
    public int orientation;
    public boolean countable;
    /** Not offered by the stand-in picker. */
    public boolean capture;
    public CaptureStrategy captureStrategy;
    /** In px: the width of a grid cell. */
    public int gridExpectedSize;
    public ImageEngine imageEngine;
    /** Told of every change of the selection. */
    public OnSelectedListener onSelectedListener;
    public boolean originalable;
    public boolean autoHideToobar;
    /** In MB. */
    public int originalMaxSize;
    /** The "original" switch, which the stand-in picker does not show. */
    public OnCheckedListener onCheckedListener;
    public boolean showPreview;
    /** The largest crop output. */
    public int cropMaxWidth;
    public int cropMaxHeight;
    /** The crop aspect; when both are set the chosen picture is cropped to it. */
    public int cropAspectX;
    public int cropAspectY;

    SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** The shared spec, back to the defaults. */
    public static SelectionSpec getCleanInstance() {
        SelectionSpec spec = getInstance();
        spec.reset();
        return spec;
    }

    private void reset() {
        mimeTypeSet = MimeType.ofImage();
        maxSelectable = 1;
        filters = new ArrayList<>();
        thumbnailScale = 0.5f;
        mediaTypeExclusive = true;
        orientation = -1;
        countable = false;
        capture = false;
        captureStrategy = null;
        gridExpectedSize = 0;
        imageEngine = null;
        onSelectedListener = null;
        originalable = false;
        autoHideToobar = false;
        originalMaxSize = Integer.MAX_VALUE;
        onCheckedListener = null;
        showPreview = true;
        cropMaxWidth = 0;
        cropMaxHeight = 0;
        cropAspectX = 0;
        cropAspectY = 0;
    }
}
