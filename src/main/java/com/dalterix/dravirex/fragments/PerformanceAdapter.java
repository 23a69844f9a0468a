/*
 * Supplies a RecyclerView with performance pages, as many as tabPages holds, and picks the page
 * kind by position: 0 is a skill-score page, 1 is a percentile ranking page and every later
 * position is a leaderboard. The skill list and total score are fixed at construction, while
 * leaderboard data arrives later through setLeaderboardPojo and is only read when a leaderboard
 * holder is bound. The score page records each score TextView with its target value in
 * viewsToAnimate, so animateScores can replay the count-up later. Skill colours and progress
 * drawables cycle through three choices by index.
 */
package com.dalterix.dravirex.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.adapter.SkillListViewAdapter;
import com.dalterix.dravirex.util.Utility;
import com.google.android.flexbox.FlexboxLayout;
import com.dravirex.common.Constants;
import com.dravirex.common.pojo.LeaderboardPojo;
import com.dravirex.viewmodel.pojo.SkillPojo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class PerformanceAdapter extends RecyclerView.Adapter {

    /**
     * Set to the most recently created leaderboard holder.
     */
    private LeaderboardViewHolder leaderboardViewHolder;
    /**
     * Only its size is used, as the page count.
     */
    private ArrayList<Integer> tabPages;
    private List<SkillPojo> metaSkillList;
    private int totalSkillScore;
    /**
     * Score views paired with the value they animate to. Weak references keep this list from
     * holding recycled views alive.
     */
    private List<Pair<WeakReference<TextView>, Integer>> viewsToAnimate;
    /**
     * Label colours, chosen by skill index modulo 3.
     */
    private static String[] colors = {"#65BEF9", "#7D65F9", "#694B7B"};
    private LeaderboardPojo leaderboardPojo;

    public PerformanceAdapter(ArrayList<Integer> tabPages, List<SkillPojo> metaSkills, int totalSkillScore) {
        this.tabPages = tabPages;
        this.metaSkillList = metaSkills;
        this.totalSkillScore = totalSkillScore;
        viewsToAnimate = new ArrayList<>();
    }

    /**
     * Only stored here; a leaderboard page that is already shown keeps its old data until it is
     * bound again.
     */
    public void setLeaderboardPojo(LeaderboardPojo leaderboardPojo) {
        this.leaderboardPojo = leaderboardPojo;
    }

    @Override
    public int getItemViewType(int position) {

        // Type codes are 1 for the score page, 2 for the ranking page and 3 for the leaderboard;
        // e.g. with four pages, positions 2 and 3 both become leaderboards.
        if (position == 0) {
            return 1;
        } else if (position == 1) {
            return 2;
        } else {
            return 3;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Stays null only for an unknown type, and getItemViewType never produces one.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_skill_score, parent, false);
                // The score and ranking holders receive the same skill list object the adapter was
                // built with.
                viewHolder = new SkillScoreViewHolder(view, metaSkillList);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_ranking, parent, false);
                viewHolder = new RankingViewHolder(view, metaSkillList);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.fragment_leaderboard, parent, false);
                leaderboardViewHolder = new LeaderboardViewHolder(view);

                viewHolder = leaderboardViewHolder;
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SkillScoreViewHolder) {
            ((SkillScoreViewHolder) holder).bind(totalSkillScore);
        } else if (holder instanceof RankingViewHolder) {
            ((RankingViewHolder) holder).bindView();
        } else if (holder instanceof LeaderboardViewHolder) {
            ((LeaderboardViewHolder) holder).bind(leaderboardPojo);
        }
    }

    @Override
    public int getItemCount() {
        return tabPages.size();
    }

    /**
     * Replays the animations for the views recorded by the last SkillScoreViewHolder bind.
     */
    public void animateScores() {
        for (Pair<WeakReference<TextView>, Integer> pair : viewsToAnimate) {
            if (pair.first != null) {
                Utility.animateScore(pair.first.get(), pair.second);
            }
        }
    }

    /**
     * Shows one percentile chip per skill and rebuilds the flex layout on every bind. A skill
     * without user data shows 0%; otherwise the percentile is rounded to the nearest whole number,
     * e.g. 72.5 becomes 73%.
     */
    public static class RankingViewHolder extends RecyclerView.ViewHolder {

        private FlexboxLayout layoutSkill;
        private List<SkillPojo> skillList;

        public RankingViewHolder(@NonNull View itemView, List<SkillPojo> skillPojos) {
            super(itemView);
            this.skillList = skillPojos;
            layoutSkill = itemView.findViewById(R.id.layout_skills);
        }

        public void bindView() {
            layoutSkill.removeAllViews();

            if (!skillList.isEmpty()) {
                View skillView;
                LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

                for (int i = 0; i < skillList.size(); i++) {
                    SkillPojo skillPojo = skillList.get(i);

                    skillView = inflater.inflate(R.layout.content_skill_percentile, layoutSkill, false);
                    TextView tvScore = skillView.findViewById(R.id.tv_skill_percentile);
                    TextView tvText = skillView.findViewById(R.id.tv_skill_name);

                    if (skillPojo.getUserSkillsPojo() == null) {
                        tvScore.setText(String.valueOf(0) + "%");
                        tvText.setText(skillPojo.getName());
                    } else {
                        tvScore.setText(String.valueOf((int) Math.round(skillPojo.getUserSkillsPojo().getPercentile())) + "%");
                        tvText.setText(skillPojo.getName());
                    }

                    // The colour comes from the skill's index, so a skill gets the same colour
                    // here as on the score page.
                    tvText.setTextColor(getColorForSkill(i));

                    layoutSkill.addView(skillView);
                }
            }
        }
    }

    /**
     * Declared as an inner class rather than static because bind writes into the adapter's
     * viewsToAnimate.
     */
    public class SkillScoreViewHolder extends RecyclerView.ViewHolder {

        private TextView tvScore;
        private TextView tvTotalSkillScore;
        private FlexboxLayout skillsLayout;
        private ProgressBar progressBar;
        private List<SkillPojo> skillList;

        public SkillScoreViewHolder(@NonNull View itemView, List<SkillPojo> skillPojos) {
            super(itemView);

            this.skillList = skillPojos;
            tvScore = itemView.findViewById(R.id.tv_all_skill_score);
            tvTotalSkillScore = itemView.findViewById(R.id.tv_all_skill_total_score);
            progressBar = itemView.findViewById(R.id.all_skill_progressBar);
            skillsLayout = itemView.findViewById(R.id.layout_skills);
        }

        /**
         * Builds one progress row per skill and sums the users' values into the overall score,
         * which is drawn against total as the large bar's maximum; e.g. values 30 and 45 plus one
         * skill without data give 75 out of total. viewsToAnimate is cleared first, so it holds
         * only this bind's views.
         */
        public void bind(int total) {
            skillsLayout.removeAllViews();
            viewsToAnimate.clear();

            View skillView = null;
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

            if (skillList != null) {
                int combinedScore = 0;

                for (int i = 0; i < skillList.size(); i++) {

                    SkillPojo skillPojo = skillList.get(i);

                    skillView = inflater.inflate(R.layout.content_skill_progress, skillsLayout, false);
                    TextView tvSkillScore = skillView.findViewById(R.id.tv_score);
                    TextView tvSkillName = skillView.findViewById(R.id.tv_skill_name);
                    // This local bar belongs to the skill row and shadows the field, which is the
                    // overall bar used after the loop.
                    ProgressBar progressBar = skillView.findViewById(R.id.progressBar);

                    // A skill without user data shows zero on a bar with a maximum of 100 and adds
                    // nothing to the combined score.
                    if (skillPojo.getUserSkillsPojo() == null) {
                        PerformanceAdapter.setImageToProgressbar(itemView.getContext(), progressBar, i);

                        double prog = 0 - Math.max(0, 0);
                        progressBar.setMax(100);
                        progressBar.setProgress((int) (prog * 100 / 100));
                        tvSkillScore.setText(String.valueOf(0));
                        tvSkillName.setText(skillPojo.getName());
                        Utility.animateScore(tvSkillScore, 0);
                        viewsToAnimate.add(new Pair<>(new WeakReference<>(tvSkillScore), 0));
                    } else {
                        combinedScore += skillPojo.getUserSkillsPojo().getValue();

                        PerformanceAdapter.setImageToProgressbar(itemView.getContext(), progressBar, i);
                        int value = skillPojo.getUserSkillsPojo().getValue();
                        // Each skill's bar is scaled to that skill's own maximum achievable value,
                        // not to a common 100.
                        progressBar.setMax(skillPojo.getUserSkillsPojo().getMaxAchievalbeValue());
                        progressBar.setProgress(value);

                        tvSkillScore.setText(String.valueOf(value));
                        tvSkillName.setText(skillPojo.getName());
                        Utility.animateScore(tvSkillScore, value);
                        viewsToAnimate.add(new Pair<>(new WeakReference<>(tvSkillScore), value));
                    }

                    tvSkillScore.setTextColor(getColorForSkill(i));
                    tvSkillName.setTextColor(getColorForSkill(i));

                    skillsLayout.addView(skillView);
                }

                // The overall bar's maximum is the total passed in, so the combined score is shown
                // as a fraction of it.
                tvScore.setText(String.valueOf(combinedScore));
                tvTotalSkillScore.setText(String.format(itemView.getContext()
                        .getString(R.string.out_of_value), total));
                progressBar.setMax(total);
                progressBar.setProgress(combinedScore);
                Utility.animateScore(tvScore, combinedScore);
                viewsToAnimate.add(new Pair<>(new WeakReference<>(tvScore), combinedScore));
            }
        }
    }

    /**
     * Shows one button per skill and a list of users for the selected skill. usersList is a single
     * list handed to the list adapter; button clicks refill it in place and notify the adapter, so
     * it must never be replaced by a new list.
     */
    public static class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        private boolean isPageShown;
        private FlexboxLayout layoutSkillTags;
        private ListView listView;
        private ProgressBar waitingProgressbar;
        private ArrayList<LeaderboardPojo.Users> usersList;
        private ArrayList<LeaderboardPojo.Skill> skillsList;

        public LeaderboardViewHolder(@NonNull View itemView) {
            super(itemView);

            layoutSkillTags = itemView.findViewById(R.id.layout_skill_tags);
            listView = itemView.findViewById(R.id.listview_skill);
            waitingProgressbar = itemView.findViewById(R.id.progressBar);

            usersList = new ArrayList<>();
        }

        public void bind(LeaderboardPojo pojo) {
            // A null result leaves the page as it was, waiting spinner included.
            if (pojo == null) return;

            // Cleared so that a failed or empty result shows an empty list instead of stale users.
            usersList.clear();

            ArrayList<LeaderboardPojo.Skill> leaderboardSkillList = pojo.skills;
            // A non-success code shows a toast and leaves the list empty; an empty skill list
            // leaves it empty without a message.
            if (pojo.code != Constants.SUCCESS_CODE) {
                Utility.showToast(itemView.getContext(), R.string.download_failed, 0);
            } else if (leaderboardSkillList != null && !leaderboardSkillList.isEmpty()) {
                skillsList = leaderboardSkillList;
                addSkillstagsToLayout();
                // On success the first skill with a button is preselected and its users are shown.
                View skillView = layoutSkillTags.getChildAt(0);
                if (skillView != null) {
                    // The button's tag holds its skill id, set in addSkillstagsToLayout.
                    usersList.addAll(getUsersForSkill((Integer) skillView.findViewById(R.id.btn_skill).getTag()));
                    skillView.findViewById(R.id.btn_skill).setSelected(true);
                    ((Button)skillView.findViewById(R.id.btn_skill)).setTypeface(((Button)skillView.findViewById(R.id.btn_skill)).getTypeface(), Typeface.BOLD);
                }
            }

            // A new list adapter is made on every bind, and the spinner is hidden for every
            // non-null result.
            SkillListViewAdapter adapter = new SkillListViewAdapter(usersList);
            listView.setAdapter(adapter);
            listView.requestLayout();
            waitingProgressbar.setVisibility(View.GONE);
        }

        /**
         * Skills with an empty name get no button, so child i of the tag layout need not match
         * entry i of skillsList.
         */
        private void addSkillstagsToLayout() {
            View skillView;
            LayoutInflater inflater = LayoutInflater.from(itemView.getContext());

            layoutSkillTags.removeAllViews();

            for (LeaderboardPojo.Skill skill : skillsList) {

                skillView = inflater.inflate(R.layout.button_skill, layoutSkillTags, false);
                Button button = skillView.findViewById(R.id.btn_skill);
                if (!TextUtils.isEmpty(skill.skillName)) {
                    button.setText(skill.skillName);
                    button.setTag(skill.skillId);
                    button.setOnClickListener(v -> {
                        selectSkill(v);

                        usersList.clear();
                        usersList.addAll(getUsersForSkill((Integer) v.getTag()));
                        ((SkillListViewAdapter)listView.getAdapter()).notifyDataSetChanged();
                    });
                    layoutSkillTags.addView(skillView);
                }
            }
        }

        /**
         * Linear search by id that returns that skill's user list, or null when nothing matches.
         * Callers pass ids taken from button tags, which come from skillsList.
         */
        private List<LeaderboardPojo.Users> getUsersForSkill(Integer skillId) {
            for (LeaderboardPojo.Skill skill : skillsList) {
                if (skill.skillId == skillId) {
                    return skill.users;
                }
            }
            return null;
        }

        /**
         * Marks only the tapped button as selected and bold, and resets every other button to a
         * normal typeface.
         */
        private void selectSkill(View skillButton) {
            View view;
            Button button;

            for (int i = 0; i < layoutSkillTags.getChildCount(); i++) {
                view = layoutSkillTags.getChildAt(i);
                button = view.findViewById(R.id.btn_skill);

                if (button == skillButton) {
                    button.setSelected(true);
                    button.setTypeface(button.getTypeface(), Typeface.BOLD);
                } else {
                    button.setSelected(false);
                    button.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Picks one of three circular drawables by position modulo 3: positions 0 and 3 use the first,
     * 1 and 4 the second, 2 and 5 the third. Adding 3 does not change the result for any
     * non-negative position.
     */
    private static void setImageToProgressbar(Context context, ProgressBar progressBar, int position) {

        switch ((position + 3) % 3) {
            case 0:
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.circular_progress_bar_1));
                break;
            case 1:
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.circular_progress_bar_2));
                break;
            case 2:
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.circular_progress_bar_3));
                break;
            default:
                progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.circular_progress_bar_1));
        }
    }

    /**
     * Uses the same three-way cycle as the drawables, so a skill's colour matches its progress
     * drawable.
     */
    private static int getColorForSkill(int index) {
        return Color.parseColor(colors[(index + 3) % 3]);
    }
}
