/*
 * Contract for a new-post screen as a single type. It handles back presses, attachment delete and
 * crop clicks, feed messages and text edits, and it also shows progress, errors, messages, the
 * upload type and the built content card with its OpenGraph preview.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import android.text.TextWatcher;

import com.ralvevex.barbershop.fragment.account.usernamephonesetter.FeedMessageCallback;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.feed.adapter.AttachmentsAdapter.OnAttachmentCropClickedListener;
import com.ralvevex.barbershop.feed.adapter.AttachmentsAdapter.OnAttachmentDeleteClickedListener;
import com.ralvevex.barbershop.model.OpenGraph;
import com.ralvevex.barbershop.attachment.UploadedFile;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;

public interface NewPostScreen extends BackPressable, OnAttachmentDeleteClickedListener,
		FeedMessageCallback,
		TextWatcher, OnAttachmentCropClickedListener
{
	DismissibleCardView createContentView();
	void showUploadType(UploadedFile type);
	void hideProgress();
	/**
	 * Codes are boxed Integers, so callers may pass null.
	 */
	void showError(Integer code, String title);
	void showMessage(Integer code, String message);
	void showProgress();
	void showContent(DismissibleCardView content, OpenGraph og);
}
