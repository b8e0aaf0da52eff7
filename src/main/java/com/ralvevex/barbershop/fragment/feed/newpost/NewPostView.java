/*
 * Abstract view side of the new-post flow, scoped as a ResourceScope. Implementations toggle
 * sending, show an attachment, a title and details for new or edited posts, and close the
 * closeables they hold.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.feed.NewFeedModel;

abstract public class NewPostView extends ResourceScope
{
	abstract public void closeCloseables();
	 abstract public void setSendEnabled(boolean enabled);
	 abstract public void showPostAttachment(AttachedFile attachedFile);
	 abstract public void showPostTitle(String title);
	 abstract public void showPostDetails(NewFeedModel newPostTag);
	 abstract public void showEditPostDetails(EditFeedModel editPostTag);
}
