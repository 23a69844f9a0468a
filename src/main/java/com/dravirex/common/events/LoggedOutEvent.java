package com.dravirex.common.events;

/**
 * Posted sticky after the stored session has been cleared because the server refused it.
 */
public class LoggedOutEvent {
}
