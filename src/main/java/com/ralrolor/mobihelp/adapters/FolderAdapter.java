/*
 * Supplies folders to a list view, one row per folder showing its name, and reuses inflated rows
 * through a holder kept in the view tag.
 */
package com.ralrolor.mobihelp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrolor.mobihelp.R;
import com.ralrolor.mobihelp.model.Folder;

import java.util.List;

public class FolderAdapter extends BaseAdapter {

	private Context context;
	private List folders;
	private final LayoutInflater inflater;

	public FolderAdapter(Context context, List folders) {
		super();
		this.context = context;
		this.folders = folders;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Null only when the backing list is null; an out-of-range position still throws from
	 * List.get.
	 */
	public Folder getFolder(int position) {
		return (folders != null) ? (Folder) folders.get(position) : null;
	}

	@Override
	public int getCount() {
		return (folders != null) ? folders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getFolder(position);
	}

	@Override
	public long getItemId(int position) {
		// Folder ids must be decimal strings within long range, such as "7", or parseLong throws;
		// the parsed id, not the position, identifies the row.
		return Long.parseLong(((Folder) folders.get(position)).getId());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder;
		if (convertView == null) {
			holder = new FolderViewHolder();
			convertView = inflater.inflate(R.layout.mobihelp_listitem_folder, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.mobihelp_folder_listitem_title);
			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}

		// getCount reports 0 for a null list, so this runs only when the list is present.
		String folderName = ((Folder) folders.get(position)).getName();
		holder.nameView.setText(folderName);
		return convertView;
	}
}
