/*
 * Keeps one conversation row's views, its sender name, text, layouts, status and attachment image,
 * for reuse.
 */
package com.ralrolor.mobihelp.adapters;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ConversationViewHolder {
	TextView nameView;
	TextView messageView;
	RelativeLayout wrapperLayout;
	LinearLayout messageWrapperLayout;
	TextView statusTextView;
	ImageView attachmentImageView;
}
