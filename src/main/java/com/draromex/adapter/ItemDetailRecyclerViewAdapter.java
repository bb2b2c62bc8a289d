/*
 * Renders a list of ItemDetailInfo entries as item views added straight into a given ViewGroup,
 * with no view recycling. The constructor and setItems both call refresh, which clears the
 * container and then creates and binds one holder per position, so the views appear in list order.
 * bindHolder decides for each item whether the HTML description WebView and the picture area are
 * shown, and passes the picture URLs to the holder. The holder builds one ImageView per URL, gives
 * them to a RollViewPager and keeps an ImagePickView indicator in step with the current page.
 */
package com.draromex.adapter;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draromex.R;
import com.draromex.activity.PreviewPhotoActivity;
import com.draromex.domain.ItemDetailInfo;
import com.draromex.util.DensityUtils;
import com.draromex.util.ImageUtils;
import com.draromex.util.LogUtils;
import com.draromex.view.ImagePickView;
import com.draromex.view.RollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ItemDetailRecyclerViewAdapter {
    List<ItemDetailInfo> items;
    ViewGroup container;

    public ItemDetailRecyclerViewAdapter(List<ItemDetailInfo> items, ViewGroup container) {
        this.items = items;
        this.container = container;
        // Items and container must both be non-null, because the views are built here as soon as
        // the adapter exists.
        refresh();
    }

    public ItemDetailHolder createHolder() {
        // attachToRoot is false so that inflate returns the item's own root, which is then added
        // by hand. With true it would return the container, and the holder would bind against the
        // wrong view.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_invest_item_detail, container, false);
        container.addView(view);
        return new ItemDetailHolder(view);
    }

    public void bindHolder(ItemDetailHolder holder, int position) {
        ItemDetailInfo info = items.get(position);
        // An item with neither description nor pictures is hidden entirely
        if (TextUtils.isEmpty(info.getDesc()) && (info.getPicture() == null || info.getPicture().size() == 0)) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            // The WebView and the picture area are toggled separately, so an item with only text
            // or only pictures shows just that part.
            if (TextUtils.isEmpty(info.getDesc())) {
                holder.webView.setVisibility(View.GONE);
            } else {
                holder.webView.setVisibility(View.VISIBLE);
                // With a null base URL, the description is loaded as an HTML string in UTF-8
                // rather than fetched from a link.
                holder.webView.loadDataWithBaseURL(null, info.getDesc(), "text/html", "utf-8", null);
                holder.webView.setWebChromeClient(new WebChromeClient());
            }
            if (info.getPicture() == null || info.getPicture().size() == 0) {
                holder.rlImg.setVisibility(View.GONE);
            } else {
                holder.rlImg.setVisibility(View.VISIBLE);
                holder.bindPictures(info.getPicture());
            }

            // Hidden items never get a title, because the GONE branch skips this line.
            holder.title.setText(info.getTitle());
        }
    }

    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ItemDetailInfo> items) {
        this.items = items;
        refresh();
    }

    public void refresh() {
        // Without this clear, each call would add a second copy of every item view.
        container.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            bindHolder(createHolder(), i);
        }
    }

    /**
     * Holds the bound views of one item and acts as the carousel's page listener, so the indicator
     * follows swipes.
     */
    class ItemDetailHolder implements ViewPager.OnPageChangeListener {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.webView)
        WebView webView;
        @Bind(R.id.vp_image_main)
        RollViewPager vpImageMain;
        @Bind(R.id.image_pick)
        ImagePickView imagePick;
        @Bind(R.id.rl_img)
        RelativeLayout rlImg;
        View itemView;
        /**
         * Passed to startRoll. The post-increment passes 0 on the first bindPictures call of a
         * holder.
         */
        private int pageIndex = 0;
        private List<String> pictures;
        private List<ImageView> imageViews;

        public ItemDetailHolder(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindPictures(List<String> pictures) {
            this.pictures = pictures;
            // The order matters: setupViewPager reads imageViews, so loadImages must fill that
            // list first.
            if (imagePick != null) {
                setupImagePick();
                loadImages();
                setupViewPager();
                updateCount();
                vpImageMain.startRoll(pageIndex++);
            }
        }

        private void setupImagePick() {
            // The radius 4 is passed as is, while the size goes through dpToPx, so 20 dp becomes
            // pixels for the screen density.
            imagePick.setRadius(4);
            imagePick.setSelectColor(imagePick.getContext().getResources().getColor(R.color.select_image_pick_item_detail));
            imagePick.setNoSelectColor(imagePick.getContext().getResources().getColor(R.color.no_select_image_pick_item_detail));
            imagePick.setSize(DensityUtils.dpToPx(20));
        }

        // The page indicator is only given a count when there is more than one picture
        private void updateCount() {
            if (pictures != null && pictures.size() >= 2) {
                imagePick.setCount(pictures.size());
            }
        }

        private void setupViewPager() {
            vpImageMain.addOnPageChangeListener(this);
            vpImageMain.setList(imageViews);
            vpImageMain.setOnItemClickListener(new RollViewPager.OnViewPagerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The preview gets every URL as an array together with the tapped index.
                    PreviewPhotoActivity.start(pictures.toArray(new String[pictures.size()]), position);
                }
            });
        }

        private void loadImages() {
            // A new list on each call means the pager never receives ImageViews from an earlier
            // bind.
            imageViews = new ArrayList<>();
            if (pictures.size() == 0) {
                pictures.add("");
            }
            for (int i = 0; i < pictures.size(); i++) {
                ImageView imageView = (ImageView) LayoutInflater.from(imagePick.getContext()).inflate(R.layout.image_item, null);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LogUtils.logDebug(imageView + " " + pictures.get(i));
                ImageUtils.loadImage(imageView, pictures.get(i), R.mipmap.default_banner);
                imageViews.add(imageView);
            }
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The highlighted dot is taken from the pager's current item, not from the position
            // argument.
            imagePick.setCurrentSelect(vpImageMain.getCurrentItem());
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
