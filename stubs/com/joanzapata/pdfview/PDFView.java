// Stand-in for android-pdfview (com.joanzapata.pdfview, not served by Maven Central), a PDF renderer: a plain
// stand-in with only the members this app calls.
package com.joanzapata.pdfview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.joanzapata.pdfview.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pages through a PDF file without drawing it: fromFile(file)...load() counts the pages from the
 * file's page objects and reports page 1 of n to the OnPageChangeListener; with swipe enabled a
 * fling (up/down with swipeVertical, else left/right) goes to the next or previous page and
 * reports it too. The view shows a plain grey box: the platform's PdfRenderer needs the pdfium
 * library of a device, which the Robolectric host does not have.
 */
public class PDFView extends ImageView {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern PAGE_TREE_COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private File file;
    private boolean swipeVertical;
    private boolean swipeEnabled = true;
    private OnPageChangeListener onPageChangeListener;
    private int pageCount;
    private int currentPage;
    private final GestureDetector gestureDetector;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return swipeEnabled;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                float velocity = swipeVertical ? velocityY : velocityX;
                float across = swipeVertical ? velocityX : velocityY;
                if (!swipeEnabled || Math.abs(velocity) < Math.abs(across)) {
                    return false;
                }
                int page = velocity < 0 ? currentPage + 1 : currentPage - 1;
                if (page >= 0 && page < pageCount) {
                    showPage(page);
                }
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void load(Configurator configurator) {
        file = configurator.file;
        swipeVertical = configurator.swipeVertical;
        swipeEnabled = configurator.enableSwipe;
        onPageChangeListener = configurator.onPageChangeListener;
        pageCount = countPageObjects(file);
        if (pageCount > 0) {
            showPage(0);
        }
    }

    private void showPage(int page) {
        currentPage = page;
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page + 1, pageCount);
        }
    }

    /** Page objects in the file; if they are packed in compressed streams, the page tree's count. */
    private static int countPageObjects(File file) {
        String text;
        try {
            byte[] bytes = new byte[(int) file.length()];
            FileInputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
            } finally {
                in.close();
            }
            text = new String(bytes, "ISO-8859-1");
        } catch (IOException e) {
            return 0;
        }
        int pages = 0;
        Matcher pageMatcher = PAGE_OBJECT.matcher(text);
        while (pageMatcher.find()) {
            pages++;
        }
        if (pages == 0) {
            Matcher countMatcher = PAGE_TREE_COUNT.matcher(text);
            while (countMatcher.find()) {
                pages = Math.max(pages, Integer.parseInt(countMatcher.group(1)));
            }
        }
        return pages;
    }

    /** Settings for loading a file, ended by load(). */
    public class Configurator {

        private final File file;
        private boolean swipeVertical;
        private boolean enableSwipe = true;
        private OnPageChangeListener onPageChangeListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator swipeVertical(boolean swipeVertical) {
            this.swipeVertical = swipeVertical;
            return this;
        }

        /** There is no minimap in this stand-in; the setting is accepted and ignored. */
        public Configurator showMinimap(boolean showMinimap) {
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            this.enableSwipe = enableSwipe;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
