// Stand-in for the Baidu map SDK's MapView: no map renderer, so it draws its text overlays on a plain background.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * The options, map type included, are ignored, unlike the SDK's MapView, which applies them.
     */
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        setBackgroundColor(Color.parseColor("#EEF1F5"));
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Does nothing; the SDK shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    // No renderer runs, so there is nothing to pause or resume.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The map follows the station, so its label sits at the centre; further labels go below.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2f;
        for (Overlay overlay : map.overlays) {
            if (overlay.options instanceof TextOptions) {
                canvas.drawText(((TextOptions) overlay.options).getText(), getWidth() / 2f, y, paint);
                y += paint.getFontSpacing();
            }
        }
    }
}
