package com.ralvevex.barbershop.album;

/**
 * Kind of an album file: a photo, an uploaded video, or a link to a hosted video.
 */
public enum MediaType {
    IMAGE,
    VIDEO,
    URL
}
