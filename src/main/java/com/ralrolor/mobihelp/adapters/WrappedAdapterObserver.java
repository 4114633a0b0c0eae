/*
 * Forwards change events from the wrapped adapter to SectionedListAdapter, setting hasData first
 * so the count shows whether any wrapped items remain.
 */
package com.ralrolor.mobihelp.adapters;

import android.database.DataSetObserver;

class WrappedAdapterObserver extends DataSetObserver {
	final SectionedListAdapter owner;

	WrappedAdapterObserver(SectionedListAdapter adapter) {
		owner = adapter;
	}

	@Override
	public void onChanged() {
		owner.hasData = !owner.wrappedAdapter.isEmpty();
		owner.notifyDataSetChanged();
	}

	@Override
	public void onInvalidated() {
		owner.hasData = false;
		owner.notifyDataSetInvalidated();
	}
}
