/*
 * Declares Retrofit multipart endpoints that each upload one part as a video, sound, generic file
 * or document, plus a raw download. The video upload parses a single UploadedFile, while the other
 * three parse a list.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import kotlinx.coroutines.Deferred;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import com.ralvevex.barbershop.attachment.UploadedFile;

public interface UploadApi {

    @POST("Upload/Video")
    @Multipart
    Deferred<UploadedFile> uploadVideo(@Part MultipartBody.Part file);

    @POST("Upload/Sound")
    @Multipart
    Deferred<List<UploadedFile>> uploadSound(@Part MultipartBody.Part file);

    @POST("Upload")
    @Multipart
    Deferred<List<UploadedFile>> uploadFile(@Part MultipartBody.Part file);

    @POST("Upload/File")
    @Multipart
    Deferred<List<UploadedFile>> uploadDocument(@Part MultipartBody.Part file);

    /**
     * fileKey replaces the relative URL, so it may be a path under the base URL or a full URL.
     */
    @GET
    Deferred<ResponseBody> downloadFile(@Url String fileKey);
}
