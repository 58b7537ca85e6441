// Stand-in for the ShapeView library's ShapeLinearLayout: a plain LinearLayout (the layout XML gives its background).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {
    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        // Shape attributes go unread, unlike ShapeView.
        super(context, attrs);
    }
}
