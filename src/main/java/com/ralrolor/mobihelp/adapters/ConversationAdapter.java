/*
 * Renders a ticket's messages as chat bubbles, each row taking one of three layouts. A review
 * request entry (source "11") is a centred label that opens the store page through the shared
 * click listener. A user message is aligned right with an optional image attachment loaded through
 * the image cache. An agent message is aligned left, and its known solution article links become
 * "View solution" spans. Rows are recycled through a holder, so getView first resets every layout
 * property that one case changes.
 */
package com.ralrolor.mobihelp.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrolor.mobihelp.R;
import com.ralrolor.mobihelp.model.Conversation;
import com.ralrolor.mobihelp.util.Utils;
import com.ralrolor.mobihelp.util.image.ImageCache;
import com.ralrolor.mobihelp.util.image.ImageLoader;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConversationAdapter extends BaseAdapter {

	/**
	 * Matches the leading run of one to twenty digits in a path segment, so "123-reset-password"
	 * yields "123"; a segment that starts with a letter does not match.
	 */
	private final static Pattern SOLUTION_ID_PATTERN = Pattern.compile("^\\d{1,20}");
	/**
	 * One listener instance is shared by all review request rows, since it needs only the
	 * adapter's context.
	 */
	View.OnClickListener reviewClickListener = new ReviewRequestClickListener(this);
	final Context context;
	private final List conversations;
	/**
	 * Ids of known solution articles, held as Long values because lookups box the parsed id; when
	 * null or empty, no link is rewritten.
	 */
	private final Set solutionIds;
	private final LayoutInflater inflater;
	private final ImageCache imageCache;
	/**
	 * Pixel size from ImageLoader, used both to load attachments and as the bubble width of a row
	 * that shows one.
	 */
	private final int imageSize;

	public ConversationAdapter(Context context, List conversations, ImageCache imageCache, Set solutionIds) {
		super();
		this.context = context;
		this.conversations = conversations;
		this.solutionIds = solutionIds;
		this.inflater = LayoutInflater.from(context);
		this.imageCache = imageCache;
		this.imageSize = ImageLoader.getImageSize(context);
	}

	/**
	 * Finds the web links in a message. A link to a solution article whose id is among the
	 * known solution ids is replaced with a readable "View solution" text and a clickable
	 * span that opens the linked solution article.
	 */
	private void linkifySolutionLinks(TextView view, String messageString) {
		String replacementText = context.getString(R.string.mobihelp_label_view_solution);

		// The text must be spannable for Linkify to attach URLSpans to it; addLinks returns false
		// when no link is found, and the plain text is then kept.
		view.setText(messageString, TextView.BufferType.SPANNABLE);
		if (Linkify.addLinks(view, Linkify.WEB_URLS)) {

			// Edits go through a builder whose spans move with each replacement, so each span's
			// start and end are read just before that span is changed.
			SpannableStringBuilder ssb = new SpannableStringBuilder(view.getText());
			URLSpan[] spans = ssb.getSpans(0, ssb.length(), URLSpan.class);

			for (URLSpan span : spans) {
				String url = span.getURL();
				if (!url.contains("/support/solutions/articles/") || solutionIds == null || solutionIds.size() <= 0) {
					continue;
				}

				int start = ssb.getSpanStart(span);
				int end = ssb.getSpanEnd(span);
				int flags = ssb.getSpanFlags(span);
				Uri uri = Uri.parse(url);
				Matcher solutionIdMatcher = SOLUTION_ID_PATTERN.matcher(uri.getLastPathSegment());
				if (!solutionIdMatcher.find()) {
					continue;
				}

				String articleId = solutionIdMatcher.group();
				// Example: a link ".../support/solutions/articles/123-reset" with 123 in
				// solutionIds has its whole URL text replaced by the label, and the new clickable
				// span covers exactly the label's length with the old span's flags.
				if (solutionIds.contains(Long.parseLong(articleId))) {
					ssb.removeSpan(span);
					ssb.replace(start, end, replacementText);
					ssb.setSpan(createSolutionSpan(articleId), start, start + replacementText.length(), flags);
				}
			}
			view.setText(ssb);
		}
	}

	private ClickableSpan createSolutionSpan(String solutionId) {
		return new SolutionSpan(this, solutionId);
	}

	private String getFormattedTime(int position) {
		String createdAt = ((Conversation) conversations.get(position)).getCreatedAt();
		// Null timestamps and those of five characters or fewer show as an empty string instead of
		// being formatted.
		return (createdAt != null && createdAt.length() > 5) ? Utils.formatTime(context, createdAt) : "";
	}

	@Override
	public int getCount() {
		return (conversations != null) ? conversations.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getConversation(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, not message ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ConversationViewHolder holder;

		if (convertView == null) {
			holder = new ConversationViewHolder();
			convertView = inflater.inflate(R.layout.mobihelp_listitem_conversation, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.mobihelp_conversion_listitem_name);
			holder.messageView = (TextView) convertView.findViewById(R.id.mobihelp_conversion_listitem_message);
			holder.wrapperLayout = (RelativeLayout) convertView.findViewById(R.id.mobihelp_conversion_listitem_wrapper);
			holder.messageWrapperLayout = (LinearLayout) convertView.findViewById(R.id.mobihelp_conversion_listitem_message_wrapper);
			holder.statusTextView = (TextView) convertView.findViewById(R.id.mobihelp_conversion_listitem_status_text);
			holder.attachmentImageView = (ImageView) convertView.findViewById(R.id.mobihelp_conversation_listitem_attachment_image);
			convertView.setTag(holder);
		} else {
			holder = (ConversationViewHolder) convertView.getTag();
		}

		Conversation conversation = (Conversation) conversations.get(position);

		boolean isFromUser = conversation.isFromUser();
		boolean isPending = conversation.isPending();
		String message = conversation.getBody();
		String source = conversation.getSource();

		// These resets undo what an earlier case did to a recycled row: the bubble width returns
		// to wrap content, the minimum width to 80 dp, and the attachment image is hidden.
		RelativeLayout.LayoutParams wrapperLayoutParams = (RelativeLayout.LayoutParams) holder.messageWrapperLayout.getLayoutParams();
		holder.statusTextView.setTextColor(context.getResources().getColor(R.color.mobihelp_conversation_review_request_text));
		wrapperLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		holder.messageWrapperLayout.setLayoutParams(wrapperLayoutParams);
		holder.messageView.setMinWidth(Utils.dpToPx(context, 80));

		holder.attachmentImageView.setVisibility(View.GONE);
		// source must not be null; "11" marks a review request row, which shows a fixed label
		// instead of the message body and hides the sender name.
		if (source.equals("11")) {
			holder.messageView.setOnClickListener(reviewClickListener);
			holder.messageView.setText(R.string.mobihelp_label_request_review);
			holder.messageView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mobihelp_ic_playstore, 0, 0, 0);
			holder.messageView.setGravity(Gravity.CENTER);
			holder.messageView.setTextColor(context.getResources().getColor(R.color.mobihelp_conversation_review_request_text));
			holder.messageWrapperLayout.setBackgroundResource(R.drawable.mobihelp_chat_bubble_review_bg);
			holder.wrapperLayout.setGravity(Gravity.CENTER);
			holder.nameView.setVisibility(View.GONE);
			holder.statusTextView.setText(getFormattedTime(position));
			holder.statusTextView.setGravity(Gravity.RIGHT);
		} else {
			// Clearing the listener stops a row recycled from a review request from keeping its
			// click action on an ordinary message.
			holder.messageView.setOnClickListener(null);
			holder.messageView.setText(message);
			holder.messageView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

			if (isPending) {
				holder.statusTextView.setText(R.string.mobihelp_message_pending);
			} else {
				holder.statusTextView.setText(getFormattedTime(position));
			}
			if (isFromUser) {
				holder.nameView.setVisibility(View.GONE);
				holder.messageView.setTextColor(context.getResources().getColor(R.color.mobihelp_conversation_user_text));
				holder.messageView.setGravity(Gravity.CENTER_VERTICAL);
				holder.statusTextView.setGravity(Gravity.RIGHT);
				holder.wrapperLayout.setGravity(Gravity.RIGHT);
				holder.messageWrapperLayout.setGravity(Gravity.RIGHT);

				holder.messageWrapperLayout.setBackgroundResource(R.drawable.mobihelp_chat_bubble_user);

				String attachmentPath = conversation.getAttachmentPath();
				// The image is shown only when the file still exists on disk; the bubble is then
				// fixed to the image size, and the minimum text width drops to 1 px so the text
				// does not widen it.
				if (attachmentPath != null && new File(attachmentPath).exists()) {
					holder.attachmentImageView.setVisibility(View.VISIBLE);

					ImageLoader.loadImage(context, imageCache, holder.attachmentImageView, attachmentPath, imageSize);
					wrapperLayoutParams.width = imageSize;
					holder.messageView.setMinWidth(1);
					holder.messageWrapperLayout.setLayoutParams(wrapperLayoutParams);
				}
			} else {
				// Only agent messages get solution link rewriting; user text is set as plain text.
				linkifySolutionLinks(holder.messageView, message);
				holder.messageWrapperLayout.setBackgroundResource(R.drawable.mobihelp_chat_bubble_agent);
				holder.messageView.setTextColor(context.getResources().getColor(R.color.mobihelp_conversation_agent_text));
				holder.messageView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
				holder.wrapperLayout.setGravity(Gravity.LEFT);
				holder.statusTextView.setGravity(Gravity.LEFT);
				holder.nameView.setVisibility(View.VISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Conversation rows are never selectable.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	public Conversation getConversation(int position) {
		return (conversations != null) ? (Conversation) conversations.get(position) : null;
	}
}
