/*
 * Caches a folder row's name view for reuse with that row.
 */
package com.ralrolor.mobihelp.adapters;

import android.widget.TextView;

class FolderViewHolder {
	TextView nameView;
}
