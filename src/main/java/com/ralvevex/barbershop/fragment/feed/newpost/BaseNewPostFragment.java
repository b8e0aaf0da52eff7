/*
 * onAttach keeps the host as the MenuController, and onCreateView finds the toolbar and the send
 * icon early so subclasses can style them. onViewCreated then builds the presenter and fills the
 * attachments list, which it shares by reference with the adapter. It prefills the text,
 * attachments and preview when editing, and sets up the picker. Each picked or cropped file goes
 * through attach, which appends it and hands it to the presenter. Tapping send goes through
 * UserDataValidator, which calls onFeedMessage with the checked text. There the post is checked
 * and sent, and once it is sent, hideProgress closes the screen.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.ImageCropActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.attachment.Attachment;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.attachment.UploadedFile;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.chat.model.media.photo.AttachedFile;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.NewFeedModel;
import com.ralvevex.barbershop.feed.adapter.AttachmentsAdapter;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.UserDataValidator;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.model.OpenGraph;
import com.ralvevex.barbershop.util.intent.PickerCoordinator;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Base of the new-post screens: the post text, its photos and videos (each uploaded as soon as it
 * is picked), a link preview card and the send action. A FeedModel in the arguments, under
 * companion.getArgumentKey(), makes the screen edit that post instead of creating one.
 */
public abstract class BaseNewPostFragment extends BaseFragment implements NewPostScreen {

    public static final Companion companion = new Companion();
    /**
     * onActivityResult uses this code to tell crop results apart; it passes every other request
     * code to the picker.
     */
    private static final int CROP_REQUEST = 10;

    private MenuController menuController;
    private NewPostPresenter presenter;
    private PickerCoordinator pickerCoordinator;
    /**
     * Null means a new post is being created, and non-null means that post is being edited.
     */
    private FeedModel editedFeed;
    /**
     * The preview sent with the post; it is null when there is none or after the card is
     * dismissed.
     */
    private OpenGraph openGraph;
    /**
     * Set by onCropClicked; the crop result replaces this attachment.
     */
    private AttachedFile croppedFile;
    /**
     * Each entry holds either a local file or a server attachment, never both, as the two
     * constructor calls here show. The adapter reads this same list, so every change is followed
     * by notifyDataSetChanged.
     */
    private final List<Attachment> attachments = new ArrayList<>();
    private RecyclerView.Adapter<?> attachmentsAdapter;
    private Toolbar toolbar;
    private ImageView sendImage;
    private EditText description;
    private ViewGroup contentContainer;
    private View progress;

    protected abstract int getLayoutResId();

    public abstract RecyclerView.LayoutManager getAttachmentsLayoutManager();

    public abstract void setTitle(String title);

    /**
     * Called with the current text after each change, so the screens can restyle the send icon.
     */
    protected void onDescriptionChanged(String desc) {
    }

    public final MenuController getMenuController() {
        return menuController;
    }

    public final ImageView getSendImage() {
        return sendImage;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected NewPostPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be a MenuController; any other host throws ClassCastException
        // here.
        menuController = (MenuController) context;
    }

    /**
     * The toolbar and send icon are looked up here, since the screens style them before calling
     * super.onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        toolbar = view.findViewById(R.id.toolbar);
        sendImage = view.findViewById(R.id.send_image);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built each time the view is created.
        presenter = new NewPostPresenter(this, menuController);
        // Null when there are no arguments or the key is absent, which gives the new-post mode.
        editedFeed = getArguments() == null ? null : getArguments().getParcelable(companion.getArgumentKey());
        description = view.findViewById(R.id.description);
        contentContainer = view.findViewById(R.id.content_container);
        progress = view.findViewById(R.id.progress);
        RecyclerView attachmentsView = view.findViewById(R.id.attachments);
        attachmentsView.setLayoutManager(getAttachmentsLayoutManager());
        attachmentsAdapter = new AttachmentsAdapter(attachments, menuController, this, this);
        attachmentsView.setAdapter(attachmentsAdapter);
        setTitle(getString(editedFeed == null ? R.string.NEW_POST : R.string.EDIT_POST));
        if (editedFeed != null) {
            description.setText(editedFeed.getDescription());
            if (editedFeed.getAttachments() != null) {
                for (ServerAttachment attachment : editedFeed.getAttachments()) {
                    // Kept server attachments have no local file, so serverAttachments passes them
                    // on unchanged.
                    attachments.add(new Attachment(null, attachment));
                }
            }
            if (editedFeed.getOpenGraph() != null) {
                // Showing the card also sets openGraph, so an edit that leaves the card keeps the
                // preview.
                showContent(createContentView(), editedFeed.getOpenGraph());
            }
        }
        // The listener is added after the prefill, so the setText above does not trigger
        // afterTextChanged or reach the presenter.
        description.addTextChangedListener(this);
        // The hook is called once by hand, so the send icon matches the starting text: empty for a
        // new post, the post's text when editing.
        onDescriptionChanged(description.getText().toString());
        pickerCoordinator = new PickerCoordinator()
                .withImageListener(uri -> attach(new AttachedFile(uri, AttachmentType.IMAGE)))
                .withVideoListener(uri -> attach(new AttachedFile(uri, AttachmentType.VIDEO)));
        // Restores the picker's saved state from savedInstanceState.
        if (savedInstanceState != null) {
            pickerCoordinator.restoreState(savedInstanceState);
        }
        view.findViewById(R.id.add_photo).setOnClickListener(v -> pickerCoordinator.pickImage(this));
        view.findViewById(R.id.add_video).setOnClickListener(v -> pickerCoordinator.pickVideo(this));
        // The tap does not send anything itself: the validator calls onFeedMessage with this text.
        sendImage.setOnClickListener(v -> UserDataValidator.INSTANCE.checkUserData(
                description.getText().toString(), menuController, getChildFragmentManager(), this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The null check covers a save that happens before onViewCreated has built the
        // coordinator.
        if (pickerCoordinator != null) {
            pickerCoordinator.saveState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes straight to the picker, without calling super.
        pickerCoordinator.onPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != CROP_REQUEST) {
            pickerCoordinator.onActivityResult(this, requestCode, resultCode, data);
        } else if (resultCode == -1 && data != null && croppedFile != null) {
            removeLocal(croppedFile);
            attach(new AttachedFile(Uri.parse(ImageCropActivity.Companion.parseResult(data).getCroppedImage()),
                    AttachmentType.IMAGE));
        }
    }

    /**
     * A picked file goes to the end of the list and is handed to the presenter right away, before
     * the post is sent.
     */
    private void attach(AttachedFile file) {
        attachments.add(new Attachment(file, null));
        attachmentsAdapter.notifyDataSetChanged();
        presenter.showPostAttachment(file);
    }

