/*
 * Drives each quiz host of the multiple-choice family through QuizPage: it opens the unit's
 * landing page in the pager, answers one question right and one wrong by taps, swipes or the
 * wheel, and reads the explanation shown for each answer. The per-question history rows are
 * checked while the quiz runs, and assertEnd checks completion, the server copy and the skills at
 * the end. The idle time passed to each tap lets the main looper run the animations and delayed
 * steps before the next check. The last test pauses and resumes the activity between an answer and
 * its explanation. The server handed to assertEnd is inherited from ContentTestBase.
 */
package com.dalterix.dravirex.quiz.mcq;

import static com.dalterix.dravirex.quiz.mcq.QuizPage.history;
import static com.dalterix.dravirex.quiz.mcq.QuizPage.idle;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.ContentTestBase;
import com.dalterix.dravirex.quiz.QuizHelpDialog;
import com.dalterix.dravirex.quiz.mcq.basic.MCQPassageQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.basic.MCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.bubbles.BubblesMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.casino.CasinoMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.slideup.QuizUpHostFragment;
import com.dalterix.dravirex.quiz.mcq.swipe_option.SwipeMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.mcq.wheel.WheelMCQQuizHostFragment;
import com.dalterix.dravirex.quiz.video_quiz.VideoQuizHostFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/** Each quiz type of the multiple-choice family, run from its landing page in the unit pager: one right, one wrong. */
public class McqQuizTest extends ContentTestBase {
    @Test
    public void basicMcqWithTextAndImageOptions() throws Exception {
        // Sub-topic 1, topic 1, unit 101; the constructor leaves the pager on this unit's landing
        // page, which has started its quiz.
        QuizPage quiz = new QuizPage(1, 1, 101);
        assertNotNull(quiz.find(MCQQuizHostFragment.class));
        // "Greet and listen" is option 2 of question 1, recorded below as "1 2 correct"; the 1000
        // ms idle lets its explanation come up.
        quiz.tap(quiz.text("Greet and listen"), 1000);
        assertEquals("Listening first tells you what the customer needs.", quiz.explain());
        // After the explanation button is pressed, this idle lets the second question, with image
        // options, replace the first.
        idle(500);
        int[] ids = {R.id.basic_quiz_image_option_1, R.id.basic_quiz_image_option_2, R.id.basic_quiz_image_option_3,
                R.id.basic_quiz_image_option_4};
        for (int i = 0; i < 4; i++) {
            ImageView image = quiz.view(ids[i]);
            // The images load off the main thread, so this polls until the drawable is set before
            // the slot's load model is read.
            QuizPage.await(() -> image.getDrawable() != null);
            // The file Glide loaded into this option's slot.
            assertEquals("choice_" + (i + 1) + ".png", ((File) ReflectionHelpers.getField(image.getTag(), "model")).getName());
        }
        // Tapping card 1 of question 2 is the wrong answer, recorded as "2 1 incorrect".
        quiz.tap(quiz.view(R.id.basic_quiz_image_option_1_card), 1500);
        assertEquals("The second card is the green square.", quiz.explain());
        assertEquals(asList("1 2 correct", "2 1 incorrect"), history(101));
        // "1 2" is one right out of two; the trailing arguments are the best per question,
        // "question_id correct-count".
        quiz.assertEnd(server, 101, "1 2", "1:10,2:5,3:0", "1 1", "2 0");
    }

    @Test
    public void slideUpQuizStacksEarlierAnswers() throws Exception {
        QuizPage quiz = new QuizPage(2, 1, 102);
        assertNotNull(quiz.find(QuizUpHostFragment.class));
        // "Yes" answers question 1; each later text() check asserts that the earlier answers stay
        // on screen as statements stacked above the next question.
        quiz.tap(quiz.text("Yes"), 1500);
        quiz.text("The bonus comes every year.");
        quiz.tap(quiz.text("5 years"), 2000);
        assertEquals("The term is ten years.", quiz.explain());
        idle(1500);
        quiz.tap(quiz.text("Family cover"), 1500);
        // By the last question all three earlier answers are still shown, the wrong one of
        // question 2 included as its correct statement.
        quiz.text("The bonus comes every year.");
        quiz.text("It runs for ten years.");
        quiz.text("It includes family cover.");
        quiz.tap(quiz.text("Nobody"), 2000);
        assertEquals("The nominee is usually a close family member.", quiz.explain());
        // "3 3 correct" means "Family cover" was option 3 of question 3.
        assertEquals(asList("1 1 correct", "2 1 incorrect", "3 3 correct", "4 2 incorrect"), history(102));
        quiz.assertEnd(server, 102, "2 4", "1:15,2:0,3:0", "1 1", "2 0", "3 1", "4 0");
    }

