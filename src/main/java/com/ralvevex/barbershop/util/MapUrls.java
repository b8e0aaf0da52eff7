/*
 * Builds a Google Static Maps request URL centered on a location's coordinates, with a red marker
 * at the location's address.
 */
package com.ralvevex.barbershop.util;

import com.ralvevex.barbershop.model.Location;

public final class MapUrls {
    public static String buildStaticMapUrl(Location location) {
        StringBuilder stringBuilder = new StringBuilder();

        // Spaces are removed from the address rather than encoded, so "1 Main St" becomes
        // "1MainSt".
        stringBuilder
                .append("https://maps.googleapis.com/maps/api/staticmap?center=")
                .append(location.getCoordinates().getLatitude()).append(",").append(location.getCoordinates().getLongitude())
                .append("&zoom=10&size=600x300&markers=size:mid%7Ccolor:red%7C")
                .append(location.getAddress().replace(" ", ""));
        return stringBuilder.toString();
    }
}
