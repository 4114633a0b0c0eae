/*
 * Caches an article row's title view for reuse with that row.
 */
package com.ralrolor.mobihelp.adapters;

import android.widget.TextView;

class ArticleViewHolder {
	TextView titleView;
}
