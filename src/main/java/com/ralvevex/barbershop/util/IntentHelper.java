/*
 * Static helpers that build and launch Android intents. They cover a geo map view, a web URL, text
 * and image sharing, the store page, dialing, email, and per-package copies of an intent. Only
 * showOnMap checks first that an activity can handle its intent. The others call startActivity
 * directly, and all except openMarket let ActivityNotFoundException reach the caller.
 */
package com.ralvevex.barbershop.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class IntentHelper {
    /**
     * Builds "geo:lat,lng?z=zoom". For example, 40.5, -3.7 and zoom 15.0f give
     * "geo:40.5,-3.7?z=15.0". Throws NullPointerException when the fragment has no activity. When
     * no app handles the URI, nothing happens.
     */
    public static final void showOnMap(Fragment fragment, float zoom, double latitude, double longitude) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        StringBuilder sb = new StringBuilder();
        sb.append("geo:");
        sb.append(Double.toString(latitude));
        sb.append(",");
        sb.append(Double.toString(longitude));
        sb.append("?z=");
        sb.append(zoom);
        Uri geoUri = Uri.parse(sb.toString());
        Intent mapIntent = new Intent("android.intent.action.VIEW", geoUri);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue((Object) activity, "fragment.activity!!");
        if (mapIntent.resolveActivity(activity.getPackageManager()) != null) {
            fragment.startActivity(mapIntent);
        }
    }

    public static final void openUrl(Context context, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(url, "url");
        String resultUrl = url;
        if (!StringsKt.startsWith(resultUrl, "http://", false) && !StringsKt.startsWith(resultUrl, "https://", false)) {
            resultUrl = "http://" + resultUrl;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(resultUrl));
        context.startActivity(intent);
    }

    /**
     * Wraps the send intent in a chooser titled "Share to".
     */
    public static final void shareText(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(text, "text");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);
        context.startActivity(Intent.createChooser(intent, "Share to"));
    }

    /**
     * imagePath is parsed as a URI string, not converted from a file path, so it must already be a
     * URI that the receiving app can read.
     */
    public static final void shareImage(Context context, String imagePath) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Uri uri = Uri.parse(imagePath);
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(268435456);
        intent.putExtra("android.intent.extra.STREAM", uri);
        intent.setType("image/png");
        context.startActivity(Intent.createChooser(intent, "Share to"));
    }

    public static final void rateApp(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue((Object) packageName, "packageName");
        openMarket(context, packageName);
    }

    /**
     * If no activity handles the market: URI, the ActivityNotFoundException is caught and the web
     * store page is opened through openUrl instead.
     */
    private static final void openMarket(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent("android.intent.action.VIEW", uri);
        goToMarket.addFlags(1208483840);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "http://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Uses ACTION_CALL, which places the call directly and requires the CALL_PHONE permission.
     * AppDetailsHelper.requestCallPermission requests that permission.
     */
    public static final void dial(Fragment fragment, String phoneNumber) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Uri uri = Uri.parse("tel:" + phoneNumber);
        Intent callIntent = new Intent("android.intent.action.CALL", uri);
        fragment.startActivity(callIntent);
    }

    /**
     * Uri.fromParts builds a mailto: URI from the address, so SENDTO goes only to apps that handle
     * mailto.
     */
    public static final void sendEmail(Fragment fragment, String email) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(email, "email");
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", email, null));
        fragment.startActivity(Intent.createChooser(intent, "Send email..."));
    }

    /**
     * Returns one copy of the intent for each activity that resolves it, each copy pinned to that
     * activity's package. An intent that no app resolves gives an empty list. Two activities in
     * the same package give two copies with the same package.
     */
    public static final List<Intent> createPackageIntents(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Iterable<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNullExpressionValue(resInfo, "resInfo");
        ArrayList<Intent> packageIntents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(resInfo, 10));
        for (ResolveInfo resolveInfo : resInfo) {
            Intent packageIntent = new Intent(intent);
            packageIntent.setPackage(resolveInfo.activityInfo.packageName);
            packageIntents.add(packageIntent);
        }
        return packageIntents;
    }
}
