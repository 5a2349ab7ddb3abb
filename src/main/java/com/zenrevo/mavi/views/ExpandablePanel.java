/*
 * Once inflation ends, it finds its two children, hides the content, and turns each click on the
 * handle into a toggle between GONE and VISIBLE. After each toggle it reports the new state to the
 * listener.
 */
package com.zenrevo.mavi.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrevo.mavi.R;

/**
 * A panel whose handle (child id handle) shows or hides its content (child id content), starting
 * hidden, and tells its OnExpandListener.
 */
public class ExpandablePanel extends LinearLayout {

	public interface OnExpandListener {
		void onExpand(View handle, View content);

		void onCollapse(View handle, View content);
	}

	private OnExpandListener listener;

	public ExpandablePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final View handle = findViewById(R.id.handle);
		final View content = findViewById(R.id.content);
		content.setVisibility(View.GONE);
		handle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Visibility is the only state kept here: anything other than GONE, including
				// INVISIBLE, counts as open, so the next click hides it.
				if (content.getVisibility() == View.GONE) {
					content.setVisibility(View.VISIBLE);
					// The listener is called without a check, so setOnExpandListener must run
					// before the first click.
					listener.onExpand(handle, content);
				} else {
					content.setVisibility(View.GONE);
					listener.onCollapse(handle, content);
				}
			}
		});
	}

	public void setOnExpandListener(OnExpandListener listener) {
		this.listener = listener;
	}
}
