// Stand-in for android-pdfview (com.joanzapata.pdfview, not served by Maven Central): only the members this app calls.
package com.joanzapata.pdfview.listener;

/**
 * Told the shown page (1-based) and the page count whenever the page changes.
 */
public interface OnPageChangeListener {

    void onPageChanged(int page, int pageCount);
}
