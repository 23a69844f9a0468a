/*
 * Turns layout resource ids and root-view tags into binding objects for the data binding runtime.
 * A static SparseIntArray maps each R.layout id to a dense internal id from 1 to 58. getDataBinder
 * splits that range into blocks of fifty and passes the id to one of two switch methods. Each of
 * those checks that the view's tag names the same layout and then builds the matching BindingImpl.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through a separate HashMap,
 * and convertBrIdToString reads a one-entry BR table. The lookup table, the two switches and the
 * nested HashMap must all name the same layouts and tags, or the two directions disagree.
 */
package com.dalterix.dravirex;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.dalterix.dravirex.databinding.ActivityEmailLoginBindingImpl;
import com.dalterix.dravirex.databinding.ActivityInAppNotificationSettingsBindingImpl;
import com.dalterix.dravirex.databinding.ActivityIntroSlidesBindingImpl;
import com.dalterix.dravirex.databinding.ActivityLoginBindingImpl;
import com.dalterix.dravirex.databinding.ActivityMcqPassageQuizBindingImpl;
import com.dalterix.dravirex.databinding.ActivityPasswordCheckBindingImpl;
import com.dalterix.dravirex.databinding.ActivityRegistrationBindingImpl;
import com.dalterix.dravirex.databinding.ActivityRequestAccessBindingImpl;
import com.dalterix.dravirex.databinding.ActivitySecurityKeyBindingImpl;
import com.dalterix.dravirex.databinding.ActivitySelectLanguageBindingImpl;
import com.dalterix.dravirex.databinding.ActivitySettingsBindingImpl;
import com.dalterix.dravirex.databinding.ActivityTopicsBindingImpl;
import com.dalterix.dravirex.databinding.ActivityUnitDisplayBindingImpl;
import com.dalterix.dravirex.databinding.ActivityUpdatePasswordBindingImpl;
import com.dalterix.dravirex.databinding.ActivityVerifyOtpBindingImpl;
import com.dalterix.dravirex.databinding.ActivityVideoQuizBindingImpl;
import com.dalterix.dravirex.databinding.BasicQuestionBindingImpl;
import com.dalterix.dravirex.databinding.BubblesMcqQuestionBindingImpl;
import com.dalterix.dravirex.databinding.CasinoMcqQuestionBindingImpl;
import com.dalterix.dravirex.databinding.CasinoMcqTableBindingImpl;
import com.dalterix.dravirex.databinding.DialogSyncBindingImpl;
import com.dalterix.dravirex.databinding.DownloadFileLayoutBindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType1BindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType2BindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType2CBindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType2DBindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType3BindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType4BindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType5BindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType6BindingImpl;
import com.dalterix.dravirex.databinding.FragmentActiveContentType7BindingImpl;
import com.dalterix.dravirex.databinding.FragmentBalloonBindingImpl;
import com.dalterix.dravirex.databinding.FragmentBowAndArrowBindingImpl;
import com.dalterix.dravirex.databinding.FragmentBucketingBindingImpl;
import com.dalterix.dravirex.databinding.FragmentCertificateBindingImpl;
import com.dalterix.dravirex.databinding.FragmentCheeseBindingImpl;
import com.dalterix.dravirex.databinding.FragmentContentSearchDialogBindingImpl;
import com.dalterix.dravirex.databinding.FragmentFeedbackBindingImpl;
import com.dalterix.dravirex.databinding.FragmentHomeBindingImpl;
import com.dalterix.dravirex.databinding.FragmentIslandBindingImpl;
import com.dalterix.dravirex.databinding.FragmentMatchingBindingImpl;
import com.dalterix.dravirex.databinding.FragmentPdfBindingImpl;
import com.dalterix.dravirex.databinding.FragmentPick5BindingImpl;
import com.dalterix.dravirex.databinding.FragmentPosterBindingImpl;
import com.dalterix.dravirex.databinding.FragmentProfileBindingImpl;
import com.dalterix.dravirex.databinding.FragmentSkillBindingImpl;
import com.dalterix.dravirex.databinding.FragmentSpecialityBindingImpl;
import com.dalterix.dravirex.databinding.FragmentSwipeOptionMcqBindingImpl;
import com.dalterix.dravirex.databinding.FragmentVideoQuizIntroBindingImpl;
import com.dalterix.dravirex.databinding.FragmentWebLinkBindingImpl;
import com.dalterix.dravirex.databinding.LayoutBrandingBindingImpl;
import com.dalterix.dravirex.databinding.Question1BindingImpl;
import com.dalterix.dravirex.databinding.Question2BindingImpl;
import com.dalterix.dravirex.databinding.Question3BindingImpl;
import com.dalterix.dravirex.databinding.Question4BindingImpl;
import com.dalterix.dravirex.databinding.SubtopicpagenewBindingImpl;
import com.dalterix.dravirex.databinding.SwipeDeckLayoutBindingImpl;
import com.dalterix.dravirex.databinding.WheelsMcqQuestionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the runtime's DataBinderMapper and overrides its lookup methods. The instance holds no
 * state, because every table it reads is static and filled during class initialization.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal ids run from 1 to 58 with no gaps. They start at 1 because SparseIntArray.get
   * returns 0 for a missing key, so 0 can only mean that a layout is not known here. Their values
   * also choose the switch method: ids 1 to 50 go to internalGetViewDataBinding0 and 51 to 58 go
   * to internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYEMAILLOGIN = 1;

  private static final int LAYOUT_ACTIVITYINAPPNOTIFICATIONSETTINGS = 2;

  private static final int LAYOUT_ACTIVITYINTROSLIDES = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMCQPASSAGEQUIZ = 5;

  private static final int LAYOUT_ACTIVITYPASSWORDCHECK = 6;

  private static final int LAYOUT_ACTIVITYREGISTRATION = 7;

  private static final int LAYOUT_ACTIVITYREQUESTACCESS = 8;

  private static final int LAYOUT_ACTIVITYSECURITYKEY = 9;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 10;

  private static final int LAYOUT_ACTIVITYSETTINGS = 11;

  private static final int LAYOUT_ACTIVITYTOPICS = 12;

  private static final int LAYOUT_ACTIVITYUNITDISPLAY = 13;

  private static final int LAYOUT_ACTIVITYUPDATEPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYVERIFYOTP = 15;

  private static final int LAYOUT_ACTIVITYVIDEOQUIZ = 16;

  private static final int LAYOUT_BASICQUESTION = 17;

  private static final int LAYOUT_BUBBLESMCQQUESTION = 18;

  private static final int LAYOUT_CASINOMCQQUESTION = 19;

  private static final int LAYOUT_CASINOMCQTABLE = 20;

  private static final int LAYOUT_DIALOGSYNC = 21;

  private static final int LAYOUT_DOWNLOADFILELAYOUT = 22;

  /**
   * The content-type constants 2C and 2D sit between type 2 and type 3, so every later id is
   * shifted by two. Any new constant has to keep the sequence unbroken, because the block
   * arithmetic in getDataBinder relies on those positions.
   */
  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE1 = 23;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE2 = 24;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE2C = 25;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE2D = 26;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE3 = 27;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE4 = 28;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE5 = 29;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE6 = 30;

  private static final int LAYOUT_FRAGMENTACTIVECONTENTTYPE7 = 31;

  private static final int LAYOUT_FRAGMENTBALLOON = 32;

  private static final int LAYOUT_FRAGMENTBOWANDARROW = 33;

  private static final int LAYOUT_FRAGMENTBUCKETING = 34;

  private static final int LAYOUT_FRAGMENTCERTIFICATE = 35;

  private static final int LAYOUT_FRAGMENTCHEESE = 36;

  private static final int LAYOUT_FRAGMENTCONTENTSEARCHDIALOG = 37;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTISLAND = 40;

  private static final int LAYOUT_FRAGMENTMATCHING = 41;

  private static final int LAYOUT_FRAGMENTPDF = 42;

  private static final int LAYOUT_FRAGMENTPICK5 = 43;

  private static final int LAYOUT_FRAGMENTPOSTER = 44;

  private static final int LAYOUT_FRAGMENTPROFILE = 45;

  private static final int LAYOUT_FRAGMENTSKILL = 46;

  private static final int LAYOUT_FRAGMENTSPECIALITY = 47;

  private static final int LAYOUT_FRAGMENTSWIPEOPTIONMCQ = 48;

  private static final int LAYOUT_FRAGMENTVIDEOQUIZINTRO = 49;

  private static final int LAYOUT_FRAGMENTWEBLINK = 50;

  private static final int LAYOUT_LAYOUTBRANDING = 51;

  /**
   * The four question layouts take ids 52 to 55, all inside the second block that
   * internalGetViewDataBinding1 handles.
   */
  private static final int LAYOUT_QUESTION1 = 52;

  private static final int LAYOUT_QUESTION2 = 53;

  private static final int LAYOUT_QUESTION3 = 54;

  private static final int LAYOUT_QUESTION4 = 55;

  private static final int LAYOUT_SUBTOPICPAGENEW = 56;

  private static final int LAYOUT_SWIPEDECKLAYOUT = 57;

  /**
   * 58 is the largest internal id. (58 - 1) / 50 = 1, so the second switch method only needs to
   * cover 51 to 58.
   */
  private static final int LAYOUT_WHEELSMCQQUESTION = 58;

  /**
   * Maps R.layout ids to the internal ids above. The initial capacity of 58 matches the number of
   * put calls in the static block, so the array should not need to grow while it is filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(58);

  static {
    // SparseIntArray keeps its keys sorted and looks them up by binary search, so the order of
    // these puts does not affect any lookup. What matters is that each R.layout id is paired with
    // its own constant, because the tag check later compares against the string for that
    // constant's layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_email_login, LAYOUT_ACTIVITYEMAILLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_in_app_notification_settings, LAYOUT_ACTIVITYINAPPNOTIFICATIONSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_intro_slides, LAYOUT_ACTIVITYINTROSLIDES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_mcq_passage_quiz, LAYOUT_ACTIVITYMCQPASSAGEQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_password_check, LAYOUT_ACTIVITYPASSWORDCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_registration, LAYOUT_ACTIVITYREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_request_access, LAYOUT_ACTIVITYREQUESTACCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_security_key, LAYOUT_ACTIVITYSECURITYKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_topics, LAYOUT_ACTIVITYTOPICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_unit_display, LAYOUT_ACTIVITYUNITDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_update_password, LAYOUT_ACTIVITYUPDATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_verify_otp, LAYOUT_ACTIVITYVERIFYOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.activity_video_quiz, LAYOUT_ACTIVITYVIDEOQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.basic_question, LAYOUT_BASICQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.bubbles_mcq_question, LAYOUT_BUBBLESMCQQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.casino_mcq_question, LAYOUT_CASINOMCQQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.casino_mcq_table, LAYOUT_CASINOMCQTABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.dialog_sync, LAYOUT_DIALOGSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.download_file_layout, LAYOUT_DOWNLOADFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type1, LAYOUT_FRAGMENTACTIVECONTENTTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type2, LAYOUT_FRAGMENTACTIVECONTENTTYPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type2_c, LAYOUT_FRAGMENTACTIVECONTENTTYPE2C);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type2_d, LAYOUT_FRAGMENTACTIVECONTENTTYPE2D);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type3, LAYOUT_FRAGMENTACTIVECONTENTTYPE3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type4, LAYOUT_FRAGMENTACTIVECONTENTTYPE4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type5, LAYOUT_FRAGMENTACTIVECONTENTTYPE5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type6, LAYOUT_FRAGMENTACTIVECONTENTTYPE6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_active_content_type7, LAYOUT_FRAGMENTACTIVECONTENTTYPE7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_balloon, LAYOUT_FRAGMENTBALLOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_bow_and_arrow, LAYOUT_FRAGMENTBOWANDARROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_bucketing, LAYOUT_FRAGMENTBUCKETING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_certificate, LAYOUT_FRAGMENTCERTIFICATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_cheese, LAYOUT_FRAGMENTCHEESE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_content_search_dialog, LAYOUT_FRAGMENTCONTENTSEARCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_island, LAYOUT_FRAGMENTISLAND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_matching, LAYOUT_FRAGMENTMATCHING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_pdf, LAYOUT_FRAGMENTPDF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_pick_5, LAYOUT_FRAGMENTPICK5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_poster, LAYOUT_FRAGMENTPOSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_skill, LAYOUT_FRAGMENTSKILL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_speciality, LAYOUT_FRAGMENTSPECIALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_swipe_option_mcq, LAYOUT_FRAGMENTSWIPEOPTIONMCQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_video_quiz_intro, LAYOUT_FRAGMENTVIDEOQUIZINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.fragment_web_link, LAYOUT_FRAGMENTWEBLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.layout_branding, LAYOUT_LAYOUTBRANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.question_1, LAYOUT_QUESTION1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.question_2, LAYOUT_QUESTION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.question_3, LAYOUT_QUESTION3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.question_4, LAYOUT_QUESTION4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.subtopicpagenew, LAYOUT_SUBTOPICPAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.swipe_deck_layout, LAYOUT_SWIPEDECKLAYOUT);
    // This is the last of the 58 entries. A layout missing from this block gets 0 from the lookup,
    // so getDataBinder returns null for it even if a case for it exists in a switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.dalterix.dravirex.R.layout.wheels_mcq_question, LAYOUT_WHEELSMCQQUESTION);
  }



  /**
   * Handles internal ids 1 to 50, the first block chosen in getDataBinder. The component and view
   * are passed unchanged to the constructor of the BindingImpl that is picked. The result is
   * either a new binding, an IllegalArgumentException for a wrong tag, or null for an id with no
   * case.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case here and in internalGetViewDataBinding1 works the same way: it compares a fixed
    // tag string of the form "layout/<resource name>_0" with the root view's tag, returns a new
    // binding when they are equal, and throws otherwise.
    switch(internalId) {
      case  LAYOUT_ACTIVITYEMAILLOGIN: {
        // equals is called on the literal rather than on the tag, so a null tag fails the test and
        // reaches the throw instead of causing a NullPointerException. getDataBinder has already
        // rejected a null tag before calling this method.
        if ("layout/activity_email_login_0".equals(tag)) {
          return new ActivityEmailLoginBindingImpl(component, view);
        }
        // This is reached when the layout id and the view's tag disagree. For example, a view
        // tagged "layout/activity_login_0" passed with the id for activity_email_login lands here,
        // and the message includes the received tag.
        throw new IllegalArgumentException("The tag for activity_email_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINAPPNOTIFICATIONSETTINGS: {
        if ("layout/activity_in_app_notification_settings_0".equals(tag)) {
          return new ActivityInAppNotificationSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_in_app_notification_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTROSLIDES: {
        if ("layout/activity_intro_slides_0".equals(tag)) {
          return new ActivityIntroSlidesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro_slides is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMCQPASSAGEQUIZ: {
        if ("layout/activity_mcq_passage_quiz_0".equals(tag)) {
          return new ActivityMcqPassageQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mcq_passage_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDCHECK: {
        if ("layout/activity_password_check_0".equals(tag)) {
          return new ActivityPasswordCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTRATION: {
        if ("layout/activity_registration_0".equals(tag)) {
          return new ActivityRegistrationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREQUESTACCESS: {
        if ("layout/activity_request_access_0".equals(tag)) {
          return new ActivityRequestAccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_request_access is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSECURITYKEY: {
        if ("layout/activity_security_key_0".equals(tag)) {
          return new ActivitySecurityKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_security_key is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
        if ("layout/activity_select_language_0".equals(tag)) {
          return new ActivitySelectLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPICS: {
        if ("layout/activity_topics_0".equals(tag)) {
          return new ActivityTopicsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_topics is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNITDISPLAY: {
        if ("layout/activity_unit_display_0".equals(tag)) {
          return new ActivityUnitDisplayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unit_display is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEPASSWORD: {
        if ("layout/activity_update_password_0".equals(tag)) {
          return new ActivityUpdatePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYOTP: {
        if ("layout/activity_verify_otp_0".equals(tag)) {
          return new ActivityVerifyOtpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOQUIZ: {
        if ("layout/activity_video_quiz_0".equals(tag)) {
          return new ActivityVideoQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_quiz is invalid. Received: " + tag);
      }
      // From this case on the layouts are question and widget layouts rather than activity
      // screens. The pattern is the same: the tag string is the resource name plus "_0".
      case  LAYOUT_BASICQUESTION: {
        if ("layout/basic_question_0".equals(tag)) {
          return new BasicQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for basic_question is invalid. Received: " + tag);
      }
      case  LAYOUT_BUBBLESMCQQUESTION: {
        if ("layout/bubbles_mcq_question_0".equals(tag)) {
          return new BubblesMcqQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bubbles_mcq_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CASINOMCQQUESTION: {
        if ("layout/casino_mcq_question_0".equals(tag)) {
          return new CasinoMcqQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for casino_mcq_question is invalid. Received: " + tag);
      }
      case  LAYOUT_CASINOMCQTABLE: {
        if ("layout/casino_mcq_table_0".equals(tag)) {
          return new CasinoMcqTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for casino_mcq_table is invalid. Received: " + tag);
      }
      // dialog_sync follows the same rule. Its tag must be "layout/dialog_sync_0" for
      // DialogSyncBindingImpl to be created.
      case  LAYOUT_DIALOGSYNC: {
        if ("layout/dialog_sync_0".equals(tag)) {
          return new DialogSyncBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sync is invalid. Received: " + tag);
      }
      case  LAYOUT_DOWNLOADFILELAYOUT: {
        if ("layout/download_file_layout_0".equals(tag)) {
          return new DownloadFileLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for download_file_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE1: {
        if ("layout/fragment_active_content_type1_0".equals(tag)) {
          return new FragmentActiveContentType1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type1 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE2: {
        if ("layout/fragment_active_content_type2_0".equals(tag)) {
          return new FragmentActiveContentType2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type2 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE2C: {
        // The tag keeps the underscore from the resource name fragment_active_content_type2_c,
        // while the constant name drops it. The string has to match the view's tag, and the
        // constant only has to match the lookup table.
        if ("layout/fragment_active_content_type2_c_0".equals(tag)) {
          return new FragmentActiveContentType2CBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type2_c is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE2D: {
        if ("layout/fragment_active_content_type2_d_0".equals(tag)) {
          return new FragmentActiveContentType2DBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type2_d is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE3: {
        if ("layout/fragment_active_content_type3_0".equals(tag)) {
          return new FragmentActiveContentType3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type3 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE4: {
        if ("layout/fragment_active_content_type4_0".equals(tag)) {
          return new FragmentActiveContentType4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type4 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE5: {
        if ("layout/fragment_active_content_type5_0".equals(tag)) {
          return new FragmentActiveContentType5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE6: {
        if ("layout/fragment_active_content_type6_0".equals(tag)) {
          return new FragmentActiveContentType6BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type6 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVECONTENTTYPE7: {
        if ("layout/fragment_active_content_type7_0".equals(tag)) {
          return new FragmentActiveContentType7BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_active_content_type7 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBALLOON: {
        if ("layout/fragment_balloon_0".equals(tag)) {
          return new FragmentBalloonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_balloon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBOWANDARROW: {
        if ("layout/fragment_bow_and_arrow_0".equals(tag)) {
          return new FragmentBowAndArrowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bow_and_arrow is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBUCKETING: {
        if ("layout/fragment_bucketing_0".equals(tag)) {
          return new FragmentBucketingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bucketing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCERTIFICATE: {
        if ("layout/fragment_certificate_0".equals(tag)) {
          return new FragmentCertificateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_certificate is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHEESE: {
        if ("layout/fragment_cheese_0".equals(tag)) {
          return new FragmentCheeseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cheese is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTENTSEARCHDIALOG: {
        if ("layout/fragment_content_search_dialog_0".equals(tag)) {
          return new FragmentContentSearchDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_content_search_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTISLAND: {
        if ("layout/fragment_island_0".equals(tag)) {
          return new FragmentIslandBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_island is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMATCHING: {
        if ("layout/fragment_matching_0".equals(tag)) {
          return new FragmentMatchingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_matching is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPDF: {
        if ("layout/fragment_pdf_0".equals(tag)) {
          return new FragmentPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pdf is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPICK5: {
        // The resource name already ends in "_5", and the "_0" suffix is added after it, giving
        // "fragment_pick_5_0". That suffix is not part of the layout name.
        if ("layout/fragment_pick_5_0".equals(tag)) {
          return new FragmentPick5BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pick_5 is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOSTER: {
        if ("layout/fragment_poster_0".equals(tag)) {
          return new FragmentPosterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_poster is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSKILL: {
        if ("layout/fragment_skill_0".equals(tag)) {
          return new FragmentSkillBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_skill is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALITY: {
        if ("layout/fragment_speciality_0".equals(tag)) {
          return new FragmentSpecialityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_speciality is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSWIPEOPTIONMCQ: {
        if ("layout/fragment_swipe_option_mcq_0".equals(tag)) {
          return new FragmentSwipeOptionMcqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_swipe_option_mcq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEOQUIZINTRO: {
        if ("layout/fragment_video_quiz_intro_0".equals(tag)) {
          return new FragmentVideoQuizIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_quiz_intro is invalid. Received: " + tag);
      }
      // Id 50 is the last one in this block: (50 - 1) / 50 = 0, so getDataBinder still sends it
      // here rather than to internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTWEBLINK: {
        if ("layout/fragment_web_link_0".equals(tag)) {
          return new FragmentWebLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_link is invalid. Received: " + tag);
      }
    }
    // getDataBinder only sends ids 1 to 50 here, and every one of those has a case above, so
    // through that caller each call ends in a return or a throw before reaching this line.
    return null;
  }

  /**
   * Handles internal ids 51 to 58, the second block of fifty. It applies the same tag check and
   * builds the BindingImpl the same way as internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51 is the first in this block: (51 - 1) / 50 = 1. It is also where a layout would move
      // if the first block grew past fifty entries.
      case  LAYOUT_LAYOUTBRANDING: {
        if ("layout/layout_branding_0".equals(tag)) {
          return new LayoutBrandingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_branding is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTION1: {
        // The tag for question_1 is "layout/question_1_0". As with fragment_pick_5, the trailing
        // "_0" comes after the digit that is part of the name.
        if ("layout/question_1_0".equals(tag)) {
          return new Question1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTION2: {
        if ("layout/question_2_0".equals(tag)) {
          return new Question2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTION3: {
        if ("layout/question_3_0".equals(tag)) {
          return new Question3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_3 is invalid. Received: " + tag);
      }
      case  LAYOUT_QUESTION4: {
        if ("layout/question_4_0".equals(tag)) {
          return new Question4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for question_4 is invalid. Received: " + tag);
      }
      case  LAYOUT_SUBTOPICPAGENEW: {
        if ("layout/subtopicpagenew_0".equals(tag)) {
          return new SubtopicpagenewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for subtopicpagenew is invalid. Received: " + tag);
      }
      case  LAYOUT_SWIPEDECKLAYOUT: {
        if ("layout/swipe_deck_layout_0".equals(tag)) {
          return new SwipeDeckLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for swipe_deck_layout is invalid. Received: " + tag);
      }
      // Id 58 is the largest internal id. Any new layout would become id 59, which still falls
      // into this block and needs its own case here.
      case  LAYOUT_WHEELSMCQQUESTION: {
        if ("layout/wheels_mcq_question_0".equals(tag)) {
          return new WheelsMcqQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for wheels_mcq_question is invalid. Received: " + tag);
      }
    }
    // Ids 51 to 58 all have cases above, so for calls from getDataBinder this return is not
    // reached.
    return null;
  }

  /**
   * Builds the binding for a single root view. The layout id is translated to an internal id, the
   * view must carry a tag, and the internal id's block of fifty chooses which switch method
   * compares that tag and creates the BindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table returns the default value 0, which no real internal id
    // uses.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only layouts known to this mapper go further. For any other id the method skips the tag
    // check and returns null.
    if(localizedLayoutId > 0) {
      // The tag has to be read before the switch methods run, because every case decides what to
      // do by comparing against it.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view has no tag cannot be matched to a binding, so this fails
        // at once instead of falling into the per-layout IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // This splits the internal ids into blocks of fifty. For example, fragment_home has internal
      // id 39, and (39 - 1) / 50 = 0, so it goes to the first method. wheels_mcq_question has
      // internal id 58, and (58 - 1) / 50 = 1, so it goes to the second. An id of 101 or more
      // would give block 2 and, with no case for it, fall through to null.
      switch ((localizedLayoutId - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // This is reached for layout ids that are not in INTERNAL_LAYOUT_ID_LOOKUP. The null tells the
    // caller that this mapper has no binding for the layout.
    return null;
  }

  /**
   * This overload takes several root views. It does the same lookup as the single-view method and
   * the same tag check on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array returns before the lookup, so views[0] below is never indexed on an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. Any other views in the array are not checked here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no case labels. For a known layout with a non-null tag, control leaves it
      // and the method returns null, so the only result that depends on the layout is the "view
      // must have a tag" exception.
      switch ((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Converts a root-view tag such as "layout/fragment_home_0" back to its R.layout id through
   * InnerLayoutIdLookup. It returns 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched, so the nested lookup class is not
    // initialized for a null tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown tag. Comparing with null first prevents an unboxing
    // NullPointerException and turns the miss into 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name stored for a BR field id, or null when the id is not in the table, which is
   * what SparseArray.get gives for an absent key. Only id 0 is stored.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this one relies on. There is one, the base adapters mapper from the
   * data binding library, so the list is given a capacity of 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new dependency mapper instance is built on each call rather than cached in a field.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the BR id-to-name table in a nested class. Java initializes a nested class on its first
   * use, so this static block runs only when convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * The array is sized for two entries, but the static block below adds only one.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // BR id 0 maps to "_all", so convertBrIdToString(0) returns "_all" and every other id
      // returns null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-layout map that getLayoutId reads. Like InnerBrLookup, it is filled when the
   * class is first used.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The map has 58 entries, one for each internal id above, but it is keyed by tag string rather
     * than by resource id.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(58);

    static {
      // Each key here is the same string that the matching case compares against in the switch
      // methods. If a layout's tag changes, this key, that case and the entry in
      // INTERNAL_LAYOUT_ID_LOOKUP all have to change together, or getLayoutId and getDataBinder
      // disagree about the layout.
      sKeys.put("layout/activity_email_login_0", com.dalterix.dravirex.R.layout.activity_email_login);
      sKeys.put("layout/activity_in_app_notification_settings_0", com.dalterix.dravirex.R.layout.activity_in_app_notification_settings);
      sKeys.put("layout/activity_intro_slides_0", com.dalterix.dravirex.R.layout.activity_intro_slides);
      sKeys.put("layout/activity_login_0", com.dalterix.dravirex.R.layout.activity_login);
      sKeys.put("layout/activity_mcq_passage_quiz_0", com.dalterix.dravirex.R.layout.activity_mcq_passage_quiz);
      sKeys.put("layout/activity_password_check_0", com.dalterix.dravirex.R.layout.activity_password_check);
      sKeys.put("layout/activity_registration_0", com.dalterix.dravirex.R.layout.activity_registration);
      sKeys.put("layout/activity_request_access_0", com.dalterix.dravirex.R.layout.activity_request_access);
      sKeys.put("layout/activity_security_key_0", com.dalterix.dravirex.R.layout.activity_security_key);
      sKeys.put("layout/activity_select_language_0", com.dalterix.dravirex.R.layout.activity_select_language);
      sKeys.put("layout/activity_settings_0", com.dalterix.dravirex.R.layout.activity_settings);
      sKeys.put("layout/activity_topics_0", com.dalterix.dravirex.R.layout.activity_topics);
      sKeys.put("layout/activity_unit_display_0", com.dalterix.dravirex.R.layout.activity_unit_display);
      sKeys.put("layout/activity_update_password_0", com.dalterix.dravirex.R.layout.activity_update_password);
      sKeys.put("layout/activity_verify_otp_0", com.dalterix.dravirex.R.layout.activity_verify_otp);
      sKeys.put("layout/activity_video_quiz_0", com.dalterix.dravirex.R.layout.activity_video_quiz);
      sKeys.put("layout/basic_question_0", com.dalterix.dravirex.R.layout.basic_question);
      sKeys.put("layout/bubbles_mcq_question_0", com.dalterix.dravirex.R.layout.bubbles_mcq_question);
      sKeys.put("layout/casino_mcq_question_0", com.dalterix.dravirex.R.layout.casino_mcq_question);
      sKeys.put("layout/casino_mcq_table_0", com.dalterix.dravirex.R.layout.casino_mcq_table);
      sKeys.put("layout/dialog_sync_0", com.dalterix.dravirex.R.layout.dialog_sync);
      sKeys.put("layout/download_file_layout_0", com.dalterix.dravirex.R.layout.download_file_layout);
      sKeys.put("layout/fragment_active_content_type1_0", com.dalterix.dravirex.R.layout.fragment_active_content_type1);
      sKeys.put("layout/fragment_active_content_type2_0", com.dalterix.dravirex.R.layout.fragment_active_content_type2);
      sKeys.put("layout/fragment_active_content_type2_c_0", com.dalterix.dravirex.R.layout.fragment_active_content_type2_c);
      sKeys.put("layout/fragment_active_content_type2_d_0", com.dalterix.dravirex.R.layout.fragment_active_content_type2_d);
      sKeys.put("layout/fragment_active_content_type3_0", com.dalterix.dravirex.R.layout.fragment_active_content_type3);
      sKeys.put("layout/fragment_active_content_type4_0", com.dalterix.dravirex.R.layout.fragment_active_content_type4);
      sKeys.put("layout/fragment_active_content_type5_0", com.dalterix.dravirex.R.layout.fragment_active_content_type5);
      sKeys.put("layout/fragment_active_content_type6_0", com.dalterix.dravirex.R.layout.fragment_active_content_type6);
      sKeys.put("layout/fragment_active_content_type7_0", com.dalterix.dravirex.R.layout.fragment_active_content_type7);
      sKeys.put("layout/fragment_balloon_0", com.dalterix.dravirex.R.layout.fragment_balloon);
      sKeys.put("layout/fragment_bow_and_arrow_0", com.dalterix.dravirex.R.layout.fragment_bow_and_arrow);
      sKeys.put("layout/fragment_bucketing_0", com.dalterix.dravirex.R.layout.fragment_bucketing);
      sKeys.put("layout/fragment_certificate_0", com.dalterix.dravirex.R.layout.fragment_certificate);
      sKeys.put("layout/fragment_cheese_0", com.dalterix.dravirex.R.layout.fragment_cheese);
      sKeys.put("layout/fragment_content_search_dialog_0", com.dalterix.dravirex.R.layout.fragment_content_search_dialog);
      sKeys.put("layout/fragment_feedback_0", com.dalterix.dravirex.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_home_0", com.dalterix.dravirex.R.layout.fragment_home);
      sKeys.put("layout/fragment_island_0", com.dalterix.dravirex.R.layout.fragment_island);
      sKeys.put("layout/fragment_matching_0", com.dalterix.dravirex.R.layout.fragment_matching);
      sKeys.put("layout/fragment_pdf_0", com.dalterix.dravirex.R.layout.fragment_pdf);
      sKeys.put("layout/fragment_pick_5_0", com.dalterix.dravirex.R.layout.fragment_pick_5);
      sKeys.put("layout/fragment_poster_0", com.dalterix.dravirex.R.layout.fragment_poster);
      sKeys.put("layout/fragment_profile_0", com.dalterix.dravirex.R.layout.fragment_profile);
      sKeys.put("layout/fragment_skill_0", com.dalterix.dravirex.R.layout.fragment_skill);
      sKeys.put("layout/fragment_speciality_0", com.dalterix.dravirex.R.layout.fragment_speciality);
      sKeys.put("layout/fragment_swipe_option_mcq_0", com.dalterix.dravirex.R.layout.fragment_swipe_option_mcq);
      sKeys.put("layout/fragment_video_quiz_intro_0", com.dalterix.dravirex.R.layout.fragment_video_quiz_intro);
      sKeys.put("layout/fragment_web_link_0", com.dalterix.dravirex.R.layout.fragment_web_link);
      sKeys.put("layout/layout_branding_0", com.dalterix.dravirex.R.layout.layout_branding);
      sKeys.put("layout/question_1_0", com.dalterix.dravirex.R.layout.question_1);
      sKeys.put("layout/question_2_0", com.dalterix.dravirex.R.layout.question_2);
      sKeys.put("layout/question_3_0", com.dalterix.dravirex.R.layout.question_3);
      sKeys.put("layout/question_4_0", com.dalterix.dravirex.R.layout.question_4);
      sKeys.put("layout/subtopicpagenew_0", com.dalterix.dravirex.R.layout.subtopicpagenew);
      sKeys.put("layout/swipe_deck_layout_0", com.dalterix.dravirex.R.layout.swipe_deck_layout);
      // This is the last of the 58 entries, and it matches LAYOUT_WHEELSMCQQUESTION, the highest
      // internal id handled by internalGetViewDataBinding1.
      sKeys.put("layout/wheels_mcq_question_0", com.dalterix.dravirex.R.layout.wheels_mcq_question);
    }
  }
}
