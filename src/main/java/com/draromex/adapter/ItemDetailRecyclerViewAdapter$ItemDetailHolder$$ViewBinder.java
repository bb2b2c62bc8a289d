/*
 * Connects an ItemDetailHolder to its views. bind finds each required view by resource id inside
 * source, casts it to the field's type and stores it on the target. unbind sets the same five
 * fields back to null, so the holder stops referencing the views.
 */
package com.draromex.adapter;

import butterknife.ButterKnife;

import com.draromex.R;

public class ItemDetailRecyclerViewAdapter$ItemDetailHolder$$ViewBinder<T extends com.draromex.adapter.ItemDetailRecyclerViewAdapter.ItemDetailHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        // Each lookup passes a field description, which ButterKnife puts in the error it raises
        // when the id is missing from source, so binding fails at once instead of leaving a null
        // field.
        target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
        target.vpImageMain = finder.castView(finder.findRequiredView(source, R.id.vp_image_main, "field 'vpImageMain'"), R.id.vp_image_main, "field 'vpImageMain'");
        target.imagePick = finder.castView(finder.findRequiredView(source, R.id.image_pick, "field 'imagePick'"), R.id.image_pick, "field 'imagePick'");
        target.rlImg = finder.castView(finder.findRequiredView(source, R.id.rl_img, "field 'rlImg'"), R.id.rl_img, "field 'rlImg'");
    }

    @Override
    public void unbind(T target) {
        // These are exactly the fields assigned in bind; a new bound field needs a matching null
        // assignment here.
        target.title = null;
        target.webView = null;
        target.vpImageMain = null;
        target.imagePick = null;
        target.rlImg = null;
    }
}
