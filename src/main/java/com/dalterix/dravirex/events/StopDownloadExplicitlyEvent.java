package com.dalterix.dravirex.events;

/**
 * Posted when the user cancels the content download dialog.
 */
public class StopDownloadExplicitlyEvent {
}
