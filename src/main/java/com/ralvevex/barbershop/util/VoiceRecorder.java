/*
 * Records microphone audio to an AAC-encoded MPEG-4 file. Callers set the output path, and
 * optionally a duration limit, through chainable setters, then call start and later stop. start
 * throws if no path was set, and each start builds a new MediaRecorder that stop releases and
 * clears. A failed stop deletes the output file.
 */
package com.ralvevex.barbershop.util;

import android.media.MediaRecorder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VoiceRecorder {
    
    /**
     * -1 means no limit; any other value is passed to MediaRecorder in milliseconds.
     */
    private int maxDuration = -1;
    
    private String outputFilePath;
        
    @Nullable
    private MediaRecorder recorder;
        
    @NotNull
    public final VoiceRecorder setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
        return this;
    }
                                           
    @NotNull
    public final VoiceRecorder setOutputFilePath(@NotNull String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        this.outputFilePath = filePath;
        return this;
    }
                      
    public final void start() {
        if (this.outputFilePath == null) {
            throw new IllegalStateException("Please call setOutputFilePath(String filePath)");
        } else {
            this.recorder = new MediaRecorder();
            MediaRecorder newRecorder = this.recorder;
            if (newRecorder == null) {
                Intrinsics.throwNpe();
            }

            // MediaRecorder needs this order: source before output format, then encoder and output
            // file, then prepare, then start.
            newRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            newRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            newRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            newRecorder.setOutputFile(this.outputFilePath);
            if (this.maxDuration != -1) {
                MediaRecorder limitedRecorder = this.recorder;
                if (limitedRecorder == null) {
                    Intrinsics.throwNpe();
                }

                limitedRecorder.setMaxDuration(this.maxDuration);
            }

            try {
                MediaRecorder preparedRecorder = this.recorder;
                if (preparedRecorder == null) {
                    Intrinsics.throwNpe();
                }

                preparedRecorder.prepare();
            } catch (IOException e) {
                // On failure the unprepared recorder is released and cleared, and the caller is
                // told that nothing is recorded.
                Timber.e("prepare() failed");
                newRecorder.release();
                this.recorder = null;
                throw new IllegalStateException("prepare() failed", e);
            }

            MediaRecorder startedRecorder = this.recorder;
            if (startedRecorder == null) {
                Intrinsics.throwNpe();
            }

            startedRecorder.start();
        }
    }

    public final void stop() {
        // Without an active recorder, stop does nothing.
        MediaRecorder recorder = this.recorder;
        if (recorder != null) {
    
            try {
                recorder.stop();
        
                Unit result = Unit.INSTANCE;
            } catch (RuntimeException e) {
                // MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
                // for example when it is called right after start. The file left behind is
                // deleted.
                new File(this.outputFilePath).delete();
            } finally {
                // The recorder is released and cleared in every case, so a later stop does nothing
                // and the next start begins with a new recorder.
                recorder.release();
                this.recorder = null;
            }
        }
    }
}
