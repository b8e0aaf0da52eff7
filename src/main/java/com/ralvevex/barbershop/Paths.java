/*
 * Fixed file locations and time zones: a media root folder on external storage holding videos,
 * camera and voice subfolders and two picked-picture PNGs, plus GMT and the device zone.
 */
package com.ralvevex.barbershop;

import android.os.Environment;

import java.io.File;
import java.util.TimeZone;

public class Paths {
    public static final String appDirPath = Environment.getExternalStorageDirectory() + File.separator + "org.example.mediafiles" + File.separator;
    public static final String videosDirPath = appDirPath + "videos" + File.separator;
    public static final String cameraDirPath = appDirPath + "camera" + File.separator;
    public static final String voiceDirPath = appDirPath + "voice" + File.separator;

    public static final String pickedUserPicPath = appDirPath + "pickedUserPic.png";
    public static final String pickedUserCoverPicPath = appDirPath + "pickedUserCoverPic.png";

    public static final TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");
    /**
     * Captured once at class load, so later changes to the default zone are not reflected here.
     */
    public static final TimeZone defaultTimeZone = TimeZone.getDefault();
}
