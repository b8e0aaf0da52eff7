/*
 * Turns map coordinates into a printable address and asks the device for one GPS location fix. One
 * shared instance, reachable as INSTANCE or Companion, carries both methods and keeps no state
 * between calls. getAddress asks the Geocoder for at most one match and joins its address lines.
 * requestLocation delivers its fix later to a LocationCallback as a LatLng, which a caller can
 * then pass to getAddress.
 */
package com.ralvevex.barbershop.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AddressResolver {
                            
    /**
     * Created once in the static initializer, and the private constructor keeps it the only
     * instance.
     */
    public static final AddressResolver INSTANCE;

    /** The same instance, under the name the Java callers use. */
    public static final AddressResolver Companion;
    
    private AddressResolver() {
    }
                
    @NotNull
    public final String getAddress(
            @NotNull Context context,
            @NotNull LatLng latLng
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(latLng, "latLng");
        // Returned unchanged when the geocoder returns null or no match.
        String strAdd = "";
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        List<Address> addresses;
        try {
            addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
        } catch (IOException e) {
            // Passed on unchecked, the method declares no checked exception
            throw rethrowUnchecked(e);
        }
        if (addresses != null && !addresses.isEmpty()) {
            Address returnedAddress = addresses.get(0);
            StringBuilder strReturnedAddress = new StringBuilder("");
            Intrinsics.checkNotNullExpressionValue(returnedAddress, "returnedAddress");
            int line = 0;
            int maxLine = returnedAddress.getMaxAddressLineIndex();
            if (line <= maxLine) {
               while(true) {
                  strReturnedAddress.append(returnedAddress.getAddressLine(line));
                  strReturnedAddress.append("\n");
                  if (line == maxLine) {
                     break;
                  }
    
                  ++line;
               }
            }
    
            strAdd = strReturnedAddress.toString();
            Intrinsics.checkNotNullExpressionValue(strAdd, "strReturnedAddress.toString()");
            return strAdd;
        } else {
            return strAdd;
        }
    }

    @SuppressLint("MissingPermission")
    public final void requestLocation(
            @NotNull Context context,
            @NotNull final AddressResolver.LocationCallback locationListener
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(locationListener, "locationListener");
        // One fix from the device's GPS; the callers checked the location permission first. The
        // answer comes on the main thread.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The anonymous listener converts the platform Location to a LatLng and keeps only
        // latitude and longitude.
        locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, new LocationListener() {
            @Override
            public void onLocationChanged(@NotNull android.location.Location location) {
                locationListener.onLocationReceived(new LatLng(location.getLatitude(), location.getLongitude()));
            }
        }, Looper.getMainLooper());
    }

    /**
     * Lets a checked exception leave a method that doesn't declare it. T is inferred as
     * RuntimeException at the call site and the cast is erased, so the original exception is
     * thrown as it is. The RuntimeException return type only lets callers write throw in front of
     * the call, so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
               
    public interface LocationCallback {

        void onLocationReceived(@NotNull LatLng latLng);
    }
            
    static {
        AddressResolver instance = new AddressResolver();
        INSTANCE = instance;
        Companion = instance;
    }
}
