package com.ralrolor.mobihelp;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ralrolor.mobihelp.adapters.ConversationAdapter;
import com.ralrolor.mobihelp.util.image.ImageCache;

/**
 * The support conversation: the messages exchanged with the help desk and a box to write a new one.
 */
public class ConversationActivity extends Activity {

	private ConversationAdapter adapter;
	private EditText replyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mobihelp_activity_conversation);
		adapter = new ConversationAdapter(this, Mobihelp.getConversations(), new ImageCache(), null);
		ListView list = (ListView) findViewById(R.id.mobihelp_conversation_list);
		list.setEmptyView(findViewById(R.id.mobihelp_conversation_empty));
		list.setAdapter(adapter);
		replyView = (EditText) findViewById(R.id.mobihelp_conversation_reply);
		findViewById(R.id.mobihelp_conversation_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = replyView.getText().toString().trim();
				if (!TextUtils.isEmpty(text)) {
					Mobihelp.sendMessage(text);
					replyView.setText("");
					adapter.notifyDataSetChanged();
				}
			}
		});
	}
}
