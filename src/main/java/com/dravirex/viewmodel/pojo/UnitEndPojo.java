package com.dravirex.viewmodel.pojo;

/**
 * Marks the page after the last page of a sub-topic (the sub-topic end page).
 */
public class UnitEndPojo {
}
