/*
 * Paints the fast-scroll index over the list from the geometry and touch state that
 * FastScrollRecyclerView exposes in public fields, so it works only when attached to that view.
 * Each section label is drawn in gray. When a label matches the touched section while showLetter
 * is on, it is drawn in bold blue instead, and a dark bubble holding the letter appears to the
 * left of the column. Nothing is drawn while showScrollBar is false.
 */
package com.dalterix.dravirex.glossary.alphabeticalRecyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;

public class FastScrollRecyclerViewItemDecoration extends RecyclerView.ItemDecoration {

  private Context mContext;

  public FastScrollRecyclerViewItemDecoration(Context context) {
    mContext = context;
  }

  @Override
  public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    super.onDrawOver(canvas, parent, state);

    FastScrollRecyclerView view = (FastScrollRecyclerView) parent;
    float scaledWidth = view.scaledWidth;
    float sx = view.sx;
    float scaledHeight = view.scaledHeight;
    float sy = view.sy;
    String[] sections = view.sections;
    String section = view.section;
    boolean showLetter = view.showLetter;
    boolean showScrollBar = view.showScrollBar;

    
    // The bubble spans three by three cells, e.g. 150 by 108 px for 50 by 36 px cells.
    float sect_width = scaledWidth * 3;
    float sect_height = scaledHeight * 3;
    Paint lp = new Paint();
    lp.setAntiAlias(true);
    lp.setStyle(Paint.Style.FILL);

    Paint bubblePaint = new Paint();
    bubblePaint.setAntiAlias(true);
    bubblePaint.setStyle(Paint.Style.FILL);

    Paint textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setStyle(Paint.Style.FILL);
    for (int i = 0; i < sections.length; i++) {
      if (showScrollBar) {
        // Both sides are upper-cased, so the match ignores case.
        if (section != null & showLetter && !section.equals("") && sections[i].toUpperCase().equals(section.toUpperCase())) {
          lp.setColor(Color.BLUE);
          lp.setAlpha(255);
          lp.setFakeBoldText(true);
          lp.setTextSize(scaledWidth / 2);
          // Baseline sits at the bottom of row i plus the top padding: i = 3, sy 492, rows of 36
          // px and no padding give y = 636.
          canvas.drawText(sections[i].toUpperCase(), sx + lp.getTextSize() / 2, sy + parent.getPaddingTop() + (i + 1) * scaledHeight, lp);
          lp.setTextSize(scaledWidth);

          bubblePaint.setColor(Color.rgb(0, 0, 0));
          bubblePaint.setStrokeWidth(10);
          // The bubble's bottom lines up with the selected row's bottom and its right edge with
          // sx; with the numbers above it spans x 870 to 1020 and y 528 to 636.
          RectF sid_rect_bubble = new RectF(sx -sect_width, (sy +  (i+1) * scaledHeight) - sect_height, sx,  (sy +  (i+1) * scaledHeight));
          canvas.drawRoundRect(sid_rect_bubble, scaledWidth, scaledHeight, bubblePaint);
          // Overpaints the bottom-right rounded corner with a square one so the bubble points at
          // the column.
          canvas.drawRect(sid_rect_bubble.left + scaledWidth, sid_rect_bubble.top + scaledHeight, sid_rect_bubble.right , sid_rect_bubble.bottom, bubblePaint);


          textPaint.setColor(Color.WHITE);
          textPaint.setTextSize(scaledWidth / 2);
          textPaint.setTextAlign(Paint.Align.CENTER);
          // Centres the text in the bubble: ascent is negative, so subtracting half of descent
          // plus ascent shifts the baseline down by half the text height.
          float textY = (sy +  (i+1) * scaledHeight) - (sect_height / 2) - (textPaint.descent() + textPaint.ascent()) / 2;
          canvas.drawText(section.toUpperCase(), sx-(sect_width / 2), textY, textPaint);
        } else {
          lp.setColor(Color.GRAY);
          lp.setAlpha(200);
          lp.setFakeBoldText(false);
          lp.setTextSize(scaledWidth / 2);
          canvas.drawText(sections[i].toUpperCase(), sx + lp.getTextSize() / 2, sy + parent.getPaddingTop() + (i + 1) * scaledHeight, lp);
        }
      }
    }
  }

}
