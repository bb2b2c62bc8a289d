// Stand-in for android.support.v7.widget.helper.ItemTouchHelper: android-all's
// com.android.internal.widget.helper.ItemTouchHelper does the work (its UP/DOWN/LEFT/RIGHT/ACTION_STATE_* are inherited).
// Its Callback is declared here with the support RecyclerView as parameter, and the internal callbacks hand on to it.
package android.support.v7.widget.helper;

import android.support.v7.widget.RecyclerView;

public class ItemTouchHelper extends com.android.internal.widget.helper.ItemTouchHelper {

    public ItemTouchHelper(Callback callback) {
        super(callback);
    }

    public abstract static class Callback extends com.android.internal.widget.helper.ItemTouchHelper.Callback {

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
        }

        @Override
        public int getMovementFlags(com.android.internal.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // The cast throws ClassCastException for an internal RecyclerView that is not this
            // support subclass, a case the library, with its single RecyclerView type, never
            // meets.
            return getMovementFlags((RecyclerView) recyclerView, viewHolder);
        }

        @Override
        public boolean onMove(com.android.internal.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return onMove((RecyclerView) recyclerView, viewHolder, target);
        }

        @Override
        public void clearView(com.android.internal.widget.RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            clearView((RecyclerView) recyclerView, viewHolder);
        }
    }
}
