/*
 * Shows leaderboard users as list rows with rank, name and score. A user whose sameUser field is 1
 * gets a separate row layout.
 */
package com.dalterix.dravirex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dravirex.common.pojo.LeaderboardPojo;

import java.util.List;

public class SkillListViewAdapter extends BaseAdapter {

  private List<LeaderboardPojo.Users> itemList;

  public SkillListViewAdapter(List<LeaderboardPojo.Users> itemList){
    this.itemList = itemList;
  }

  @Override
  public int getCount() {
    if(itemList != null){
      return itemList.size();
    }
    return 0;
  }

  @Override
  public LeaderboardPojo.Users getItem(int position) {
    // A null list returns null, but getCount reports 0 in that case, so this position is never
    // asked for.
    if(itemList != null){
      return itemList.get(position);
    }
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    LeaderboardPojo.Users user = getItem(position);
    View view;
    // A new row is inflated for every call. The row uses the same-user layout when sameUser equals
    // 1, and the standard layout for any other value.
    if(user.sameUser==1) {
      view= convertView = inflater.inflate(R.layout.item_skills_adapter_same_user, parent, false);
    }
    else{
       view= convertView = inflater.inflate(R.layout.item_skills_adapter,parent,false);
    }

    TextView tv_score = view.findViewById(R.id.tv_score);
    TextView tv_name = view.findViewById(R.id.tv_name);
    TextView tv_position = view.findViewById(R.id.tv_position);
    // Rank and score go through String.valueOf so they show as text. TextView.setText(int) would
    // treat an int as a string resource id.
    tv_position.setText(String.valueOf(user.rank));
    tv_name.setText(user.userName);
    tv_score.setText(String.valueOf(user.score));



    return convertView;
  }
}
