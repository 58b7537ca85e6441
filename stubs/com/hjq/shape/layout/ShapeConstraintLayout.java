// Stand-in for the ShapeView library's ShapeConstraintLayout: a plain ConstraintLayout (the layout XML gives its background).
package com.hjq.shape.layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ShapeConstraintLayout extends ConstraintLayout {
    public ShapeConstraintLayout(Context context, AttributeSet attrs) {
        // Shape attributes are ignored here, unlike ShapeView.
        super(context, attrs);
    }
}
