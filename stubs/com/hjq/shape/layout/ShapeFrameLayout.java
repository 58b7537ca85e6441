// Stand-in for the ShapeView library's ShapeFrameLayout: a plain FrameLayout (the layout XML gives its background).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShapeFrameLayout extends FrameLayout {
    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        // Shape attributes go unread, unlike ShapeView.
        super(context, attrs);
    }
}
