/*
 * Keeps a running quiz score for a quiz landing screen. calculateTotalQuizScore seeds it from
 * stored user skills in the background, addScoreToTotalScore adds to it, and getTotalQuizScore
 * reads it. The field is volatile so a read from any thread sees the latest write, and both
 * writers lock the ViewModel itself. It also exposes the branding flag from AppConfig and parses
 * quiz JSON into a BaseQuizPojo subtype the caller chooses.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaSkill;
import com.dravirex.data.model.UserSkills;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import timber.log.Timber;

public class FragmentQuizLandingViewModel extends ViewModel {

    private volatile int totalQuizScore;
    private AppConfig appConfig;
    private ContentDbHandler contentDbHandler;
    private UserSpecificDbHandler userSpecificDbHandler;
    private CompositeDisposable compositeDisposable;

    public FragmentQuizLandingViewModel(AppConfig appConfig,
                                        ContentDbHandler contentDbHandler,
                                        UserSpecificDbHandler userSpecificDbHandler) {
        compositeDisposable = new CompositeDisposable();
        this.appConfig = appConfig;
        this.contentDbHandler = contentDbHandler;
        this.userSpecificDbHandler = userSpecificDbHandler;
    }

    /**
     * The sum is computed on the io scheduler. Until it finishes, getTotalQuizScore returns the
     * previous value.
     */
    public void calculateTotalQuizScore() {
        Observable<Boolean> innerCompositeDisposable = Observable.fromCallable(() -> {
            int sum = 0;

            // Meta skills with no user record add nothing; for example, two held skills with
            // values 20 and 35 give 120 + 135 = 255.
            for (MetaSkill metaSkill : MetaSkill.getAllMetaSkill(contentDbHandler)) {
                UserSkills userSkill = UserSkills.getUserSkills(userSpecificDbHandler, metaSkill.getId());

                if (userSkill != null) {
                    int skillValue = userSkill.getValue();
                    // Each skill the user has adds a base of 100 on top of its value.
                    sum = sum + 100 + skillValue;
                }
            }

            // Inside the lambda, this is the ViewModel, so this lock is the same monitor that
            // addScoreToTotalScore uses.
            synchronized (this) {
                totalQuizScore = sum;
            }

            return true;

        });

        compositeDisposable.add(innerCompositeDisposable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                    Timber.d("Total score: %d", totalQuizScore);
                }));
    }

    @Override
    protected void onCleared() {
        compositeDisposable.dispose();
        super.onCleared();
    }

    public boolean isBrandingBarEnabled() {
        return appConfig.brandingBarEnabled;
    }

    public int getTotalQuizScore() {
        return totalQuizScore;
    }

    /**
     * synchronized makes the read and the add one step, so concurrent calls cannot lose an
     * increment.
     */
    public synchronized int addScoreToTotalScore(int score) {
        this.totalQuizScore = this.totalQuizScore + score;
        return this.totalQuizScore;
    }

    /**
     * Returns null when the JSON cannot be parsed, after logging the error, so callers must check
     * for null before use.
     */
    public <T extends BaseQuizPojo> T parseJson(String quizJsonString, Class<T> quizType) {
        T baseQuizPojo;

        try {
            Gson gson = new Gson();
            baseQuizPojo = gson.fromJson(quizJsonString, quizType);
        } catch (JsonSyntaxException jse) {
            Timber.e(jse);
            baseQuizPojo = null;
        }

        return baseQuizPojo;
    }
}
