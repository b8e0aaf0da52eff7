/*
 * Chooses the logo a BrandPlaceholderView shows: either a brand image file from the app config or
 * the bundled R.drawable.logo. getLogoFile resolves the brand's image path. bindLogo uses that
 * file only if it exists and WRITE_EXTERNAL_STORAGE is granted.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appconfig.brand.AppBrand;
import com.ralvevex.barbershop.appconfig.brand.AppBrandFilesKt;
import com.ralvevex.barbershop.util.permissions.PermissionRequester;
import com.ralvevex.barbershop.view.BrandPlaceholderView;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;


public final class BrandLogoLoader {
    /**
     * Returns null unless both the brand's image name and its resolved path are non-empty. Whether
     * the file exists is not checked here.
     */
    private static final File getLogoFile(Context context, MenuController menuController) {
        File file = null;
        AppBrand appBrand = menuController.getAppConfigStorage().getStatus();
        String resolvedPath = AppBrandFilesKt.resolveImagePath(appBrand, context);
        CharSequence imageName = appBrand.getImageName();
        if (imageName != null && imageName.length() != 0 && resolvedPath != null && resolvedPath.length() != 0) {
            file = new File(resolvedPath);
        }
        return file;
    }

    public static final void bindLogo(BrandPlaceholderView placeholderView, MenuController menuController) {
        Intrinsics.checkNotNullParameter(placeholderView, "placeholderView");
        Intrinsics.checkNotNullParameter(menuController, "menuController");
        Context context = placeholderView.getContext();
        Intrinsics.checkNotNullExpressionValue((Object) context, "context");
        File logoFile = getLogoFile(context, menuController);
        // The bundled logo is used in three cases: no file was resolved, the file does not exist
        // on disk, or the permission is missing.
        if (logoFile == null || !logoFile.exists() || !PermissionRequester.Companion.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            placeholderView.setLogoDrawable(R.drawable.logo);
        } else {
            placeholderView.loadImage(logoFile, menuController.getImageLoader());
        }
    }
}
