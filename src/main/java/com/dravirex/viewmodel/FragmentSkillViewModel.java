package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.dravirex.common.pojo.LeaderboardPojo;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaSkill;
import com.dravirex.data.model.UserSkills;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.pojo.SkillPojo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Performance page: the user's score in each skill, the ranking, and the leaderboard from the
 * server. The pages shown are the score page, then the ranking and leaderboard pages the app
 * config enables.
 */
public class FragmentSkillViewModel extends ViewModel {

    /**
     * Page ids, as FragmentSkill.PAGE_*.
     */
    private static final int PAGE_SCORE = 1;
    private static final int PAGE_RANKING = 2;
    private static final int PAGE_LEADERBOARD = 3;

    private AppConfig appConfig;
    private ContentDbHandler contentDbHandler;
    private UserSpecificDbHandler userSpecificDbHandler;
    private SyncDataUtility syncDataUtility;

    private MutableLiveData<List<SkillPojo>> skillsData = new MutableLiveData<>();
    /** The one list skillsData publishes: FragmentSkill's adapter keeps the first list it gets. */
    private final List<SkillPojo> skills = new ArrayList<>();
    private MutableLiveData<LeaderboardPojo> leaderboardPojo = new MutableLiveData<>();
    private ArrayList<Integer> tabPages = new ArrayList<>();
    private int totalSkillScore;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public FragmentSkillViewModel(AppConfig appConfig, ContentDbHandler contentDbHandler,
                                  UserSpecificDbHandler userSpecificDbHandler, SyncDataUtility syncDataUtility) {
        this.appConfig = appConfig;
        this.contentDbHandler = contentDbHandler;
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.syncDataUtility = syncDataUtility;

        tabPages.add(PAGE_SCORE);
        if (appConfig.showRanking) {
            tabPages.add(PAGE_RANKING);
        }
        if (appConfig.showLeaderboard) {
            tabPages.add(PAGE_LEADERBOARD);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.dispose();
    }

    /**
     * Reads the skills on io and refreshes the published list in place on the main thread. The
     * leaderboard is asked for after that, so the page that shows it exists when it arrives.
     */
    public void start() {
        compositeDisposable.add(Observable.fromCallable(this::loadSkills)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    skills.clear();
                    skills.addAll(loaded);
                    skillsData.setValue(skills);
                    if (appConfig.showLeaderboard) {
                        loadLeaderboard();
                    }
                }, Timber::e));
    }

    private List<SkillPojo> loadSkills() {
        List<SkillPojo> skills = new ArrayList<>();
        for (MetaSkill metaSkill : MetaSkill.getAllMetaSkill(contentDbHandler)) {
            UserSkills userSkills = UserSkills.getUserSkills(userSpecificDbHandler, metaSkill.getId());
            SkillPojo.UserSkillsPojo userSkillsPojo = null;
            if (userSkills != null) {
                userSkillsPojo = new SkillPojo.UserSkillsPojo(userSkills.getValue(),
                        MetaSkill.getAchievableSkillScoreById(contentDbHandler, metaSkill.getId()),
                        userSkills.getPercentile());
            }
            skills.add(new SkillPojo(metaSkill.getName(), userSkillsPojo));
        }
        totalSkillScore = MetaSkill.getTotalSkillScore(contentDbHandler);
        return skills;
    }

    /**
     * The server sends skill ids only; each skill's name is looked up in the content database.
     */
    private void loadLeaderboard() {
        compositeDisposable.add(syncDataUtility.getLeaderboardData()
                .observeOn(Schedulers.io())
                .map(leaderboard -> {
                    if (leaderboard.skills != null) {
                        for (LeaderboardPojo.Skill skill : leaderboard.skills) {
                            skill.skillName = MetaSkill.getSkillNameForId(contentDbHandler, skill.skillId);
                        }
                    }
                    return leaderboard;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(leaderboardPojo::setValue, Timber::e));
    }

    public MutableLiveData<List<SkillPojo>> getSkillsData() {
        return skillsData;
    }

    public ArrayList<Integer> getTabPages() {
        return tabPages;
    }

    public int getTotalSkillScore() {
        return totalSkillScore;
    }

    public MutableLiveData<LeaderboardPojo> getLeaderboardPojo() {
        return leaderboardPojo;
    }
}
