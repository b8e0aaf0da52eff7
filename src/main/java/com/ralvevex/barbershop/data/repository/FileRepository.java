/*
 * Downloads files and images by name and uploads local files as multipart form parts, delegating
 * each request to UploadApi and running it through DeferredKt with the shared
 * AuthorizedRequestRunner. Downloads first resolve a name to a URL through MediaUrls and return
 * the Job from runAsync, so callers can cancel them. Uploads build their part with createFilePart
 * and discard the Job. The upload methods differ in the form field and media type they use and in
 * the UploadApi endpoint they call.
 */
package com.ralvevex.barbershop.data.repository;

import android.net.Uri;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.UploadApi;
import com.ralvevex.barbershop.attachment.UploadedFile;
import com.ralvevex.barbershop.util.MediaUrls;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

import kotlinx.coroutines.Job;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class FileRepository {
    private final UploadApi fileApi;
    private final AuthorizedRequestRunner tokenErrorHandler;

    public FileRepository(UploadApi fileApi, AuthorizedRequestRunner tokenErrorHandler) {
        this.fileApi = fileApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * Returns the Job so that a caller can cancel the download; the success callback receives the
     * raw ResponseBody.
     */
    public Job fetchFileByName(String fileName, CoroutineContext coroutineContext,
            Function1<? super ResponseBody, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        String url = MediaUrls.fileUrl(fileName);
        // A null URL from MediaUrls throws a NullPointerException here, so no request is built for
        // a name that cannot be resolved.
        if (url == null) {
            Intrinsics.throwNpe();
        }
        return DeferredKt.runAsync(fileApi.downloadFile(url), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public void uploadAudio(Uri audioFile, CoroutineContext coroutineContext,
            Function1<? super List<UploadedFile>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        MultipartBody.Part filePart = createFilePart(audioFile, "audio");
        DeferredKt.runAsync(fileApi.uploadSound(filePart), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Same flow as fetchFileByName, but the URL comes from MediaUrls.imageUrl; both end at the
     * same downloadFile endpoint.
     */
    public Job fetchImageByName(String imageName, CoroutineContext coroutineContext,
            Function1<? super ResponseBody, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        String url = MediaUrls.imageUrl(imageName);
        if (url == null) {
            Intrinsics.throwNpe();
        }
        return DeferredKt.runAsync(fileApi.downloadFile(url), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Posts with type "file" through UploadApi.uploadDocument, whereas uploadImage below calls
     * UploadApi.uploadFile.
     */
    public void uploadFile(Uri file, CoroutineContext coroutineContext,
            Function1<? super List<UploadedFile>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        MultipartBody.Part filePart = createFilePart(file, "file");
        DeferredKt.runAsync(fileApi.uploadDocument(filePart), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    public void uploadImage(Uri imageFile, CoroutineContext coroutineContext,
            Function1<? super List<UploadedFile>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        MultipartBody.Part filePart = createFilePart(imageFile, "image");
        DeferredKt.runAsync(fileApi.uploadFile(filePart), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Unlike the other uploads, onSuccess receives a single UploadedFile instead of a list.
     */
    public void uploadVideo(Uri videoFile, CoroutineContext coroutineContext,
            Function1<? super UploadedFile, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        MultipartBody.Part filePart = createFilePart(videoFile, "video");
        DeferredKt.runAsync(fileApi.uploadVideo(filePart), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    // The type is used both as the form field name and as the "type/*" media type.
    private MultipartBody.Part createFilePart(Uri fileUri, String type) {
        // Only the Uri's path is used, so the Uri must point to a file on the local file system.
        String path = fileUri.getPath();
        // A null path becomes an empty string, which produces a File with an empty name rather
        // than an exception here.
        File file = new File(path == null ? "" : path);
        RequestBody requestFile = RequestBody.create(MediaType.parse(type + "/*"), file);
        // The file name sent is the last path segment; for example, the path /sdcard/clip.mp4
        // uploads as "clip.mp4" under the form field "video".
        return MultipartBody.Part.createFormData(type, file.getName(), requestFile);
    }
}
