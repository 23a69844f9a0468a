package com.dalterix.dravirex.events;

/**
 * Posted once when a line-up row drag ends, whether or not it was dropped on a target.
 */
public class DragEventEnded {
}
