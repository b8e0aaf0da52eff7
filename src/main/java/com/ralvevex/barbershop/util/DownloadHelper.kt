package com.ralvevex.barbershop.util

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.activity.menu.MenuController
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback
import com.ralvevex.barbershop.util.permissions.PermissionRequester

/**
 * Asks for storage access through the hosting activity, then hands url to the system download
 * manager, which saves it under Downloads and shows its progress as a notification. The display
 * name titles the notification and names the saved file; without one the last URL segment does.
 */
fun downloadWithStoragePermission(menuController: MenuController, displayName: String?, url: String) {
    val activity = menuController.activity
    menuController.setMenuListener(PermissionRequester(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            PermissionGrantedCallback { download(activity, displayName, url) },
            PermissionRequester.Companion.createMessageCallback(activity, R.string.PERMISSION_STORAGE_TO_DOWNLOAD)))
}

private fun download(context: Context, displayName: String?, url: String) {
    val uri = Uri.parse(url)
    val fileName = displayName ?: uri.lastPathSegment ?: url
    val request = DownloadManager.Request(uri)
            .setTitle(fileName)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
    val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    downloadManager.enqueue(request)
}
