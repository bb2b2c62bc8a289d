/*
 * Dialog that shows a caller-supplied view as its content, built with a given theme.
 */
package com.draromex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

public class SelectDialog extends Dialog {

	private Context context;

	private View contentView;

	public SelectDialog(Context context) {
		super(context);
		this.context = context;
	}

	public SelectDialog(Context context, int themeResId,View contentView) {
		super(context, themeResId);
		this.context = context;
		this.contentView = contentView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the three-argument constructor sets contentView; with the one-argument constructor
		// it is still null when onCreate runs.
		setContentView(contentView);
	}

	public View getContentView() {
		return contentView;
	}

}
