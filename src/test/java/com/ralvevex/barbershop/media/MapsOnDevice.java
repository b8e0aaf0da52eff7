package com.ralvevex.barbershop.media;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the map renderer that the device's Google Play services load into the map
 * fragment and map view, which no JVM has: the map handed out keeps its camera and markers in memory, and each
 * camera move ends in an idle camera as on a device. Places is the device's geocoder.
 */
@Implements(SupportMapFragment.class)
public class MapsOnDevice {

    /** The markers put on the last map handed out. */
    public static final List<MarkerOptions> markers = new ArrayList<>();
    private static CameraPosition camera;
    /** The idle listener slot of the last map handed out. */
    private static zzn[] lastIdle;

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        handOut(callback);
    }

    /** The same renderer behind a map view. */
    @Implements(MapView.class)
    public static class Views extends ShadowViewGroup {

        @Implementation
        protected void getMapAsync(OnMapReadyCallback callback) {
            handOut(callback);
        }
    }

    private static void handOut(OnMapReadyCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        CameraUpdateFactory.zza(delegate(ICameraUpdateFactoryDelegate.class, (name, args) ->
                ObjectWrapper.wrap(name.equals("newLatLngZoom") ? new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0) : args[0])));
        BitmapDescriptorFactory.zza(delegate(zze.class, (name, args) -> ObjectWrapper.wrap(args[0])));
        markers.clear();
        camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        zzn[] idle = new zzn[1];
        lastIdle = idle;
        GoogleMap map = new GoogleMap(delegate(IGoogleMapDelegate.class, (name, args) -> {
            switch (name) {
                case "getCameraPosition":
                    return camera;
                case "moveCamera":
                    Object update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
                    camera = update instanceof CameraPosition ? (CameraPosition) update : new CameraPosition((LatLng) update, camera.zoom, 0, 0);
                    settle(idle[0]);
                    return null;
                case "addMarker":
                    markers.add((MarkerOptions) args[0]);
                    return null;
                case "setOnCameraIdleListener":
                    idle[0] = (zzn) args[0];
                    return null;
                default:
                    return name.equals("setMapStyle") ? Boolean.TRUE : null;
            }
        }));
        main.post(() -> callback.onMapReady(map));
    }

    /** The user drags the last map handed out to the target: the camera pans there at the same zoom, then idles. */
    public static void drag(LatLng target) {
        camera = new CameraPosition(target, camera.zoom, 0, 0);
        settle(lastIdle[0]);
    }

    /** The camera comes to rest: the map's idle listener hears of it on the main thread, as on a device. */
    private static void settle(zzn listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    listener.onCameraIdle();
                } catch (android.os.RemoteException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    private interface Answer {
        Object answer(String method, Object[] args) throws Exception;
    }

    private static <T> T delegate(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> answer.answer(method.getName(), args)));
    }

    /** The device's geocoder: it knows the addresses a test gave to places. */
    @Implements(Geocoder.class)
    public static class Places {

        public static final Map<LatLng, String> addresses = new HashMap<>();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            String line = addresses.get(new LatLng(latitude, longitude));
            if (line == null) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, line);
            return Collections.singletonList(address);
        }
    }
}