    /** Drags the option's thumb to the far end. */
    private static void swipe(View card) {
        // Only the thumb inside the option card takes the drag.
        View thumb = card.findViewById(R.id.thumb_view);
        // ACTION_DOWN is sent at x=10 and MOVE and UP at x=2000, so the thumb is pulled from its
        // start well past the card's far end; y stays at 10.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            thumb.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 10 : 2000, 10, 0));
        }
    }

    @Test
    public void swipeOptionMcqAnswersOnlyBySwiping() throws Exception {
        QuizPage quiz = new QuizPage(4, 2, 109);
        assertNotNull(quiz.find(SwipeMCQQuizHostFragment.class));
        // A plain tap on an option is refused with a toast and records no answer.
        quiz.tap(quiz.view(R.id.question_1_option_1_card), 500);
        assertEquals("Swipe the right answer", ShadowToast.getTextOfLatestToast());
        assertTrue(history(109).isEmpty());
        // Swiping option 1 of question 1 answers it correctly.
        swipe(quiz.view(R.id.question_1_option_1_card));
        idle(1500);
        quiz.text("When is the bonus added?");
        // The second question's first card carries the same id, so this swipe picks option 1 of
        // question 2, the wrong one.
        swipe(quiz.view(R.id.question_1_option_1_card));
        idle(2000);
        assertEquals("Each April.", quiz.explain());
        assertEquals(asList("1 1 correct", "2 1 incorrect"), history(109));
        quiz.assertEnd(server, 109, "1 2", "1:0,2:0,3:10", "1 1", "2 0");
    }

    @Test
    public void bubblesMcq() throws Exception {
        QuizPage quiz = new QuizPage(4, 2, 110);
        assertNotNull(quiz.find(BubblesMCQQuizHostFragment.class));
        quiz.tap(quiz.text("Name and purpose"), 1500);
        quiz.tap(quiz.text("Argue"), 2000);
        assertEquals("Listen and note the facts.", quiz.explain());
        assertEquals(asList("1 1 correct", "2 1 incorrect"), history(110));
        quiz.assertEnd(server, 110, "1 2", "1:0,2:10,3:0", "1 1", "2 0");
    }

    @Test
    public void wheelMcqWithItsHelp() throws Exception {
        QuizPage quiz = new QuizPage(4, 2, 111);
        assertNotNull(quiz.find(WheelMCQQuizHostFragment.class));
        // The help dialog comes up by itself when the wheel quiz starts.
        View help = quiz.find(QuizHelpDialog.class).getView();
        assertEquals("How to play", ((TextView) help.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Look at the four answers on the wheel, then tap the right one to spin the wheel to it.",
                ((TextView) help.findViewById(R.id.tv_description)).getText().toString());
        // Tapping the dialog's view closes it; pressing btn_help then opens it again.
        quiz.tap(help, 500);
        assertNull(quiz.find(QuizHelpDialog.class));
        quiz.tap(quiz.view(R.id.btn_help), 500);
        quiz.tap(quiz.find(QuizHelpDialog.class).getView(), 8000);
        // wheel_touch3 picks the third answer ("1 3 correct"); the long idles let the wheel's turn
        // and the move to the next question play out.
        quiz.tap(quiz.view(R.id.wheel_touch3), 14000);
        quiz.text("A form is incomplete. You...");
        quiz.tap(quiz.view(R.id.wheel_touch1), 10000);
        assertEquals("Only the customer completes the form.", quiz.explain());
        assertEquals(asList("1 3 correct", "2 1 incorrect"), history(111));
        quiz.assertEnd(server, 111, "1 2", "1:0,2:0,3:10", "1 1", "2 0");
    }

    @Test
    public void casinoMcq() throws Exception {
        QuizPage quiz = new QuizPage(5, 2, 116);
        assertNotNull(quiz.find(CasinoMCQQuizHostFragment.class));
        // The cards are only tapped after this idle; each tap uses 0 ms so the flipped face can be
        // checked at once.
        idle(8000);
        quiz.tap(quiz.view(R.id.card1_layout), 0);
        assertTrue(quiz.view(R.id.card1_flipped_correct_post).isShown());
        idle(300);
        // The answer row is written about 300 ms after the flip.
        assertEquals(asList("1 1 correct"), history(116));
        idle(8000);
        quiz.text("What do you send after a sale?");
        quiz.tap(quiz.view(R.id.card1_layout), 0);
        // A wrong pick shows card 1's wrong face and also reveals card 3 as the right one.
        assertTrue(quiz.view(R.id.card1_flipped_wrong_post).isShown() && quiz.view(R.id.card3_flipped_correct_post).isShown());
        idle(2000);
        assertEquals("The welcome kit.", quiz.explain());
        idle(300);
        assertEquals(asList("1 1 correct", "2 1 incorrect"), history(116));
        quiz.assertEnd(server, 116, "1 2", "1:10,2:0,3:0", "1 1", "2 0");
    }

    @Test
    public void passageMcq() throws Exception {
        QuizPage quiz = new QuizPage(5, 2, 117);
        assertNotNull(quiz.find(MCQPassageQuizHostFragment.class));
        // The passage is shown first; iv_next_que_ans then brings up the questions.
        quiz.text("Mr Das wants to save for his daughter's studies in ten years. He can put aside a fixed sum each month"
                + " and wants his family covered if something happens to him.");
        quiz.tap(quiz.view(R.id.iv_next_que_ans), 1000);
        // "Ten years" is option 3 of question 1, recorded as "1 3 correct".
        quiz.tap(quiz.text("Ten years"), 1500);
        quiz.tap(quiz.text("A loan"), 2000);
        assertEquals("He wants his family covered.", quiz.explain());
        assertEquals(asList("1 3 correct", "2 1 incorrect"), history(117));
        quiz.assertEnd(server, 117, "1 2", "1:10,2:0,3:0", "1 1", "2 0");
    }

    @Test
    public void videoQuiz() throws Exception {
        QuizPage quiz = new QuizPage(3, 2, 105);
        assertNotNull(quiz.find(VideoQuizHostFragment.class));
        TextView counter = quiz.view(R.id.tv_question_no);
        // Before the video quiz starts, the counter shows the total; after btn_next it shows the
        // current question.
        assertEquals("2 Questions", counter.getText().toString());
        quiz.text("Watch, then answer");
        quiz.tap(quiz.view(R.id.btn_next), 1000);
        assertEquals("Question 1 of 2", counter.getText().toString());
        quiz.tap(quiz.text("The benefits"), 1500);
        // The first answer is written before the second question is tapped.
        assertEquals(asList("1 2 correct"), history(105));
        quiz.tap(quiz.text("Green"), 2000);
        assertEquals("The first card is the red circle.", quiz.explain());
        assertEquals(asList("1 2 correct", "2 2 incorrect"), history(105));
        quiz.assertEnd(server, 105, "1 2", "1:10,2:0,3:0", "1 1", "2 0");
    }

    /** Sends the app to the background and back, as the home button and a return to the app do. */
    private static void awayAndBack(QuizPage quiz, long awayMs) {
        // Pause, stop and saving state happen in the order the framework follows when the app is
        // left.
        quiz.controller.pause().stop().saveInstanceState(new Bundle());
        idle(awayMs);
        // Start and resume bring the activity back; the short idle lets posted work run.
        quiz.controller.start().resume();
        idle(100);
    }

    /** An explanation falls due while the app is in the background; it is there on return and the quiz goes on. */
    @Test
    public void explanationDueInTheBackgroundShowsOnReturn() throws Exception {
        QuizPage basic = new QuizPage(1, 1, 101);
        // A 0 ms idle means the explanation has not yet appeared when the app goes away.
        basic.tap(basic.text("Greet and listen"), 0);
        awayAndBack(basic, 1000);
        assertEquals("Listening first tells you what the customer needs.", basic.explain());

        QuizPage video = new QuizPage(3, 2, 105);
        video.tap(video.view(R.id.btn_next), 1000);
        video.tap(video.text("The benefits"), 1500);
        // 400 ms is shorter than the 2000 ms the explanation takes in videoQuiz, so it falls due
        // while the activity is stopped.
        video.tap(video.text("Green"), 400);
        awayAndBack(video, 1000);
        assertEquals("The first card is the red circle.", video.explain());
        idle(1500);
        // Pressing the explanation button ends the video quiz and the pager moves to the next
        // page.
        assertEquals(video.page + 1, video.pager.getCurrentItem());
    }
}
