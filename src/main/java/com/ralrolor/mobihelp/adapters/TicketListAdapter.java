/*
 * Binds ticket rows from a database cursor, showing each ticket's description, a formatted update
 * time and an unread counter. The superclass inflates the row layout, while bindView sets all
 * three views itself from named columns and from the unread count map.
 */
package com.ralrolor.mobihelp.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.TextView;

import com.ralrolor.mobihelp.R;
import com.ralrolor.mobihelp.util.Utils;

import java.util.Map;

public class TicketListAdapter extends SimpleCursorAdapter {

	static final String FROM_COLUMNS[] = new String[] {
		"description", "status", "updated_at"
	};
	static final int TO_VIEW_IDS[] = new int[] {
		R.id.mobihelp_ticket_listitem_subject, R.id.mobihelp_ticket_listitem_last_updated, R.id.mobihelp_ticket_listitem_unread_counter
	};
	/**
	 * Maps a ticket's local "_id" string to its unread count text; rows without an entry hide the
	 * counter.
	 */
	private Map unreadCounts;

	public TicketListAdapter(Context context, Cursor cursor, int flags, Map unreadCounts) {
		super(context, R.layout.mobihelp_listitem_ticket, cursor, FROM_COLUMNS, TO_VIEW_IDS, flags);
		this.unreadCounts = unreadCounts;
	}

	public void setUnreadCounts(Map unreadCounts) {
		// A null map is ignored and the previous counts stay; new counts show when rows are next
		// bound.
		if (unreadCounts != null) {
			this.unreadCounts = unreadCounts;
		}
	}

	@Override
	public void bindView(View row, Context context, Cursor cursor) {
		TextView descTextView = (TextView) row.findViewById(R.id.mobihelp_ticket_listitem_subject);
		TextView dateTextView = (TextView) row.findViewById(R.id.mobihelp_ticket_listitem_last_updated);
		TextView messageCountTextView = (TextView) row.findViewById(R.id.mobihelp_ticket_listitem_unread_counter);

		String localId = cursor.getString(cursor.getColumnIndex("_id"));
		if (unreadCounts != null && unreadCounts.containsKey(localId)) {
			messageCountTextView.setVisibility(View.VISIBLE);
			// Values must be CharSequences, such as the String "3", because they are set directly
			// as the text.
			messageCountTextView.setText((CharSequence) unreadCounts.get(localId));
		} else {
			messageCountTextView.setVisibility(View.GONE);
		}

		String subject = cursor.getString(cursor.getColumnIndex("description"));
		descTextView.setText(subject);

		String updatedAt = cursor.getString(cursor.getColumnIndex("updated_at"));
		dateTextView.setText(Utils.formatTime(context.getApplicationContext(), updatedAt));
	}
}
