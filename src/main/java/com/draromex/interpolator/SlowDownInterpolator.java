/*
 * Maps animation progress onto a cubic ease-out curve that starts fast and slows toward the end.
 */
package com.draromex.interpolator;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.BaseInterpolator;

@TargetApi(Build.VERSION_CODES.LOLLIPOP_MR1)
public class SlowDownInterpolator extends BaseInterpolator {
    //f(x) = 1 - (1-x)^(2n)
    @Override
    public float getInterpolation(float input) {
        float n = 1.5f;
        // The exponent is 3, so an input of 0.5 gives 1 - 0.125 = 0.875, while 0 and 1 map to
        // themselves.
        return (float) (1 - Math.pow(1 - input, 2 * n));
    }
}
