package com.dalterix.dravirex.events;

/**
 * Posted (sticky) when the last line-up row has been dropped and its check has finished.
 */
public class LineUpQuestionEndedEvent {
}
