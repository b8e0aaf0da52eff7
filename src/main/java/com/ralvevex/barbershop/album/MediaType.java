package com.ralvevex.barbershop.album;

/**
 * What an album file holds: a photo, an uploaded video, or a link to a video on a hosting site.
 */
public enum MediaType {
    IMAGE,
    VIDEO,
    URL
}
