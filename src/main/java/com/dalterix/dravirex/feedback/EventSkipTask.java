/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.dalterix.dravirex.feedback;

public class EventSkipTask {
}
