/*
 * Covers the quiz landing page and the quiz view model's scoring rules. It checks that a landing
 * starts its quiz only once shown and counts its score up, that skip on a finished quiz moves the
 * pager on without writing history, and that an unknown type or unparseable quiz JSON shows an
 * "Error" toast and adds no child fragment. The last test drives two attempts of unit 101 straight
 * through BaseQuizHostFragmentViewModel, with no views, and reads the user database through
 * QuizPage's rows and skills.
 */
package com.dalterix.dravirex.quiz.mcq;

import static com.dalterix.dravirex.quiz.mcq.QuizPage.idle;
import static com.dalterix.dravirex.quiz.mcq.QuizPage.rows;
import static com.dalterix.dravirex.quiz.mcq.QuizPage.skills;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.ContentTestBase;
import com.dalterix.dravirex.quiz.FragmentQuizLanding;
import com.dalterix.dravirex.quiz.mcq.basic.MCQQuizHostFragment;
import com.dravirex.data.db_handler.ContentDbHandler;
import com.dravirex.data.db_handler.UserSpecificDbHandler;
import com.dravirex.data.model.MetaQuizUnit;
import com.dravirex.viewmodel.BaseQuizHostFragmentViewModel;
import com.dravirex.viewmodel.pojo.QuizUnitPojo;
import com.dravirex.viewmodel.pojo.QuizUpLevel;

import org.junit.Test;
import org.koin.java.standalone.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The quiz landing page of the unit pager, how it picks the quiz host, and the scoring rules of every quiz. */
public class QuizLandingTest extends ContentTestBase {
    @Test
    public void landingStartsItsQuizWhenShownAndAnimatesTheScore() throws Exception {
        QuizPage quiz = new QuizPage(1, 1, 101);
        // False means the quiz host did not exist while the landing was still off screen.
        assertFalse(quiz.startedBeforeShown);
        assertNotNull(quiz.find(MCQQuizHostFragment.class));
        TextView score = quiz.view(R.id.tv_score);
        assertEquals("0", score.getText().toString());
        // On a first attempt neither help nor skip is shown.
        assertFalse(quiz.view(R.id.btn_help).isShown() || quiz.view(R.id.btn_skip).isShown());
        List<Integer> counted = new ArrayList<>();
        // Records every value the score view displays, so the counting animation can be checked
        // and not just its end value.
        score.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                counted.add(Integer.valueOf(s.toString()));
            }

            public void afterTextChanged(Editable s) { }
        });
        quiz.tap(quiz.text("Greet and listen"), 1000);
        // The count starts at 0 and passes through 10 before settling at 20.
        assertTrue(counted.toString(), counted.get(0) == 0 && counted.contains(10));
        assertEquals("20", score.getText().toString());
        assertEquals("1:10,2:10", skills());
    }

    @Test
    public void skipLeavesACompletedQuizUnanswered() throws Exception {
        QuizPage quiz = new QuizPage(1, 1, 101);
        // The first run answers both questions and closes each explanation, so the unit is
        // completed.
        quiz.tap(quiz.text("Quote a price"), 2000);
        quiz.explain();
        idle(1000);
        quiz.tap(quiz.view(R.id.basic_quiz_image_option_2_card), 1500);
        quiz.explain();
        idle(1500);
        // History rows go once the finished quiz has been handled, so this waits for that before
        // the activity closes.
        QuizPage.await(() -> rows("SELECT * FROM user_quiz_history").isEmpty());
        quiz.activity.finish();

        // Reopening the finished unit shows the skip button.
        QuizPage again = new QuizPage(1, 1, 101);
        again.tap(again.view(R.id.btn_skip), 1000);
        assertEquals(again.page + 1, again.pager.getCurrentItem());
        assertTrue(rows("SELECT * FROM user_quiz_history").isEmpty());
        // Skip keeps the completion row of the first run unchanged and adds no history.
        assertEquals(asList("1 2"), rows("SELECT score, total FROM unit_completion WHERE unit_id=101"));
    }

    @Test
    public void unknownTypeOrBrokenQuizShowsErrorAndStartsNothing() {
        // A bare activity with no pager; the landing is added directly and started by hand.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // Type 3 with an empty item list and type 1 with truncated JSON must both end in the same
        // error.
        for (int type : new int[]{3, 1}) {
            QuizUnitPojo unit = new QuizUnitPojo();
            unit.setQuiz_type(type);
            unit.setQuizJson(type == 3 ? "{\"items\":[]}" : "{\"items\": [");
            FragmentQuizLanding landing = (FragmentQuizLanding) FragmentQuizLanding.newInstance(unit);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, landing).commitNow();
            // revealShow is the call that starts the quiz when the landing comes on screen.
            landing.revealShow();
            idle(500);
            assertEquals("Error", ShadowToast.getTextOfLatestToast());
            assertTrue(landing.getChildFragmentManager().getFragments().isEmpty());
            // Cleared so the next case's toast check sees only its own toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void bestScoreOnlyRisesAndSkillsGrowOnlyByTheImprovement() {
        String json = MetaQuizUnit.getQuizUnitForId(KoinJavaComponent.get(UserSpecificDbHandler.class),
                KoinJavaComponent.get(ContentDbHandler.class), 101).getQuizJson();
        // Unit 101: two questions, contribution 20, two skills: one point is round(1 / 2 * 20) = 10 per skill.
        BaseQuizHostFragmentViewModel first = KoinJavaComponent.get(BaseQuizHostFragmentViewModel.class);
        // First attempt: question 1 right, question 2 wrong.
        first.onStartQuiz(101, first.parseJson(json, QuizUpLevel.class));
        first.saveAnswers(1, "q1", 2, "b", "correct", 1);
        first.saveAnswers(2, "q2", 1, "a", "incorrect", 0);
        assertEquals(1, first.getTotalScore());
        assertEquals("1:10,2:10", skills());
        // Best per question after the first attempt: question 1 has one correct, question 2 none.
        assertEquals(asList("1 1", "2 0"), rows("SELECT question_id, no_of_options_correct FROM user_has_quiz_has_question"));

        // Second attempt: question 1 wrong, question 2 right; its score is still 1.
        BaseQuizHostFragmentViewModel second = KoinJavaComponent.get(BaseQuizHostFragmentViewModel.class);
        second.onStartQuiz(101, second.parseJson(json, QuizUpLevel.class));
        second.saveAnswers(1, "q1", 1, "a", "incorrect", 0);
        second.saveAnswers(2, "q2", 2, "b", "correct", 1);
        assertEquals(1, second.getTotalScore());
        // The bests rise from (1, 0) to (1, 1), a sum of 1 to 2; the one-point gain adds 10 to
        // each skill, 10 becoming 20, while question 1's best is not lowered by the wrong answer.
        assertEquals("1:20,2:20", skills());
        assertEquals(asList("1 1", "2 1"), rows("SELECT question_id, no_of_options_correct FROM user_has_quiz_has_question"));
        // History keeps all four answers in the order they were given.
        assertEquals(asList("1 2 correct", "2 1 incorrect", "1 1 incorrect", "2 2 correct"),
                rows("SELECT question_id, option_selected, status FROM user_quiz_history ORDER BY id"));
    }
}
