// Stands in for code the data-binding compiler generates (the compiler does not run in this build).
package com.dalterix.dravirex;

/**
 * Ids of the bindable properties. The layouts declare no variables, so only _all exists.
 */
public class BR {
  public static final int _all = 0;
}
