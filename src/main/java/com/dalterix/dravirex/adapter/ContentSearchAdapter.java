/*
 * Backs a search result list with its own copy of the result items. changeSuggestionList replaces
 * those items and picks one of two row layouts. The suggestion layout also shows the first
 * character of each title in an icon text view.
 */
package com.dalterix.dravirex.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dravirex.common.pojo.ContentSearchResultPojo;

import java.util.ArrayList;
import java.util.List;

public class ContentSearchAdapter extends BaseAdapter {

  private List<ContentSearchResultPojo> dataList = new ArrayList<>();
  private boolean isSuggestionResult = false;

  public ContentSearchAdapter(List<ContentSearchResultPojo> dataList){
    // The entries are copied into the adapter's own list, so later changes to the caller's list do
    // not change what is shown.
    this.dataList.addAll(dataList);
  }

  @Override
  public int getCount() {
    if(dataList != null){
      return dataList.size();
    }
    return 0;
  }

  @Override
  public ContentSearchResultPojo getItem(int position) {
    return dataList.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Every row reports id 0, so row ids cannot tell items apart.
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ContentSearchResultPojo pojo = getItem(position);
    String title = getItem(position).getTitle();
    View view;
    if(isSuggestionResult){
       // A new row is inflated on every call and convertView is not reused, so nothing from an
       // earlier row's icon text carries over.
       view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_search_result,parent,false);
       TextView iconTv = view.findViewById(R.id.icon);
      if(!TextUtils.isEmpty(title)){
        // An empty or null title leaves the icon text as the layout defines it, and substring(0,1)
        // needs at least one character.
        iconTv.setText(title.substring(0,1));
      }
    } else {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_search,parent,false);
    }

    TextView titleTv = view.findViewById(R.id.title);

    titleTv.setText(pojo.getTitle());

    return view;
  }

  public void changeSuggestionList(List<ContentSearchResultPojo> data, boolean isSuggestionResult){
    this.isSuggestionResult = isSuggestionResult;
    this.dataList.clear();
    // When switching to suggestions, the list view is first notified while the list is empty, and
    // then notified again after the new items are added.
    if(isSuggestionResult){
      notifyDataSetChanged();
    }
    this.dataList.addAll(data);
    notifyDataSetChanged();
  }
}
