/*
 * Base comment row that inflates a subclass-chosen layout and fills the avatar, author name, date
 * and comment text from a CommentModel. Child views are resolved through delegate properties keyed
 * by id and the static KProperty table. setData is the single entry point, and subclasses extend
 * it. The image loader and MenuController are injected by setters: without a loader the avatar is
 * not downloaded, and without a controller a tap on a client's name or avatar fails.
 */
package com.ralvevex.barbershop.view.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.model.Owner;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.comment.model.item.CommentModelKt;
import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.util.android.TextViewExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

@SuppressLint({"ViewConstructor"})
public class BaseCommentView extends LinearLayout {
    // Delegates that resolve child views by id. They are read through the getters below with the
    // matching viewProperties entry.
    private final ReadOnlyProperty userLogoProperty;
    private final ReadOnlyProperty userNameProperty;
    private final ReadOnlyProperty dateProperty;
    private final ReadOnlyProperty commentProperty;
    private ImageLoader imageDownloader;
    private MenuController menuView;
    private final int layoutId;
    // Order matters: index 0 to 3 matches the logo, name, date and comment getters.
    static final KProperty[] viewProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseCommentView.class), "userLogoView", "getUserLogoView()Lde/hdodenhof/circleimageview/CircleImageView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseCommentView.class), "userNameView", "getUserNameView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseCommentView.class), "dateView", "getDateView()Landroid/widget/TextView;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseCommentView.class), "commentView", "getCommentView()Landroid/widget/TextView;"))};

    public BaseCommentView(int layoutId, Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.userLogoProperty = ViewKt.viewDelegate(R.id.user_logo);
        this.userNameProperty = ViewKt.viewDelegate(R.id.user_name);
        this.dateProperty = ViewKt.viewDelegate(R.id.date);
        this.commentProperty = ViewKt.viewDelegate(R.id.user_comment);
        this.layoutId = layoutId;
        setOrientation(LinearLayout.VERTICAL);
        // Inflation uses the layout id given by the subclass and attaches into this view, so the
        // delegate ids must exist in that layout.
        inflate(context, this.layoutId, this);
    }

    // Default-argument bridge: mask bit 4 nulls attrs and bit 8 zeroes the style, since bit 1 is
    // the layout id and bit 2 the context.
    public BaseCommentView(int layoutId, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(layoutId, context, (mask & 4) != 0 ? null : attrs, (mask & 8) != 0 ? 0 : defStyleAttr);
    }

    // Static accessor used by the click listener below to reach the controller field.
    public static final MenuController getMenuView(BaseCommentView view) {
        return view.menuView;
    }

    protected final CircleImageView getUserLogoView() {
        return (CircleImageView) this.userLogoProperty.getValue(this, viewProperties[0]);
    }

    protected final TextView getUserNameView() {
        return (TextView) this.userNameProperty.getValue(this, viewProperties[1]);
    }

    protected final TextView getDateView() {
        return (TextView) this.dateProperty.getValue(this, viewProperties[2]);
    }

    protected final TextView getCommentView() {
        return (TextView) this.commentProperty.getValue(this, viewProperties[3]);
    }

    public void setData(final CommentModel model) {
        CharSequence text;
        Owner owner = model.getOwner();
        CharSequence imageName = owner != null ? owner.getImageName() : null;
        // An absent owner or an empty image name both fall back to the bundled user placeholder.
        if (imageName == null || imageName.length() == 0) {
            getUserLogoView().setImageResource(R.drawable.placeholder_user_image);
        } else {
            ImageLoader imageDownloader = this.imageDownloader;
            // With no loader injected the avatar is left as it was, not reset to a placeholder.
            if (imageDownloader != null) {
                CircleImageView userLogoView = getUserLogoView();
                Owner owner2 = model.getOwner();
                ImageLoader.DefaultImpls.downloadArtyGeekImage$default(imageDownloader, userLogoView, owner2 != null ? owner2.getImageName() : null, R.drawable.image_placeholder, null, null, 24, null);
            }
        }
        // Only client comments get tappable name and avatar, which open the owner's id through the
        // menu view. An owner without an id makes the tap do nothing.
        if (CommentModelKt.isClient(model)) {
            OnClickListener userClickListener = new OnClickListener() {
                public final void onClick(View v) {
                    MenuController menu = BaseCommentView.getMenuView(BaseCommentView.this);
                    MenuView menuView = menu.getMenuView();
                    Integer valueOf;
                    Owner owner = model.getOwner();
                    if (owner != null) {
                        valueOf = owner.getId();
                    } else {
                        valueOf = null;
                    }
                    if (valueOf != null) {
                        menuView.showMessageRes(valueOf.intValue());
                    }
                }
            };
            getUserNameView().setOnClickListener(userClickListener);
            getUserLogoView().setOnClickListener(userClickListener);
        } else {
            // Listeners are cleared explicitly so a client listener from an earlier setData call
            // does not remain on a non-client comment.
            getUserNameView().setOnClickListener(null);
            getUserLogoView().setOnClickListener(null);
        }
        TextView userNameView = getUserNameView();
        Owner owner3 = model.getOwner();
        // A missing owner or user name shows the localized UNKNOWN string.
        if (owner3 == null || (text = owner3.getUserName()) == null) {
            text = getContext().getText(R.string.UNKNOWN);
        }
        userNameView.setText(text);
        // The createdOn value is turned into a Joda LocalDateTime before formatting. Subclasses
        // may overwrite this text after calling super.
        getDateView().setText(DateTimeUtils.formatDateLocalized(new org.joda.time.LocalDateTime(model.getCreatedOn())));
        TextView commentView = getCommentView();
        commentView.setText(model.getText());
        // Called after setText so link detection runs on the new comment text.
        TextViewExtensionsKt.makeTextViewWithHyperlink(commentView);
    }

    public final int getLayoutId() {
        return this.layoutId;
    }

    public final void setImageDownloader(ImageLoader imageDownloader) {
        this.imageDownloader = imageDownloader;
    }

    public final void setMenuView(MenuController menuController) {
        this.menuView = menuController;
    }
}
