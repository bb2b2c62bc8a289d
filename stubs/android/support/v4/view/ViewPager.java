// Stand-in for android.support.v4.view.ViewPager: android-all's com.android.internal.widget.ViewPager does the work
// (its nested OnPageChangeListener and PageTransformer are inherited); it adds addOnPageChangeListener, which the
// internal pager lacks, by handing each page event on to every listener added.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends com.android.internal.widget.ViewPager {

    private final List<OnPageChangeListener> onPageChangeListeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        if (onPageChangeListeners.isEmpty()) {
            // The fan-out is installed through setOnPageChangeListener, so a later call to it
            // drops every added listener; the support ViewPager keeps the two kinds of listener
            // apart.
            setOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    for (OnPageChangeListener l : new ArrayList<>(onPageChangeListeners)) {
                        l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    for (OnPageChangeListener l : new ArrayList<>(onPageChangeListeners)) {
                        l.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    for (OnPageChangeListener l : new ArrayList<>(onPageChangeListeners)) {
                        l.onPageScrollStateChanged(state);
                    }
                }
            });
        }
        onPageChangeListeners.add(listener);
    }
}
