/*
 * Screen that shows only the block-screen layout; the static Launcher starts it from any Context
 * with a plain explicit intent.
 */
package com.ralvevex.barbershop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.BaseActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlockScreenActivity extends BaseActivity {

    public static final Launcher Companion = new Launcher(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_screen);
    }

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The marker parameter gives an accessible constructor for building the static Companion
         * while the no-argument one stays private.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // Throws when context is null, before any intent is built.
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, BlockScreenActivity.class));
        }
    }
}
