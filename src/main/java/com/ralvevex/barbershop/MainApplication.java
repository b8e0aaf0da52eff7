/*
 * Application class that builds process-wide state when the process starts: the Dagger component
 * holding this application, Realm's default configuration, a VM StrictMode policy and the media
 * folders on external storage. It then sets the locale from the device default, starts ChatService
 * only if the app is in the foreground, and on API 24 and above creates and at once destroys a
 * WebView. It also keeps a reference to the current activity for other code to set and read.
 */
package com.ralvevex.barbershop;

import android.os.Build;
import android.os.StrictMode;
import android.webkit.WebView;

import com.ralvevex.barbershop.di.AppInjector;
import com.ralvevex.barbershop.di.DaggerAppComponent;
import com.ralvevex.barbershop.di2.ApplicationModule;
import com.ralvevex.barbershop.service.ChatService;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.locale.LocaleChanger;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;

public final class MainApplication extends androidx.multidex.MultiDexApplication {

    private AppInjector appComponent;
    private androidx.appcompat.app.AppCompatActivity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();

        initPlaceholder();
        // appComponent is null until this runs, so getAppComponent returns null to any caller that
        // reaches it earlier.
        initComponent();
        initRealm();
        enableStrictMode();
        createStorageDirectories();

        // Starts from the device's locale, the default of initialize
        LocaleChanger.Companion.initialize(this, java.util.Locale.getDefault());

        if (ContextKt.inForeground(this)) {
           ChatService.Companion.start(this);
        }

        if (Build.VERSION.SDK_INT >= 24) {
            WebView webViewTemp = new WebView(getBaseContext());
            webViewTemp.destroy();
        }
    }

    private void createStorageDirectories() {
        File appDir = new File(Paths.appDirPath);
        // mkdir creates one level only and does nothing when the parent is missing, so the root
        // folder has to be made before its three subfolders; a folder that already exists is left
        // as it is.
        appDir.mkdir();

        File videoDir = new File(Paths.videosDirPath);
        videoDir.mkdir();

        File cameraDir = new File(Paths.cameraDirPath);
        cameraDir.mkdir();

        File voiceDir = new File(Paths.voiceDirPath);
        voiceDir.mkdir();
    }

    private void initComponent() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        builder.setAppModule(new ApplicationModule(this));

        appComponent = builder.build();
    }

    private void initRealm() {
        Realm.init(this);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // When the schema no longer matches the stored file, Realm deletes the file instead of
        // migrating it, so local data is lost.
        builder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(builder.build());
    }

    private void enableStrictMode() {
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
    }

    private void initPlaceholder() {
    }

    public final androidx.appcompat.app.AppCompatActivity getCurrentActivity() {
        return this.currentActivity;
    }

    public final void setCurrentActivity(androidx.appcompat.app.AppCompatActivity activity) {
        this.currentActivity = activity;
    }

    public final AppInjector getAppComponent() {
        return this.appComponent;
    }
}
