package com.ralrolor.mobihelp.model;

/** One message of a support conversation, from the user or from an agent. */
public class Conversation {
	private final String body;
	private final String source;
	private final String createdAt;
	private final String attachmentPath;
	private final boolean fromUser;
	private boolean pending;

	public Conversation(String body, String source, String createdAt, String attachmentPath, boolean fromUser, boolean pending) {
		this.body = body;
		this.source = source;
		this.createdAt = createdAt;
		this.attachmentPath = attachmentPath;
		this.fromUser = fromUser;
		this.pending = pending;
	}

	public String getBody() {
		return body;
	}

	/** Where the message came from; "11" is a request to review the app. */
	public String getSource() {
		return source;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public String getAttachmentPath() {
		return attachmentPath;
	}

	public boolean isFromUser() {
		return fromUser;
	}

	/** True while the message has not reached the help desk. */
	public boolean isPending() {
		return pending;
	}
}
