/*
 * Shakes a view sideways by animating its left margin, vibrates the device, and counts numbers up
 * in a TextView. shake chains two ValueAnimators, one from -1 to 1 and one from 1 to -1, that
 * start each other from their end listeners until the static shakeCount reaches zero. The number
 * methods run one 800 ms animation whose fraction scales the target value, and format it through
 * InterestCalculator.
 */
package com.draromex.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draromex.app.App;

public class AnimationUtils {

    /**
     * Shared by every shake call, so starting a shake while another is still running resets the
     * count for both chains.
     */
    public static int shakeCount = 5;

    //左右摇动
    public static void shake(final View view, long duration) {
        // Count of forward passes: the forward animator runs 5 times and the reverse one 4 times,
        // so a shake lasts nine times duration.
        shakeCount = 5;

        ValueAnimator animator = ValueAnimator.ofFloat(-1, 1);
        final ValueAnimator reverse = ValueAnimator.ofFloat(1, -1);
        animator.setDuration(duration);
        reverse.setDuration(duration);
        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        final int originLeft = params.leftMargin;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Moves the margin up to 25 px either side of the original: originLeft 10 and
                // value 0.5 give 22, since the int cast drops the .5.
                params.leftMargin = (int) (originLeft + 25 * value);
                view.setLayoutParams(params);
            }
        });


        reverse.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                params.leftMargin = (int) (originLeft + 25 * value);
                view.setLayoutParams(params);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the exact original margin after each pass, so truncation never leaves
                // the view offset.
                params.leftMargin = originLeft;
                view.setLayoutParams(params);
                shakeCount--;
                if (shakeCount > 0) {
                    reverse.start();
                }
            }
        });
        reverse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                params.leftMargin = originLeft;
                view.setLayoutParams(params);
                animator.start();
            }
        });
        animator.start();
        // Vibrates only once, for one pass's duration, not for the whole shake.
        vibrate(duration);

    }


    /**
     * 震动
     */

    public static void vibrate(long duration) {
        // Uses the application instance, so it works without a caller-supplied context.
        Vibrator vibrator = (Vibrator) App.getInstance().getSystemService(App.getInstance().VIBRATOR_SERVICE);
        vibrator.vibrate(duration);

    }


    public static void animateNumber(final TextView view, final double number) {
        animateNumberWithSuffix(view, number, "");

    }


    /**
     * Acts only on text containing "万": "12.5万" animates 12.5 with the suffix "万"; text without it
     * leaves the view unchanged, and a non-numeric prefix throws NumberFormatException.
     */
    public static void animateWanNumber(final TextView view, final String text) {
        if (text.contains("万")) {
            animateNumberWithSuffix(view, Double.parseDouble(text.substring(0, text.indexOf("万"))), "万");
        }

    }

    /**
     * The displayed value is number times the animated fraction, e.g. 200 at fraction 0.25 shows
     * 50. A non-empty suffix uses formatOptionalDecimals, while an empty or null one uses
     * formatTwoDecimals, which is the path animateNumber takes.
     */
    public static void animateNumberWithSuffix(final TextView view, final double number, final String suffix) {
        ValueAnimator numberAnimator = new ValueAnimator();
        numberAnimator.setDuration(800);
        numberAnimator.setFloatValues(0, 1);
        numberAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!TextUtils.isEmpty(suffix)) {
                    view.setText(InterestCalculator.formatOptionalDecimals(number * (float) animation.getAnimatedValue()) + suffix);
                } else {
                    view.setText(InterestCalculator.formatTwoDecimals(number * (float) animation.getAnimatedValue()));

                }
            }
        });
        numberAnimator.start();

    }
}
