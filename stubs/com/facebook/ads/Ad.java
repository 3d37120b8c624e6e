package com.facebook.ads;

/**
 * Stand-in for the audience ad SDK (its ad service can't be had here): an ad handed to listeners.
 */
public interface Ad {
}
