/*
 * Builds backend URLs for uploaded media by joining a base address, a folder for each media kind
 * and the file name. A null name gives null instead of a URL.
 */
package com.ralvevex.barbershop.util;

public final class MediaUrls {
    public static String videoUrl(String fileName) {
        // The base comes from the backend.url system property, read on every call, with a built-in
        // default. It must end in a slash because no separator is added.
        return fileName != null ? System.getProperty("backend.url", "https://api.salon-app.example/") + "uploads/videos/" + fileName : null;
    }

    public static String imageUrl(String fileName) {
        return fileName != null ? System.getProperty("backend.url", "https://api.salon-app.example/") + "uploads/images/" + fileName : null;
    }

    public static String fileUrl(String fileName) {
        return fileName != null ? System.getProperty("backend.url", "https://api.salon-app.example/") + "uploads/files/" + fileName : null;
    }

    public static String soundUrl(String fileName) {
        return fileName != null ? System.getProperty("backend.url", "https://api.salon-app.example/") + "uploads/sounds/" + fileName : null;
    }
}
