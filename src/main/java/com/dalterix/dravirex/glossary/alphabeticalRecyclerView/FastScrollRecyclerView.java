/*
 * Lays out a vertical column of index letters along the right edge of the list and jumps the list
 * to the matching adapter position when a letter is touched or dragged over. On the first draw it
 * copies the keys of the adapter's index map into sections and computes the column's origin and
 * cell size from the view size and screen density; every draw then asks the GlossaryAdapter
 * whether the bar is active. Touch handling writes section and showLetter, which
 * FastScrollRecyclerViewItemDecoration reads to paint the column and the letter bubble, and a
 * delayed handler message clears showLetter after release.
 */
package com.dalterix.dravirex.glossary.alphabeticalRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dalterix.dravirex.glossary.GlossaryAdapter;

import java.util.ArrayList;
import java.util.List;

public class FastScrollRecyclerView extends RecyclerView {
  /**
   * Size of one index cell in dp, scaled by display density in setupThings; being static, a change
   * here affects every instance.
   */
  public static int indWidth = 25;
  public static int indHeight = 18;
  /**
   * Row i of the column shows sections[i], in the iteration order of the adapter map's key set.
   */
  public String[] sections;
  /**
   * Label under the finger, null until the first touch inside the bar.
   */
  public String section =  null;
  /**
   * sx and sy are the column's horizontal anchor and the top of its first row, in pixels, fixed
   * once by setupThings.
   */
  public float sx;
  public float sy;
  public float scaledWidth;
  public float scaledHeight;
  /**
   * Never reset, so sections and geometry reflect the view size and adapter map at the first draw
   * only.
   */
  private boolean setupThings = false;
  public boolean showLetter = false;
  public boolean showScrollBar = false;
  private Context ctx;
  private Handler listHandler;

  public FastScrollRecyclerView(Context context) {
    super(context);
    ctx = context;
  }

  public FastScrollRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    ctx = context;
  }

  public FastScrollRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    ctx = context;
  }


  @Override
  public void onDraw(Canvas c) {
    //do some work just this one time after this view is built
    if (!setupThings) { setupThings(); }
    // Rechecked on every frame, so emptying or filtering the list hides the bar on the next
    // redraw.
    shouldShowBar();
    super.onDraw(c);
  }

  /**
   * Requires the adapter to be a GlossaryAdapter; the bar is off for an empty list or a filtered
   * one and on otherwise, and both touch handling and the decoration honour the flag.
   */
  private void shouldShowBar() {
    GlossaryAdapter adapter = (GlossaryAdapter) getAdapter();
    if (adapter.getMetaGlossaryEntityList().size() == 0) {
      showScrollBar = false;
      return;
    }
    if (adapter.isListFiltered()) {
      showScrollBar = false;
      return;
    }
    showScrollBar = true;
  }

  private void setupThings() {
    // Section order follows the map's key-set order, so a sorted map such as a TreeMap gives
    // alphabetical rows while a HashMap would not.
    List<String> keys = new ArrayList<String>(((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex().keySet());
    sections = new String[keys.size()];
    int i = 0;
    for(String key : keys) {
      sections[i] = key;
      i++;
    }
    // setup the index location
    scaledWidth = indWidth * ctx.getResources().getDisplayMetrics().density;
    scaledHeight = indHeight * ctx.getResources().getDisplayMetrics().density;
    // Example: width 1080, no right padding, scaledWidth 50 gives sx = 1080 - 60 = 1020.
    sx = getWidth() - getPaddingRight() - (float)(scaledWidth*1.2);
    // Centres the column vertically: height 1920 with 26 rows of 36 px (936) gives sy = (1920 -
    // 936) / 2 = 492.
    sy = (float) ((getHeight() - (scaledHeight * sections.length))/2.0);
    setupThings = true;
  }

  @Override
  public boolean onTouchEvent(MotionEvent evt){
    //This event listener controls the Actions of the List View
    float x = evt.getX();
    float y = evt.getY();
    if (showScrollBar) {
      switch(evt.getAction()){
        case MotionEvent.ACTION_DOWN:
          // Touches left of sx - scaledWidth or above or below the column go to normal list
          // scrolling.
          if(x < sx - scaledWidth|| y < sy || y > sy+(scaledHeight*sections.length)) {
            return super.onTouchEvent(evt);
          }
          // With sy 492 and rows of 36 px, y = 600 gives floor(108 / 36) = 3, so sections[3]; the
          // result is clamped to the valid row range below.
          int i = (int) Math.floor((y - sy) / (float) scaledHeight);
          if (i < 0) { i = 0; }
          if (i >= sections.length) {
            i = sections.length - 1;
          }
          section = sections[i];
          showLetter = true;
          int position = 0;
          // The map is looked up by the upper-cased label, and a label with no such key leaves
          // position at 0, so the list scrolls to the top.
          if (((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex().containsKey(section.toUpperCase())) {
            position = ((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex().get(section.toUpperCase());
          }
          // A stored value of -1 means that letter leaves the list where it is; otherwise the
          // target row is placed at the top with offset 0.
          if (position != -1) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
          }
          // Redraw so the decoration repaints the highlighted letter and its bubble.
          this.invalidate();
          break;
        case MotionEvent.ACTION_MOVE:
          // Once a touch has started in the bar, a drag that leaves the column keeps driving the
          // index, with y clamped to the first or last row.
          if(!showLetter && ( x < sx - scaledWidth || y < sy || y > sy+(scaledHeight*sections.length))) {
            return super.onTouchEvent(evt);
          }
          i = (int) Math.floor((y - sy)/ (float) scaledHeight);
          if (i<0) {i = 0;}
          if (i >= sections.length) {
            i = sections.length - 1;
          }
          section = sections[i];
          showLetter = true;
          position = 0;
          if (((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex().containsKey(section.toUpperCase())) {
            position = ((FastScrollRecyclerViewInterface) getAdapter()).getMapIndex().get(section.toUpperCase());
          }
          if (position != -1) {
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
          }
          this.invalidate();
          break;
        case MotionEvent.ACTION_UP:
          // A new Handler on the UI thread clears the letter 100 ms after release.
          listHandler = new ListHandler();
          listHandler.sendEmptyMessageDelayed(0, 100); // hides the letter shortly after release
          // A release outside the column is passed to the list, while one inside it is consumed.
          if(x < sx - scaledWidth|| y < sy || y > sy+(scaledHeight*sections.length)) {
            return super.onTouchEvent(evt);
          }
          return true;
      }
    }
    return super.onTouchEvent(evt);
  }

  private class ListHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
      // this keeps the letter from not disappearing if
      // you don't scroll - you just click
      super.handleMessage(msg);
      showLetter = false;
      FastScrollRecyclerView.this.invalidate();
    }
  }

}
