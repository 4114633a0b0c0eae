/*
 * Wraps another list adapter and inserts section header rows among its items. setSections fixes
 * each header's final list position, and the other calls map a list position back to a wrapped
 * position by skipping the headers before it. Headers get their own extra view type and are never
 * enabled.
 */
package com.ralrolor.mobihelp.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ralrolor.mobihelp.R;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SectionedListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private int headerLayoutId;
	ListAdapter wrappedAdapter;
	/**
	 * Set by WrappedAdapterObserver; while false, getCount is 0, which hides the headers too.
	 */
	boolean hasData = true;
	/**
	 * Maps each final list position to its header; keys stay ascending because headers are
	 * appended in sorted order, and getWrappedPosition relies on that.
	 */
	private SparseArray sectionHeaders = new SparseArray();

	public SectionedListAdapter(Context context, int headerId, ListAdapter adapter) {
		super();
		inflater = LayoutInflater.from(context);
		headerLayoutId = headerId;
		wrappedAdapter = adapter;
		wrappedAdapter.registerDataSetObserver(new WrappedAdapterObserver(this));
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	public void setSections(List sections) {
		sectionHeaders.clear();
		Collections.sort(sections, new PositionComparator(this));
		int offset = 0;
		Iterator headerIter = sections.iterator();
		do {
			if (!headerIter.hasNext()) {
				break;
			}
			SectionHeader header = (SectionHeader) headerIter.next();
			// Each header is pushed down by the headers placed before it: bases 0 and 3 give
			// positions 0 and 4, so the second header sits just before wrapped item 3.
			header.position = header.basePosition + offset;
			sectionHeaders.append(header.position, header);
			offset++;
		} while (true);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return hasData ? wrappedAdapter.getCount() + sectionHeaders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return isSectionHeader(position) ? sectionHeaders.get(position) : wrappedAdapter.getItem(getWrappedPosition(position));
	}

	@Override
	public long getItemId(int position) {
		// Header ids count down from Integer.MAX_VALUE by the header's index, starting at 0 for
		// the first header.
		return isSectionHeader(position) ? Integer.MAX_VALUE - sectionHeaders.indexOfKey(position) : wrappedAdapter.getItemId(getWrappedPosition(position));
	}

	@Override
	public int getItemViewType(int position) {
		// The last view type is reserved for headers, which is why getViewTypeCount adds one;
		// recycled header views therefore come back only to header rows.
		return isSectionHeader(position) ? getViewTypeCount() - 1 : wrappedAdapter.getItemViewType(getWrappedPosition(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (isSectionHeader(position)) {
			if (convertView == null) {
				convertView = inflater.inflate(headerLayoutId, parent, false);
			}
			String sectionTitle = ((SectionHeader) sectionHeaders.get(position)).getTitle();
			// The header layout must contain this title view; the title is shown upper-cased in
			// the default locale.
			TextView titleView = (TextView) convertView.findViewById(R.id.mobihelp_category_listitem_title);
			titleView.setText(sectionTitle.toUpperCase(Locale.getDefault()));
		} else {
			convertView = wrappedAdapter.getView(getWrappedPosition(position), convertView, parent);
		}
		return convertView;
	}

	@Override
	public int getViewTypeCount() {
		return wrappedAdapter.getViewTypeCount() + 1;
	}

	@Override
	public boolean hasStableIds() {
		return wrappedAdapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return wrappedAdapter.isEmpty();
	}

	@Override
	public boolean isEnabled(int position) {
		return isSectionHeader(position) ? false : wrappedAdapter.isEnabled(getWrappedPosition(position));
	}

	public int getWrappedPosition(int position) {
		if (isSectionHeader(position)) {
			return -1;
		}
		int offset = 0;
		int i = 0;
		// Subtracts one for each header at or before the position: with headers at 0 and 4,
		// position 5 maps to wrapped item 3. Header positions return -1.
		do {
			if (i >= sectionHeaders.size())
				break;
			SectionHeader header = (SectionHeader) sectionHeaders.valueAt(i);
			if (header.position > position)
				break;
			offset--;
			i++;
		} while (true);
		return position + offset;
	}

	public boolean isSectionHeader(int position) {
		return sectionHeaders.get(position) != null;
	}
}
