/*
 * Drives one quiz attempt for a quiz-host fragment. It holds the parsed quiz, the current question
 * index, the raw score and each question's stored best score. It turns score gains into skill
 * increments published through totalQuizSkillScoreData. The expected order is
 * calculateTotalQuizScore, which seeds the skill total off the main thread, then onStartQuiz,
 * which loads the unit's contribution, stored scores and skill mappings. Then saveAnswers runs
 * once per question, and onQuizEnd marks the unit complete and syncs progress. Analytics events,
 * help-dialog flags and config lookups are passed straight through.
 */
package com.dravirex.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravirex.common.pojo.MappingUnitToSkillPojo;
import com.dravirex.data.DraviRexSharedPreferencesNew;
import com.dravirex.data.analytics.Analytics;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MappingUnitToSkill;
import com.dravirex.data.model.MetaQuizUnit;
import com.dravirex.data.model.MetaSkill;
import com.dravirex.data.model.UnitCompletion;
import com.dravirex.data.model.UserHasQuizHasQuestion;
import com.dravirex.data.model.UserQuizHistory;
import com.dravirex.data.model.UserSkills;
import com.dravirex.data.network.SyncDataUtility;
import com.dravirex.viewmodel.pojo.BaseQuizPojo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class BaseQuizHostFragmentViewModel extends ViewModel {

    /**
     * These modes are compared against the quiz's show_explanation value in shouldShowExplanation.
     */
    public static final int SHOW_NO_EXPLANATION = 0;
    public static final int SHOW_EXPLANATION_ONLY_WRONG = 1;
    public static final int SHOW_EXPLANATION_ONLY_RIGHT = 2;
    public static final int ALWAYS_SHOW_EXPLANATION = 3;

    /**
     * State
     */

    private int unitId;
    private int quizType;
    private int quizContribution;
    /**
     * Starts at -1 so that the first incrementAndGetCurrentQuestionIndex call returns 0.
     */
    private int currentQuestionIndex = -1;
    /**
     * The sum of all stored skill values. It is seeded by calculateTotalQuizScore and raised by
     * calulateScore.
     */
    private int totalQuizSkillScore;
    /**
     * Sum of the question scores gained in this quiz attempt.
     */
    private int totalScore = 0;
    /**
     * Maps question id to the best score stored before this attempt. calulateScore reads it but
     * never updates it, so a repeated question is compared with the pre-attempt score.
     */
    private Map<Integer, Integer> questionScoreMap;
    private List<MappingUnitToSkillPojo> mappingUnitToSkills;
    private BaseQuizPojo quizPojo;
    private MutableLiveData<Integer> totalQuizSkillScoreData = new MutableLiveData<>();

    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Dependencies
     */

    private UserSpecificDbHandler userSpecificDbHandler;
    private ContentDbHandler contentDbHandler;
    private Analytics analytics;
    private AppConfig appConfig;
    private DraviRexSharedPreferencesNew sharedPref;
    private SyncDataUtility syncDataUtility;

    public BaseQuizHostFragmentViewModel(UserSpecificDbHandler userSpecificDbHandler,
                                         ContentDbHandler contentDbHandler,
                                         Analytics analytics,
                                         AppConfig appConfig,
                                         DraviRexSharedPreferencesNew sharedPref,
                                         SyncDataUtility syncDataUtility) {
        this.userSpecificDbHandler = userSpecificDbHandler;
        this.contentDbHandler = contentDbHandler;
        this.analytics = analytics;
        this.appConfig = appConfig;
        this.sharedPref = sharedPref;
        this.syncDataUtility = syncDataUtility;
    }

    /**
     * Adds the stored UserSkills value of every skill in the content database and skips skills the
     * user has no record for. The sum is computed on the io scheduler and published on the main
     * thread. The subscription is disposed in onCleared.
     */
    public void calculateTotalQuizScore(int quizType) {
        this.quizType = quizType;

        Observable observable = Observable.fromCallable(() -> {
            int total = 0;
            List<MetaSkill> allMetaSkill = MetaSkill.getAllMetaSkill(contentDbHandler);
            for (MetaSkill skill : allMetaSkill) {
                UserSkills userSkills = UserSkills.getUserSkills(userSpecificDbHandler, skill.getId());
                if (userSkills != null) {
                    total += userSkills.getValue();
                }
            }
            return total;
        });

        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    totalQuizSkillScore = (Integer) o;
                    totalQuizSkillScoreData.setValue(totalQuizSkillScore);
                    Timber.d("Total totalScore: %d", totalQuizSkillScore);
                }));


    }

    /**
     * Returns null when the JSON is malformed, after logging the exception.
     */
    public <T extends BaseQuizPojo> T parseJson(String quizPojoAsJson, Class<T> type) {
        T quizPojo = null;
        try {
            quizPojo = new Gson().fromJson(quizPojoAsJson, type);
        } catch (JsonSyntaxException ex) {
            Timber.e(ex);
        }

        return quizPojo;
    }

    public void onStartQuiz(int unitId, BaseQuizPojo quizPojo) {
        this.unitId = unitId;
        this.quizPojo = quizPojo;

        // If the unit is not found, quizContribution keeps its previous value, which is 0 on a
        // fresh instance.
        MetaQuizUnit quizUnitForId = MetaQuizUnit.getQuizUnitForId(userSpecificDbHandler, contentDbHandler, unitId);
        if (quizUnitForId != null) {
            quizContribution = quizUnitForId.getContribution();
        }

        questionScoreMap = UserHasQuizHasQuestion.getQuestionWiseScore(userSpecificDbHandler, unitId);

        // 2 is the quiz unit type
        mappingUnitToSkills = MappingUnitToSkill.getContributionForUnit(contentDbHandler, unitId, 2);
    }

    public void sendEvent(String category, String action, String label) {
        analytics.sendEvent(category, action, label);
    }

    public void sendEvent(String category) {
        analytics.sendEvent(category);
    }

    public void sendEvent(String category, String action, String label, String value, String unitId) {
        analytics.sendEvent(category, action, label, value, unitId);
    }

    /**
     * A null or empty explanation is never shown. Otherwise the quiz's mode decides; for example,
     * mode 1 shows it for a wrong answer but not for a right one, and mode 3 always shows it.
     * onStartQuiz must have set quizPojo first.
     */
    public boolean shouldShowExplanation(boolean isRight, String explanation) {
        boolean shouldShowExplanation = false;

        if (TextUtils.isEmpty(explanation)) return shouldShowExplanation;

        if (quizPojo.getShow_explanation() == ALWAYS_SHOW_EXPLANATION) {
            shouldShowExplanation = true;
        } else if (isRight && quizPojo.getShow_explanation() == SHOW_EXPLANATION_ONLY_RIGHT) {
            shouldShowExplanation = true;
        } else if (!isRight && quizPojo.getShow_explanation() == SHOW_EXPLANATION_ONLY_WRONG) {
            shouldShowExplanation = true;
        }
        return shouldShowExplanation;
    }

    public void onQuizEnd() {
        Observable observable1 = syncDataUtility.syncUserProgress(false);
        // The completion write and the progress sync are merged into one stream on the io
        // scheduler. The completion record stores this attempt's totalScore against the quiz's
        // maximum score, using the same unit type as onStartQuiz.
        Observable.fromCallable(() -> {
            UnitCompletion.setUnitComplete(userSpecificDbHandler, contentDbHandler, unitId, 2,
                    System.currentTimeMillis(), false, totalScore, getQuizPojo(BaseQuizPojo.class).getMaximumScore());
            return true;
        }).mergeWith(observable1)
                .subscribeOn(Schedulers.io())
                .subscribe(o -> Timber.d("Quiz unit %d completed successfully", unitId));


    }

    /**
     * Writes one history row for each pair of answer and score. If either list is null or their
     * sizes differ, nothing is saved and the question score is not counted.
     */
    public void saveAnswers(int quesId, List<Integer> score, List<String> answer, int quesScore) {
        if (score != null && answer != null && score.size() == answer.size()) {
            for (int i = 0; i < score.size(); i++) {
                UserQuizHistory.insert(userSpecificDbHandler, unitId, quesId, answer.get(i), score.get(i));
            }
            calulateScore(quesId, quesScore);
        }
    }

    public void saveAnswers(int id, String userAnswer, int status, String answerId, String answerText, int quesScore) {
        // The answer text is stored with status in the score column; only quesScore feeds the
        // score calculation.
        UserQuizHistory.insert(userSpecificDbHandler, unitId, id, answerText, status);
        calulateScore(id, quesScore);
    }

    /**
     * totalScore always grows by quesScore. The per-question score is saved when it beats the
     * stored one, or when both are zero so that a zero result still gets a row. Skill gains come
     * from the increase only. For example, with a stored score of 2, a new score of 5, a maximum
     * of 20 and a contribution of 40, the increase is 3 and 3/20×40 gives 6 per mapped skill. Two
     * mappings would add 12 to the total.
     */
    public void calulateScore(int quesId, int quesScore) {
        totalScore += quesScore;
        int scoreInDb = 0;
        if (getQuestionScoreMap().get(quesId) != null) {
            scoreInDb = getQuestionScoreMap().get(quesId);
        }
        if (quesScore > scoreInDb || (quesScore == 0 && scoreInDb == 0)) {
            UserHasQuizHasQuestion.saveQuestionWiseScore(userSpecificDbHandler, unitId,
                    quesId, quesScore);
        }
        if (quesScore > scoreInDb) {
            int increaseInScore = quesScore - scoreInDb;

            int totalSkillScoreIncrement = 0;
            for (MappingUnitToSkillPojo skillPojo : getMappingUnitToSkills()) {

                // The same rounded value is computed for every mapping because it does not depend
                // on skillPojo.
                int skillScore = (int) Math.round(((increaseInScore * 1.0) / (getQuizPojo(BaseQuizPojo.class).getMaximumScore() * 1.0)) * quizContribution);

                totalSkillScoreIncrement += skillScore;

                UserSkills.incrementUserSkill(userSpecificDbHandler, skillPojo.getSkillId(), skillScore);
            }

            totalQuizSkillScore += totalSkillScoreIncrement;
            totalQuizSkillScoreData.setValue(totalQuizSkillScore);

            Timber.d("skill score: %d, score: %d", totalQuizSkillScore, totalScore);
        }
    }

    public Map<Integer, Integer> getQuestionScoreMap() {
        return questionScoreMap;
    }

    public List<MappingUnitToSkillPojo> getMappingUnitToSkills() {
        return mappingUnitToSkills;
    }

    public <T extends BaseQuizPojo> T getQuizPojo(Class<T> type) {
        return type.cast(quizPojo);
    }

    public BaseQuizPojo getQuizPojo() {
        return quizPojo;
    }

    public boolean isLastQuestion() {
        // True at or past the last index; for example, with 5 questions an index of 4 returns
        // true.
        return currentQuestionIndex >= quizPojo.getTotalNumberOfQuestions() - 1;
    }

    public int incrementAndGetCurrentQuestionIndex() {
        return ++currentQuestionIndex;
    }

    public int getCurrentQuestionIndex() {
        return currentQuestionIndex;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public boolean isBrandingBarEnabled() {
        return appConfig.brandingBarEnabled;
    }

    public MutableLiveData<Integer> getTotalQuizSkillScoreData() {
        return totalQuizSkillScoreData;
    }

    public boolean shouldShowHelpDialog(int dialogId) {
        return sharedPref.shouldShowHelpDialog(dialogId);
    }

    public void updateShowHelpDialog(int dialogId) {
        sharedPref.updateShowHelpDialog(dialogId);
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public int getUnitId() {
        return unitId;
    }

    @Override
    protected void onCleared() {
        // Disposes the subscription from calculateTotalQuizScore so that it cannot post after the
        // view model is gone.
        compositeDisposable.clear();
        super.onCleared();
    }
}
