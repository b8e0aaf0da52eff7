/*
 * Login screen variant using the activity_login_two layout, with a brand-coloured button fill,
 * white button text, validators without error labels, and a RecyclerView listing the configured
 * social links that have a non-empty url. It fills in the BaseLoginActivity hooks and offers the
 * same Companion.start launcher as the other variant.
 */
package com.ralvevex.barbershop.activity.privateapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.adapters2.SocialLinksAdapter;
import com.ralvevex.barbershop.model2.SocialLink;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.validation.EmailValidator;
import com.ralvevex.barbershop.util.validation.PasswordValidator;
import com.ralvevex.barbershop.util.validation.Validator;
import com.ralvevex.barbershop.util.validation.ValidatorChain;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LoginTwoActivity extends BaseLoginActivity {

    /**
     * Only descriptor, read at index 0 by getSocialLinksRv.
     */
    static final KProperty[] properties3 = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LoginTwoActivity.class), "socialLinksRv", "getSocialLinksRv()Landroidx/recyclerview/widget/RecyclerView;"))};
    public static final Companion Companion = new Companion(null);

    private final ReadOnlyProperty socialLinksRecycler$delegate = ActivityKt.bindView(this, R.id.social_links_recycler);

    private final RecyclerView getSocialLinksRv() {
        return (RecyclerView) this.socialLinksRecycler$delegate.getValue(this, properties3[0]);
    }

    @Override
    public int getSessionComponent() {
        return R.layout.activity_login_two;
    }

    @Override
    public int getFilledStyle() {
        // Brand colour comes from the inherited getBrandColor.
        return this.getBrandColor();
    }

    @Override
    public int getTextColor() {
        // As a colour int, -1 is 0xFFFFFFFF, opaque white.
        return -1;
    }

    @Override
    public Validator createValidator() {
        ValidatorChain validator = new ValidatorChain();
        // These validators are built without the TextView error labels that LoginOneActivity
        // supplies.
        validator.plus(new EmailValidator(this.getEmailEt(), null, null, 0, 0, 30, null));
        validator.plus(new PasswordValidator(this.getPasswordEt(), null));
        return validator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(32);

        RecyclerView recyclerView = this.getSocialLinksRv();
        // The list's size is declared independent of adapter content, and nested scrolling is
        // turned off so the list does not take part in a parent's scrolling.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 0, false));
        recyclerView.setNestedScrollingEnabled(false);
        SocialLinksAdapter adapter = new SocialLinksAdapter(this);
        // Links are read from the inherited app config storage through getBookings.
        Iterable<SocialLink> socialLinks = this.getAppConfigStorage().getBookings();
        ArrayList<SocialLink> linksWithUrl = new ArrayList<>();

        // only links that have a url are shown
        for (SocialLink socialLink : socialLinks) {
            // getUrl must not return null here, since length() is called on it; empty urls are
            // dropped, so links with urls "a" and "" yield a one-item list.
            if (socialLink.getUrl().length() > 0) {
                linksWithUrl.add(socialLink);
            }
        }

        adapter.setSocialLinks(linksWithUrl);
        // The filtered list is given to the adapter before it is attached, so the first layout
        // already shows only links with a url.
        recyclerView.setAdapter(adapter);
    }

    public static final class Companion {
        public final void start(Context context) {
            Intent intent = new Intent(context, LoginTwoActivity.class);
            context.startActivity(intent);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
