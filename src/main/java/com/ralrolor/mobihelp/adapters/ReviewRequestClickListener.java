/*
 * Handles taps on review request rows by calling Utils.openPlayStore with the adapter's context,
 * and does nothing when that context is null.
 */
package com.ralrolor.mobihelp.adapters;

import android.view.View;

import com.ralrolor.mobihelp.util.Utils;

class ReviewRequestClickListener implements View.OnClickListener {
	final ConversationAdapter adapter;

	ReviewRequestClickListener(ConversationAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.context != null) {
			Utils.openPlayStore(adapter.context);
		}
	}
}
