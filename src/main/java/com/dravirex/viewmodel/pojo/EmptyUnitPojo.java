package com.dravirex.viewmodel.pojo;

/**
 * Marks the only page of a sub-topic that has no pages.
 */
public class EmptyUnitPojo {
}
