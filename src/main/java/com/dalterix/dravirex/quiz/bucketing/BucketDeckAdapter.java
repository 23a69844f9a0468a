/*
 * Supplies the swipe deck with one card view per question item from the quiz meta, in list order.
 * Card views are recycled: they keep their background image, and only their text is replaced.
 */
package com.dalterix.dravirex.quiz.bucketing;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BucketQuestionItem;
import com.dravirex.viewmodel.pojo.BucketingMeta;

public class BucketDeckAdapter extends BaseAdapter{
    private BucketingMeta data;
    private Context context;

    public BucketDeckAdapter(BucketingMeta data, Context context) {
        this.data = data;
        this.context = context;
    }
    @Override
    public int getCount() {
        // The count is read from the list on each call, so items added or removed later change
        // what the deck sees.
        return data.getBucketQuestionItemList().size();
    }

    @Override
    public Object getItem(int position) {
        Log.d("getItem()", "called with: position = [" + position + "]");
        return data.getBucketQuestionItemList().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids hold only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        // The background image loads only when a new card view is inflated; a recycled convertView
        // already has it, which saves a reload on each reuse.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.bucketing_card, parent, false);
            ImageView iv = convertView.findViewById(R.id.bucket_bg);
            Utility.loadImage(context,iv,R.drawable.spaceship);
        }

        TextView txt = convertView.findViewById(R.id.bucket_card_text);
        // Text is set on every call, recycled views included, so a reused card never shows the
        // previous item's text.
        txt.setText(((BucketQuestionItem) data.getBucketQuestionItemList().get(position)).getText());

        return convertView;
    }
}
