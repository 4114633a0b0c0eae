/*
 * Activity that binds the SDK's shared conversation list and suggested-article list to two list
 * views and sends typed replies through Mobihelp.sendMessage. Both adapters show collections that
 * Mobihelp fills, so the screen only refreshes them: once right after a send, to show the pending
 * message, and again in showAnswers when the help desk's answer runs on the main thread. The
 * article list is built in code and inserted just after the empty view.
 */
package com.ralrolor.mobihelp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralrolor.mobihelp.adapters.ArticleAdapter;
import com.ralrolor.mobihelp.adapters.ConversationAdapter;
import com.ralrolor.mobihelp.util.image.ImageCache;

/**
 * The support conversation: the messages exchanged with the help desk, the solution articles it suggests, and a box to
 * write a new message.
 */
public class ConversationActivity extends Activity {

	private ConversationAdapter adapter;
	private ArticleAdapter articleAdapter;
	private ListView articleList;
	private EditText replyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobihelp_activity_conversation);
		// Mobihelp's getters return its own collections, which the adapters show again after each
		// notifyDataSetChanged.
		adapter = new ConversationAdapter(this, Mobihelp.getConversations(), new ImageCache(), Mobihelp.getSolutionIds());
		ListView list = (ListView) findViewById(R.id.mobihelp_conversation_list);
		list.setEmptyView(findViewById(R.id.mobihelp_conversation_empty));
		list.setAdapter(adapter);

		articleAdapter = new ArticleAdapter(this, Mobihelp.getArticles());
		articleList = new ListView(this);
		articleList.setAdapter(articleAdapter);
		articleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Mobihelp.showSolutionArticle(ConversationActivity.this, articleAdapter.getArticle(position).getId());
			}
		});
		ViewGroup screen = (ViewGroup) list.getParent();
		// Inserted at the index after the empty view in the conversation list's parent; the
		// LinearLayout params mean that parent must accept them.
		screen.addView(articleList, screen.indexOfChild(findViewById(R.id.mobihelp_conversation_empty)) + 1,
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Hides the article list while nothing has been suggested.
		showAnswers();

		replyView = (EditText) findViewById(R.id.mobihelp_conversation_reply);
		findViewById(R.id.mobihelp_conversation_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed, so a reply of only spaces is never sent.
				String text = replyView.getText().toString().trim();
				if (!TextUtils.isEmpty(text)) {
					Mobihelp.sendMessage(ConversationActivity.this, text, new Runnable() {
						@Override
						public void run() {
							showAnswers();
						}
					});
					replyView.setText("");
					// Shows the pending message that sendMessage has just added, before any answer
					// arrives.
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	private void showAnswers() {
		adapter.notifyDataSetChanged();
		articleAdapter.notifyDataSetChanged();
		// GONE rather than INVISIBLE, so an empty article list takes no space.
		articleList.setVisibility(articleAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
	}
}
