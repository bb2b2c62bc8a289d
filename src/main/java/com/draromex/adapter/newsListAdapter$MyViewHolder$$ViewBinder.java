/*
 * Connects the image, title and time fields of newsListAdapter.MyViewHolder to views found by
 * resource id in the source view, and nulls them again in unbind.
 */
package com.draromex.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.draromex.R;

public class newsListAdapter$MyViewHolder$$ViewBinder<T extends newsListAdapter.MyViewHolder>
		implements ButterKnife.ViewBinder<T> {
	/**
	 * Each required lookup throws if its id is absent. castView then checks the view against the
	 * field's declared type.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Resource R.id.image:image
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		// Resource R.id.title:title
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		// Resource R.id.time:time
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = finder.castView(view, R.id.time, "field 'time'");
	}

	@Override
	public void unbind(T target) {
		target.image = null;
		target.title = null;
		target.time = null;
	}
}
