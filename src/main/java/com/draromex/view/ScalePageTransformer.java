/*
 * Shrinks and fades ViewPager pages by their offset from center, clamped to one page width either
 * side.
 */
package com.draromex.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {

    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 0.7f;

    @Override
    public void transformPage(View view, float position){

        if(position < -1) {
            position = -1;
        } else if(position > 1) {
            position = 1;
        }
        float tempScale = position < 0 ? 1 + position :  1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        // Offset ±0.5 gives tempScale 0.5, so scale and alpha are 0.7 + 0.5 × 0.3 = 0.85.
        float scaleValue = MIN_SCALE + tempScale * slope;
        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
        view.setAlpha(scaleValue);
    }
}
