/*
 * Reads the FAQ table in question_no order and turns each row into an FAQPojo whose answers come
 * from four fixed answer columns. getFundQuestions is the only entry point. It keeps each
 * non-empty answer together with its icon and closes the cursor in a finally block, so the cursor
 * is released even when a read throws.
 */
package com.dravirex.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dravirex.common.pojo.FAQPojo;
import com.dravirex.data.db_handler.ContentDbHandler;

import java.util.ArrayList;
import java.util.List;

public class MetaFAQ{
	public static final String TABLE_NAME = "meta_faq";

    /**
     * Column names used both for the projection and for the getColumnIndex lookups below. COL_TYPE
     * is not part of that projection, so reading it requires adding it there first.
     */
    public static class Column{
        public static final String COL_QUESTION_NO = "question_no";
        public static final String COL_QUESTION_ICON = "question_icon";
        public static final String COL_QUESTION = "question";
        public static final String COL_ANSWER_IMAGE = "answer_image";
        public static final String COL_ANSWER_TOPLINE = "answer_topline";
        public static final String COL_ANSWER1_ICON = "answer1_icon";
        public static final String COL_ANSWER1 = "answer1";
        public static final String COL_ANSWER2_ICON = "answer2_icon";
        public static final String COL_ANSWER2 = "answer2";
        public static final String COL_ANSWER3_ICON = "answer3_icon";
        public static final String COL_ANSWER3 = "answer3";
        public static final String COL_ANSWER4_ICON = "answer4_icon";
        public static final String COL_ANSWER4 = "answer4";
        public static final String COL_ANSWER_BOTTOMLINE = "answer_bottomline";
        public static final String COL_TYPE = "question_type";
    }

	/**
	 * Returns the questions in ascending question_no order. It returns null rather than an empty
	 * list when the table has no rows or the cursor is null, so callers must check for null.
	 */
	public static List<FAQPojo> getFundQuestions(ContentDbHandler contentDb) {
        SQLiteDatabase db = contentDb.getReadableDatabase();
        List<FAQPojo> questionList = null;
        Cursor cursor = db.query(TABLE_NAME, new String[]{
                        MetaFAQ.Column.COL_QUESTION_NO,
                        MetaFAQ.Column.COL_QUESTION_ICON,
                        MetaFAQ.Column.COL_QUESTION,
                        MetaFAQ.Column.COL_ANSWER_IMAGE,
                        MetaFAQ.Column.COL_ANSWER_TOPLINE,
                        MetaFAQ.Column.COL_ANSWER1_ICON,
                        MetaFAQ.Column.COL_ANSWER1,
                        MetaFAQ.Column.COL_ANSWER2_ICON,
                        MetaFAQ.Column.COL_ANSWER2,
                        MetaFAQ.Column.COL_ANSWER3_ICON,
                        MetaFAQ.Column.COL_ANSWER3,
                        MetaFAQ.Column.COL_ANSWER4_ICON,
                        MetaFAQ.Column.COL_ANSWER4,
                        MetaFAQ.Column.COL_ANSWER_BOTTOMLINE
        }, null, null, null, null, MetaFAQ.Column.COL_QUESTION_NO+" ASC");
        try {
        if (cursor != null && cursor.moveToFirst()) {
            // The list is created only once a first row exists, which is why an empty table yields
            // null.
            questionList = new ArrayList<FAQPojo>();
            do {
                FAQPojo question = new FAQPojo();
                question.setQuestion_no(cursor.getInt(cursor.getColumnIndex(Column.COL_QUESTION_NO)));
                question.setQuestion_icon(cursor.getString(cursor.getColumnIndex(Column.COL_QUESTION_ICON)));
                question.setQuestion(cursor.getString(cursor.getColumnIndex(Column.COL_QUESTION)));
                question.setAnswer_image(cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER_IMAGE)));
                question.setAnswer_topline(cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER_TOPLINE)));
                question.setAnswer_bottomline(cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER_BOTTOMLINE)));
                // Starts empty, so a question with none of its answer slots filled still has a
                // list, never null.
                question.setAnswerPojoList(new ArrayList<FAQPojo.AnswerPojo>());
                String answer1 = cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER1));
                // TextUtils.isEmpty treats null and zero-length text alike, so an empty slot is
                // skipped along with its icon and later slots move up. For example, text in
                // answer1 and answer3 only gives a list of two, in that order.
                if(!TextUtils.isEmpty(answer1)){
                    FAQPojo.AnswerPojo answer1Pojo = new FAQPojo.AnswerPojo();
                    answer1Pojo.setAnswer_icon(cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER1_ICON)));
                    answer1Pojo.setAnswer(answer1);
                    question.getAnswerPojoList().add(answer1Pojo);
                }
                String answer2 = cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER2));
                if(!TextUtils.isEmpty(answer2)){
                    FAQPojo.AnswerPojo answer2Pojo = new FAQPojo.AnswerPojo();
                    answer2Pojo.setAnswer_icon(cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER2_ICON)));
                    answer2Pojo.setAnswer(answer2);
                    question.getAnswerPojoList().add(answer2Pojo);
                }
                String answer3 = cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER3));
                if(!TextUtils.isEmpty(answer3)){
                    FAQPojo.AnswerPojo answer3Pojo = new FAQPojo.AnswerPojo();
                    answer3Pojo.setAnswer_icon(cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER3_ICON)));
                    answer3Pojo.setAnswer(answer3);
                    question.getAnswerPojoList().add(answer3Pojo);
                }
                String answer4 = cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER4));
                if(!TextUtils.isEmpty(answer4)){
                    FAQPojo.AnswerPojo answer4Pojo = new FAQPojo.AnswerPojo();
                    answer4Pojo.setAnswer_icon(cursor.getString(cursor.getColumnIndex(Column.COL_ANSWER4_ICON)));
                    answer4Pojo.setAnswer(answer4);
                    question.getAnswerPojoList().add(answer4Pojo);
                }
                questionList.add(question);
            } while (cursor.moveToNext());
        }
        } finally {
            // Runs on every exit from the try, including an exception thrown while reading a row.
            if (cursor != null) {
                cursor.close();
            }
        }
        return questionList;
	}
}
