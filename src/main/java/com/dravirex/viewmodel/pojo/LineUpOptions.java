package com.dravirex.viewmodel.pojo;

import java.io.Serializable;

/**
 * Element type of LineUpQuestionItem's options list. No code reads an option's members, so none
 * are declared.
 */
public class LineUpOptions implements Serializable {
}