    private void removeLocal(AttachedFile file) {
        for (int i = 0; i < attachments.size(); i++) {
            // The match is by identity and only the first match is removed; with no match the list
            // stays as it was.
            if (attachments.get(i).getLocalAttachment() == file) {
                attachments.remove(i);
                break;
            }
        }
        attachmentsAdapter.notifyDataSetChanged();
    }

    /**
     * The attachments as the server takes them: uploaded local files and the kept server ones.
     */
    private List<ServerAttachment> serverAttachments() {
        // Example: [server S, local L uploaded as f, local P still uploading] gives [S, a new
        // attachment named f with L's type]; P is left out.
        List<ServerAttachment> result = new ArrayList<>();
        for (Attachment attachment : attachments) {
            AttachedFile file = attachment.getLocalAttachment();
            if (file == null) {
                result.add(attachment.getServerAttachment());
            } else if (file.getMedia() != null) {
                ServerAttachment uploaded = new ServerAttachment();
                uploaded.setFileName(file.getMedia().getFileName());
                uploaded.setType(file.getType());
                result.add(uploaded);
            }
        }
        return result;
    }

    /**
     * Sends the post once the user data check passed; the text is the one checked.
     */
    @Override
    public void onFeedMessage(String feedMessage) {
        // A single local file with no uploaded media yet blocks the whole send.
        for (Attachment attachment : attachments) {
            if (attachment.getLocalAttachment() != null && attachment.getLocalAttachment().getMedia() == null) {
                ToastUtil.showErrorToast(requireContext(), null, getString(R.string.PLEASE_WAIT_UPLOAD));
                return;
            }
        }
        // Text alone or attachments alone is enough; whitespace-only text with no attachments is
        // refused, even if a preview card is shown.
        if (feedMessage.trim().isEmpty() && attachments.isEmpty()) {
            ToastUtil.showErrorToast(requireContext(), null, getString(R.string.PLEASE_TYPE_A_POST));
            return;
        }
        showProgress();
        if (editedFeed != null) {
            // The edit keeps the post's id and passes the two null fields as they are.
            presenter.showEditPostDetails(new EditFeedModel(editedFeed.getId(), feedMessage, null, null,
                    serverAttachments(), openGraph));
        } else {
            NewFeedModel model = new NewFeedModel();
            model.setDescription(feedMessage);
            model.setAttachments(serverAttachments());
            model.setOpenGraph(openGraph);
            presenter.showPostDetails(model);
        }
    }

    @Override
    public void showUploadType(UploadedFile type) {
        // The presenter has already set the uploaded file on the attachment it was started for.
        attachmentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCropClicked(AttachedFile file) {
        croppedFile = file;
        ImageCropActivity.Companion.start(this, file.getFileUri(), CROP_REQUEST);
    }

    @Override
    public void onDeleteClicked(Attachment attachment) {
        // Removes the entry from the list shown; the adapter is refreshed right after.
        attachments.remove(attachment);
        attachmentsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContent(DismissibleCardView content, OpenGraph og) {
        // Storing the preview here is what makes onFeedMessage send it.
        openGraph = og;
        content.bind(og);
        content.setOnDismissListener(() -> {
            openGraph = null;
            contentContainer.removeAllViews();
            // Dismissing clears the stored preview and the card, and calls setSendEnabled(false)
            // on the presenter.
            presenter.setSendEnabled(false);
            return Unit.INSTANCE;
        });
        // Clearing the container first keeps at most one preview card shown.
        contentContainer.removeAllViews();
        contentContainer.addView(content);
    }

    /**
     * Called once the post was sent: the screen closes and the feed picks the post up on resume.
     */
    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        menuController.getActivity().onBackPressed();
    }

    @Override
    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Integer code, String title) {
        // Hiding the progress on an error leaves the form as it was.
        progress.setVisibility(View.GONE);
        ToastUtil.showErrorToast(requireContext(), code, title);
    }

    @Override
    public void showMessage(Integer code, String message) {
        // Messages also use the error toast.
        ToastUtil.showErrorToast(requireContext(), code, message);
    }

    @Override
    public boolean dispose() {
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The subclass hook runs first, so the send icon restyles; then the presenter gets the
        // same text.
        onDescriptionChanged(s.toString());
        presenter.showPostTitle(s.toString());
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getArgumentKey() {
            // The key is the name of the enum constant.
            return ArgumentKey.FEED_KEY.name();
        }
    }
}
