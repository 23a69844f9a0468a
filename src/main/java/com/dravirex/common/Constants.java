/*
 * Holds the shared integer codes the app compares against: an app id, content type tags, HTTP
 * status codes, badge identifiers and many small state sets for login, verification, downloads,
 * sync and access requests. Most state sets restart at 1, so the same number means different
 * things in different sets. A value can only be read together with the set it belongs to.
 */
package com.dravirex.common;

public class Constants {
    public static final int APP_ID=1;
    public static final int BYTE = 2;
    /**
     * Unlike most constants here, these three type tags are not final, so any assignment changes
     * the value every reader sees.
     */
    public static int TYPE_CHALLENGE = 1;
    public static int TYPE_TOPIC = 2;
    public static int TYPE_SUB_TOPIC = 3;

    // HTTP_CODES
    public static final int SUCCESS_CODE=200;
    public static final int BAD_REQUEST = 400;
    public static final int UNAUTHORIZED = 401;
    public static final int FORBIDDEN = 403;
    public static final int INTERNAL_SERVER_ERROR = 500;

    //Login States
    public static final int STATE_LOGIN_START = 1;
    public static final int STATE_LOGIN_COMPLETED = 2;
    public static final int STATE_LOGIN_FAILED = 3;
    public static final int STATE_LOGIN_FAILED_USER_NOT_EXISTS = 4;
    public static final int STATE_LOGIN_FAILED_USER_NOT_ACTIVATED = 5;
    /**
     * 99910 lies far above every other code in this class, the largest of which is 500, so a
     * no-network result never matches another state.
     */
    public static final int STATE_NO_NETWORK = 99910;

    // Generic operation states
    public static final int STATE_COMPLETED = 2;
    public static final int STATE_START = 1;
    public static final int STATE_FAILED = 3;

    // Badges
    public static final int STREAK = 3;
    public static final int GREAT_START = 12;
    public static final int DAY_ONE = 13;

    // Email login check overall states
    public static final int STATE_EMAIL_LOGIN_START = 1;
    public static final int STATE_EMAIL_LOGIN_USER_EXISTS_NOT_REGISTERED = 2;
    public static final int STATE_EMAIL_LOGIN_USER_EXISTS = 3;
    public static final int STATE_EMAIL_LOGIN_FAILED = 4;
    public static final int STATE_EMAIL_LOGIN_FAILED_NO_INTERNET = 5;
    public static final int STATE_EMAIL_LOGIN_FAILED_USER_NOT_EXISTS = 6;
    public static final int STATE_EMAIL_LOGIN_FAILED_USER_NOT_EXISTS_REQUEST_ACCESS = 7;
    public static final int STATE_EMAIL_LOGIN_FAILED_USER_NOT_ACTIVATED = 8;
    public static final int STATE_EMAIL_LOGIN_INVALID_EMAIL = 9;

    // Email login states while checking password
    public static final int EMAIL_LOGIN_CHECK_PASSWORD_START = 1;
    public static final int EMAIL_LOGIN_CHECK_PASSWORD_SUCCESS = 2;
    public static final int EMAIL_LOGIN_CHECK_PASSWORD_FAILED = 3;
    public static final int EMAIL_LOGIN_CHECK_PASSWORD_INCORRECT = 4;
    public static final int EMAIL_LOGIN_START_FETCHING_ONBOARD_QUIZ_DATA = 6;
    public static final int EMAIL_LOGIN_ONBOARD_QUIZ_DATA_FETCHED = 7;

    // STATES WHILE CHECKING SECURITY KEY
    public static final int STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_START = 1;
    public static final int STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_SUCCESS = 2;
    public static final int STATE_EMAIL_LOGIN_SECURITY_KEY_MISMATCH = 3;
    public static final int STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_FAILED = 4;
    public static final int STATE_EMAIL_LOGIN_SECURITY_KEY_CHECK_FAILED_NO_INTERNET = 5;

    // ISSUE NEW SECURITY KEY STATES
    public static final int STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_SUCCESS = 6;
    public static final int STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_FAILED = 7;
    public static final int STATE_EMAIL_LOGIN_RESEND_SECURITY_KEY_START = 8;

     // VERIFY PHONE NUMBER STATES
    public static final int OTP_RECEIVED = 1;
    public static final int OTP_RECEIVE_TIMEOUT = 2;
    public static final int OTP_VERIFY_START = 3;
    public static final int OTP_VERIFY_SUCCESS = 4;
    public static final int OTP_VERIFY_FAILED = 5;
    public static final int OTP_VERIFY_START_FETCHING_ONBOARD_QUIZ_DATA = 6;
    public static final int OTP_VERIFY_ONBOARD_QUIZ_DATA_FETCHED = 7;
    /**
     * Both verification-done constants equal 8, so a comparison against either one matches both
     * and cannot tell phone from email.
     */
    public static final int PHONE_VERIFICATION_DONE = 8;
    public static final int EMAIL_VERIFICATION_DONE = 8;

    // STATES WHILE CHECKING META DOWNLOAD
    public static final int META_CHECKING_UPDATE = 1;
    public static final int META_DOWNLOAD_STARTED = 2;
    public static final int META_DOWNLOAD_FINISHED = 3;
    public static final int META_DOWNLOAD_BLOCKED = 4;
    public static final int META_DOWNLOAD_FAILED = 5;
    public static final int CONTENT_DOWNLOAD_STARTED = 6;
    public static final int CONTENT_DOWNLOAD_FINISHED = 7;

    //POSTER IMAGE LOAD STATUS
    public static final int POSTER_LOAD_START = 1;
    public static final int POSTER_FORCE_LOAD_START = 2;
    public static final int POSTER_LOAD_SUCCESS = 3;
    public static final int POSTER_LOAD_FAILED = 4;
    public static final int POSTER_LOAD_FAILED_NO_INTERNET = 5;

    //POSTER META DATA
    public static final int POSTERS_SEEN = 5;

    // STATES WHILE DOWNLOADING PDF
    public static final int PDF_DOWNLOAD_START = 1;
    public static final int PDF_DOWNLOAD_SUCCESS = 2;
    public static final int PDF_DOWNLOAD_FAILED = 3;

    // STATES WHILE VERIFYING ANSWER FOR QUIZ QUESTIONS
    public static final int QUIZ_ANSWER_CORRECT = 4;

    // USER DATA SYNC STATES
    public static final int USER_DATA_SYNC_STARTED = 1;
    public static final int USER_DATA_SYNC_FINISHED = 2;
    public static final int USER_DATA_SYNC_FAILED = 3;

    // STATES WHILE REQUESTING ACCESS
    public static final int REQUEST_ACCESS_VALIDATION_ERROR = 1;
    public static final int REQUEST_ACCESS_START = 2;
    public static final int REQUEST_ACCESS_FAILED = 3;
    public static final int REQUEST_ACCESS_USER_ALREADY_REGISTERED = 4;
    public static final int REQUEST_ACCESS_COMPLETED = 5;

    // QUESTIONS ANSWERED
    public static final int QUESTIONS_ANSWERED = 6;

}
