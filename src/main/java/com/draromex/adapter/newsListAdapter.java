/*
 * Shows Article items as news rows in a RecyclerView, built on CommonRecyclerViewAdapter.
 * getItemLayoutId, createViewHolder and bindItemViewHolder override that base class. ButterKnife
 * finds the row's views once per holder. Each bind then fills the holder from the Article at that
 * position and passes row clicks to the inherited itemClickListener.
 */
package com.draromex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.domain.Article;

import java.util.List;
import java.util.Random;

public class newsListAdapter extends CommonRecyclerViewAdapter<RecyclerView.ViewHolder, Article> {
    /**
     * Drawable resource ids to pick from. The array must not be empty, because Random.nextInt(0)
     * throws IllegalArgumentException when a row is bound.
     */
    int[] imageResources;

    Random random;

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, int viewType) {
        return createMyViewHolder(view, viewType);
    }

    public newsListAdapter(List<Article> items, int[] imageResources) {
        super(items);
        this.imageResources = imageResources;
        this.random = new Random();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_news_list;
    }

    public MyViewHolder createMyViewHolder(View view, int viewType) {
        return new MyViewHolder(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because createViewHolder always returns a MyViewHolder.
        MyViewHolder itemHolder = (MyViewHolder) holder;
        final Article item = items.get(position);
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, a click on the row is ignored.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        // Each item gets a randomly chosen picture from the supplied resources
        itemHolder.image.setImageResource(imageResources[random.nextInt(imageResources.length)]);
        // The picture is picked again on every bind, so a row that is bound again can show a
        // different image.
        itemHolder.time.setText(item.getUpdated_at());
        itemHolder.title.setText(item.getTitle());
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.image)
        ImageView image;
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.time)
        TextView time;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @Bind fields by view id, so image, title and time are set before any bind
            // uses them.
            ButterKnife.bind(this, view);
        }
    }
}
