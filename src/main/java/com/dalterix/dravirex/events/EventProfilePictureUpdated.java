package com.dalterix.dravirex.events;

/**
 * Posted sticky after the profile picture has been changed or removed.
 */
public class EventProfilePictureUpdated {
}
