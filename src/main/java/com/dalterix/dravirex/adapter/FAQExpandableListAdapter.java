/*
 * Shows FAQ entries as an expandable list, with each FAQPojo as a group headed by its question. A
 * group's children are its answer entries, plus one extra trailing row when the group has a
 * non-empty bottom line. getGroupView restyles the question card on expand or collapse by changing
 * its margin, text size, arrow, icon visibility and background shape. getChildView builds a fresh
 * row each time: the answer image and top line go only on the first child, and the bottom line
 * takes over the last row.
 */
package com.dalterix.dravirex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalterix.dravirex.R;
import com.dalterix.dravirex.util.Utility;
import com.dravirex.common.pojo.FAQPojo;

import java.util.List;

public class FAQExpandableListAdapter extends BaseExpandableListAdapter {


  private Context context;
  private List<FAQPojo> data;
  private LayoutInflater inflater;

  public FAQExpandableListAdapter(Context context , List<FAQPojo> data) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.data = data;
  }

  @Override
  public int getGroupCount() {
    if(data != null){
      return data.size();
    }
    return 0;
  }

  @Override
  public int getChildrenCount(int i) {
    int count = 0;
    if(data.get(i) != null){
      count = data.get(i).getAnswerPojoList().size();
      if(!TextUtils.isEmpty(data.get(i).getAnswer_bottomline())){
        count = count + 1;
      }
    }
    return count;
  }

  @Override
  public FAQPojo getGroup(int i) {
    return data.get(i);
  }

  @Override
  public Object getChild(int i, int i1) {
    // Only real answer positions are valid here. getChildView does not call this for the extra
    // bottom-line row, which has no entry in the answer list.
    if(data.get(i) != null){
      return data.get(i).getAnswerPojoList().get(i1);
    }
    return null;
  }

  @Override
  public long getGroupId(int i) {
    return 0;
  }

  @Override
  public long getChildId(int i, int i1) {
    return 0;
  }

  @Override
  public boolean hasStableIds() {
    return false;
  }

  @Override
  public void onGroupExpanded(int groupPosition) {
    super.onGroupExpanded(groupPosition);
  }

  @Override
  public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    if (convertView == null) {
      convertView =  inflater.inflate(R.layout.item_group_expandable_list, parent, false);
    }
    TextView textView = convertView.findViewById(R.id.group_textview);
    ImageView mImageView = convertView.findViewById(R.id.iv_question_icon);
    textView.setText(getGroup(groupPosition).getQuestion());
    // With no icon name the icon is hidden. Otherwise the image is loaded by Glide from the
    // resource that Utility.getImageResourceId returns for that name.
    if(TextUtils.isEmpty(getGroup(groupPosition).getQuestion_icon())){
      mImageView.setVisibility(View.GONE);
    }else{
      Glide.with(context).load(Utility.getImageResourceId(getGroup(groupPosition).getQuestion_icon())).into(mImageView);
    }
    View cardView = convertView.findViewById(R.id.content_cardview);
    ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
    // The cast requires the card's layout params to be FrameLayout params. The changed margin
    // takes effect when the params are set again further down.
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
    ImageView arrow = convertView.findViewById(R.id.iv_arrow_up);
    // An expanded group drops its bottom margin and uses a top-rounded shape, so the card joins
    // the child rows below it. It also switches to the larger text size and hides the question
    // icon.
    if(isExpanded){
      params.bottomMargin = 0;
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.size_16));
      mImageView.setVisibility(View.GONE);
      cardView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.very_light_gray));
      arrow.setImageResource(R.drawable.ic_arrow_up);
      cardView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_top_rounded));
    }else {
      params.bottomMargin = 1;
      textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimension(R.dimen.size_14));
      // Group views are reused through convertView, so the icon's visibility is set again on
      // collapse after an expanded state may have hidden it.
      if(TextUtils.isEmpty(getGroup(groupPosition).getQuestion_icon())){
        mImageView.setVisibility(View.GONE);
      }else {
        mImageView.setVisibility(View.VISIBLE);
      }
      cardView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
      arrow.setImageResource(R.drawable.ic_arrow_down);
      cardView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_round_rect));
    }
    cardView.setLayoutParams(layoutParams);
    return convertView;
  }

  @Override
  public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    FAQPojo group = getGroup(groupPosition);
      // convertView is always replaced by a fresh inflate, so visibility and background changes
      // from an earlier row cannot leak into this one.
      convertView =  inflater.inflate(R.layout.item_fund_top_ans, parent, false);
      if(isLastChild){
        // The last child gets the bottom-rounded shape and no divider, which closes off the
        // top-rounded group card.
        convertView.setBackgroundResource(R.drawable.shape_bottom_rounded);
        convertView.findViewById(R.id.divider).setVisibility(View.GONE);
      }
      ImageView topImage = convertView.findViewById(R.id.iv_top_image);
      ImageView iconView = convertView.findViewById(R.id.iv_ans_icon);
      TextView topLineTextView = convertView.findViewById(R.id.tv_ans_line);
      TextView ansTv = convertView.findViewById(R.id.tv_ans);
      // The answer image and the top line appear only above the first child.
      if(childPosition == 0 && Utility.isNotEmpty(group.getAnswer_image())){
        topImage.setVisibility(View.VISIBLE);
        Glide.with(context).load(Utility.getImageResourceId(group.getAnswer_image())).into(topImage);
      }
      if(childPosition == 0 && Utility.isNotEmpty(group.getAnswer_topline())){
        topLineTextView.setVisibility(View.VISIBLE);
        topLineTextView.setText(Utility.parseHtml(group.getAnswer_topline()));
      }
      // The extra last row exists only when there is a bottom line. That row hides the answer
      // layout and shows the bottom line text instead. Without a bottom line, the last child is an
      // ordinary answer.
      if(isLastChild && Utility.isNotEmpty(group.getAnswer_bottomline())){
        convertView.findViewById(R.id.layout_ans).setVisibility(View.GONE);
        TextView bottomLineTv = convertView.findViewById(R.id.tv_bottom_line);
        bottomLineTv.setVisibility(View.VISIBLE);
        bottomLineTv.setText(group.getAnswer_bottomline());
      } else {
        ansTv.setText(Utility.parseHtml(((FAQPojo.AnswerPojo) getChild(groupPosition, childPosition)).getAnswer()));
        if(TextUtils.isEmpty(group.getAnswerPojoList().get(childPosition).getAnswer_icon())){
          // Answers without an icon name get the default label icon.
          iconView.setImageResource(R.drawable.ic_label);
        } else {
          Glide.with(parent.getContext()).load(Utility.getImageResourceId(group.getAnswerPojoList().get(childPosition).getAnswer_icon())).into(iconView);
        }
      }
    return convertView;
  }

  @Override
  public boolean isChildSelectable(int i, int i1) {
    // No child row can be selected.
    return false;
  }
}
