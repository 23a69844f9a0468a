/*
 * Feeds the question items of a BucketingMeta to an adapter-backed widget as cards: count and
 * items read the meta's bucket question list, and each view is a card layout showing a wirecutter
 * image.
 */
package com.dalterix.dravirex.quiz.defusal;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.viewmodel.pojo.BucketingMeta;

public class BucketDeckAdapter extends BaseAdapter {

    /**
     * getCount and getItem call through this with no null check, so a null meta fails on first
     * use.
     */
    private BucketingMeta data;
    private Context context;

    public BucketDeckAdapter(BucketingMeta data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return data.getBucketQuestionItemList().size();
    }

    @Override
    public Object getItem(int position) {
        Log.d("getItem()" ,"called with: position = [" + position + "]");
        return data.getBucketQuestionItemList().get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only a fresh view is inflated and given its image; a recycled view is returned as is,
        // and no item data is bound in either case.
        if (view == null) {
            view = inflater.inflate(R.layout.defusal_card, viewGroup, false);
            Utility.loadImage(context,view.findViewById(R.id.iv_wirecutter),R.drawable.wirecutter1);
        }

        return view;
    }
}
