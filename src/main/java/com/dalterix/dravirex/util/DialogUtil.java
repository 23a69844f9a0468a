/*
 * Builds the app's Android dialogs: text and number input builders, plain alerts, permission
 * rationale prompts, blocking progress spinners, a download counter, logged-out and update
 * prompts, a searchable location picker, an image picker and a milestone popup. Some methods
 * return an unshown builder or dialog for the caller to finish and show, while others show the
 * dialog at once. Two dialogs report the user's choice through the default EventBus instead of a
 * return value, as a StopDownloadExplicitlyEvent or a LocationPickedEvent. The download counter
 * hands its closing step to closeDialogSafely, which moves the dismiss onto the UI thread because
 * it is reached from a Timer thread.
 */
package com.dalterix.dravirex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.content.badge.FragmentBadgePopupParent;
import com.dalterix.dravirex.events.LocationPickedEvent;
import com.dalterix.dravirex.events.StopDownloadExplicitlyEvent;
import com.dalterix.dravirex.viewholder.TextDialogHolder;
import com.dravirex.common.pojo.DownloadList;
import com.dravirex.common.pojo.MileStoneDisplayPojo;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.PermissionRequest;

public class DialogUtil {

    /**
     * Shared no-op listener. An AlertDialog button still dismisses the dialog after its listener
     * runs, so passing this gives a button that only closes the dialog.
     */
    static DialogInterface.OnClickListener emptyOnClick = (DialogInterface dialog, int which) -> {
    };

    /**
     * Returns an unshown, non-cancelable builder holding a multi-line text field, so the caller
     * adds its own buttons and reads the text through the holder. A charLimit of 0 adds no length
     * filter, and any other value caps the input at that many characters.
     */
    public static TextDialogHolder makeTextInputDialogBuilder_text(Context context, String title, int charLimit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setCancelable(false);

        LinearLayout linearLayout = new LinearLayout(context);

        final EditText textInput = new EditText(context);
        textInput.setTypeface(ResourcesCompat.getFont(context, R.font.muli));
        textInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // With horizontal scrolling off, long input wraps onto up to three visible lines instead
        // of scrolling sideways.
        textInput.setHorizontallyScrolling(false);
        textInput.setMaxLines(3);
        final int basePadding = CoreUtil.dpToPx(context, 24);
        // Padding goes on the container rather than the EditText, giving 24dp at the sides and
        // 16dp at the top inside the dialog's custom view area.
        linearLayout.setPadding(basePadding, CoreUtil.dpToPx(context, 16), basePadding, 0);
        textInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (charLimit != 0) {//0 indicates no limit
            textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(charLimit)});
        }

        linearLayout.addView(textInput);
        builder.setView(linearLayout);
        return new TextDialogHolder(builder,textInput);
    }

    /**
     * Same layout as the text variant but digits only, and the length filter is always applied to
     * charLimit.
     */
    public static TextDialogHolder makeTextInputDialogBuilder_number(Context context, String title, int charLimit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setCancelable(false);
        LinearLayout linearLayout = new LinearLayout(context);
        final EditText textInput = new EditText(context);
        textInput.setTypeface(ResourcesCompat.getFont(context,R.font.muli));
        textInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        final int basePadding = CoreUtil.dpToPx(context, 24);
        linearLayout.setPadding(basePadding, CoreUtil.dpToPx(context, 16), basePadding, 0);
        textInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(charLimit)});
        linearLayout.addView(textInput);
        builder.setView(linearLayout);
        return new TextDialogHolder(builder,textInput);
    }

    /**
     * Shows a very simple alert dialog with the given params.
     * This can be used for just messages to user.
     */
    public static void showGenricAlerDialog(Context context, String title, String message, String positiveButtonText, boolean cancelable, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder genricAlertDialogBuilder = new AlertDialog.Builder(context);
        genricAlertDialogBuilder.setTitle(title);
        genricAlertDialogBuilder.setMessage(message);
        genricAlertDialogBuilder.setCancelable(cancelable);
        if (positiveButtonText != null && listener != null) {
            genricAlertDialogBuilder.setPositiveButton(positiveButtonText, listener);
        } else {
            genricAlertDialogBuilder.setPositiveButton(context.getString(android.R.string.ok), emptyOnClick);
        }
        genricAlertDialogBuilder.show();
    }

    /**
     * Shows nothing at all unless both the positive text and its listener are non-null. When
     * shown, the dialog cannot be cancelled, and the negative "later" button only dismisses it.
     */
    public static void showGenricAlerDialogTwoButton(Context context, String title, String message, String positiveButtonText,  DialogInterface.OnClickListener positiveButtonListener) {
        AlertDialog.Builder genricAlertDialogBuilder = new AlertDialog.Builder(context);
        genricAlertDialogBuilder.setTitle(title);
        genricAlertDialogBuilder.setMessage(message);
        genricAlertDialogBuilder.setCancelable(false);
        if (positiveButtonText != null && positiveButtonListener != null) {
            genricAlertDialogBuilder.setPositiveButton(positiveButtonText, positiveButtonListener);
            genricAlertDialogBuilder.setNegativeButton(R.string.later,DialogUtil.emptyOnClick);
            genricAlertDialogBuilder.show();

        }
    }
    /**
     * Returns a created but unshown dialog, so the caller decides when to show it. The dialog
     * stays cancelable, unlike the generic alert, which takes its cancelable flag from the caller.
     */
    public static AlertDialog makeFolderAnnouncementDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder genricAlertDialogBuilder = new AlertDialog.Builder(context);
        genricAlertDialogBuilder.setTitle(title);
        genricAlertDialogBuilder.setMessage(message);
        if (buttonText != null && listener != null) {
            genricAlertDialogBuilder.setPositiveButton(buttonText, listener);
        } else {
            genricAlertDialogBuilder.setPositiveButton(context.getString(android.R.string.ok), emptyOnClick);
        }
        return genricAlertDialogBuilder.create();
    }

    /**
     * A null title or message is simply left unset. OK is the only button and it calls proceed on
     * the pending permission request.
     */
    public static AlertDialog showPermissionRationaleDialog_SingleAction(Context context, String title, String message, final PermissionRequest permissionRequest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionRequest.proceed();
            }
        });
        return builder.show();
    }

    /**
     * Yes and No map to proceed and cancel on the permission request, so each button click settles
     * the request one way or the other.
     */
    public static AlertDialog showPermissionRationaleDialog_DoubleAction(Context context, String title, String message, final PermissionRequest permissionRequest) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        if (message != null) builder.setMessage(message);
        builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionRequest.proceed();
            }
        });
        builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                permissionRequest.cancel();
            }
        });
        return builder.show();
    }

    /**
     * Each spinner helper shows an indeterminate dialog that the user cannot cancel, so it stays
     * up until the caller dismisses the returned dialog, for example through closeDialogSafely.
     */
    public static ProgressDialog showGenricIntermediateProgressDialog(Context context, String message) {
        return ProgressDialog.show(context, null, message, true, false);
    }

    public static ProgressDialog showGenricIntermediateProgressDialog(Context context) {
        return ProgressDialog.show(context, null, context.getString(R.string.please_wait_dialog_text), true, false);
    }

    public static ProgressDialog showGenricIntermediateProgressDialogWithText(Context context, String progressText) {
        return ProgressDialog.show(context, null, progressText, true, false);
    }

    public static ProgressDialog showBackgroundSyncInProgressDialog(Context context) {
        return ProgressDialog.show(context, null, context.getString(R.string.background_sync_in_progress), true, false);
    }

    /**
     * Time in milliseconds the download dialog stays in its "cancelling" state before it closes
     * itself.
     */
    public static final int CANCELLING_DIALOG_TIMEOUT = 3 * 1000;//three seconds.

    /**
     * The bar's max is the queue size and it starts at 0, so the caller advances it per finished
     * item. The number format shows progress over max, for example 3/10, next to the percentage.
     */
    public static ProgressDialog showDownloadCounterProgressDialog(final Activity activity, DownloadList downloadQueue) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(downloadQueue.size());
        progressDialog.setProgress(0);
        progressDialog.setProgressPercentFormat(NumberFormat.getPercentInstance());
        progressDialog.setProgressNumberFormat("%1d/%2d");
        progressDialog.setMessage(activity.getString(R.string.downloading_your_content));

        // The button is added with a null listener and its click handler is replaced after show().
        // getButton returns a button only once the dialog is shown, and a view-level listener
        // stops the default dismiss-on-click, so the dialog can stay open while it shows that
        // cancelling is in progress.
        progressDialog.setButton(AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
        progressDialog.show();
        progressDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to an indeterminate bar with both number formats cleared, so no stale
                // count is shown while cancelling.
                progressDialog.setIndeterminate(true);
                progressDialog.setProgressPercentFormat(null);
                progressDialog.setProgressNumberFormat(null);
                progressDialog.setMessage(activity.getString(R.string.cancelling));
                EventBus.getDefault().post(new StopDownloadExplicitlyEvent());
                // The one-shot Timer cancels itself inside run so its thread ends. Because the
                // task runs off the UI thread, the close goes through closeDialogSafely.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        DialogUtil.closeDialogSafely(activity,progressDialog);
                    }
                }, CANCELLING_DIALOG_TIMEOUT);
            }
        });
        return progressDialog;
    }

    /**
     * Dismisses the dialog on the UI thread if it is still showing.
     * Returns whether a dismiss was requested.
     */
    public static boolean closeDialogSafely(Activity activity, Dialog dialog){
        // A null dialog or one already dismissed returns false without doing anything. True only
        // means a dismiss was posted to the UI thread, not that it has already run.
        if(dialog!=null && dialog.isShowing()){
            try {
                activity.runOnUiThread(dialog::dismiss);
            }catch (Exception e){
                e.printStackTrace();
            }
            return true;
        }else{
            return false;
        }
    }

    /**
     * Not cancelable, so OK is the only way out, and it opens the splash activity.
     */
    public static void showLoggedOutDialog(final Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.log_out_dialog_title);
        builder.setMessage(R.string.log_out_dialog_text);
        builder.setCancelable(false);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CoreUtil.openSplashActivty(activity);
            }
        });
        builder.show();
    }

    /**
     * The user can dismiss this one. "Update" opens the Play Store and "later" only closes it.
     */
    public static AlertDialog showWarnDialog(final Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.warn_dialog_title);
        builder.setMessage(R.string.warn_dialog_message);
        builder.setPositiveButton(R.string.update,(dialog,which)->{
            CoreUtil.navigateToGooglePlayStore(activity);
        });
        builder.setNegativeButton(R.string.later_small,(dialog,which)->{

        });
        return builder.show();
    }

    /**
     * Not cancelable, and both buttons call finishAffinity, which finishes this activity and those
     * below it in the same task. "Update" first launches the Play Store.
     */
    public static AlertDialog showKillDialog(final Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.kill_dialog_title);
        builder.setMessage(R.string.kill_dialog_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.update,(dialog,which)->{
            CoreUtil.navigateToGooglePlayStore(activity);
            activity.finishAffinity();
        });
        builder.setNegativeButton(R.string.close,(dialog,which)->{
            activity.finishAffinity();
        });
        return builder.show();
    }

    public static void showLocationDialog(Context context) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.location_dialog);
        // The full array is kept as the source for every search, so each filter starts from all
        // entries rather than from the last result.
        final String[] locations = context.getResources().getStringArray(R.array.location_entries);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, locations);
        ((ListView) dialog.findViewById(R.id.location_dialog_list)).setAdapter(adapter);

        ((ListView) dialog.findViewById(R.id.location_dialog_list)).setOnItemClickListener((parent, view, position, id) -> {
            // The item is read from the list's current adapter, so after a search the position
            // refers to the filtered list and not to the full array.
            dialog.dismiss();
            EventBus.getDefault().post(new LocationPickedEvent((String) parent.getAdapter().getItem(position)));
        });
        ((EditText) dialog.findViewById(R.id.location_dialog_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive prefix match that rebuilds the adapter on every change. An
                // empty query matches every entry and restores the full list, and typing "ne"
                // keeps only entries starting with "ne" in any case.
                ArrayList<String> filteredArray = new ArrayList<>();
                for (int i = 0; i < locations.length; i++) {
                    if (locations[i].toLowerCase().startsWith(s.toString().toLowerCase())) {
                        filteredArray.add(locations[i]);
                    }
                }
                ArrayAdapter<String> filteredAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, filteredArray);
                ((ListView) dialog.findViewById(R.id.location_dialog_list)).setAdapter(filteredAdapter);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Attributes are copied from the window first so only the width and height change: full
        // screen width and a fixed 400dp height.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = CoreUtil.dpToPx(context, 400);
        window.setAttributes(layoutParams);
        dialog.show();
    }

    public static Dialog showImagePickerDialog(final Activity activity, boolean isImage) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.image_picker_dialog);
        // isImage true disables the remove button and gives it the disabled background. In the
        // other branch the button is re-enabled but its background is left as the layout defines
        // it.
        if (isImage) {
            dialog.findViewById(R.id.image_picker_dialog_remove_image).setEnabled(false);
            dialog.findViewById(R.id.image_picker_dialog_remove_image).setBackgroundResource(R.drawable.delete_background_circle_disabled);
        } else {
            dialog.findViewById(R.id.image_picker_dialog_remove_image).setEnabled(true);
        }
        dialog.show();
        // The window layout is set after show(), making the dialog full width with height wrapping
        // its content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        return dialog;
    }

    /**
     * Uses the app's standard dialog style, and OK has an empty listener, so it only dismisses.
     */
    public static void showEulaDialog(Context context, String terms) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.StandardAlertDIalog);
        builder.setTitle(R.string.eula_title);
        builder.setMessage(terms);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    public static void showPrivacyPolicyDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.StandardAlertDIalog);
        builder.setTitle(R.string.privacy_policy_title);
        builder.setMessage(R.string.privacy_policy_text);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
    /**
     * Same as the other privacy dialog, but the text comes from the caller instead of a string
     * resource.
     */
    public static void showPrivacyPolicyDialog(Context context,String privacy) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.StandardAlertDIalog);
        builder.setTitle(R.string.privacy_policy_title);
        builder.setMessage(privacy);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Shown as a fragment dialog under the tag "MileStone" through the given fragment manager.
     */
    public static void showMileStoneDialog(FragmentManager childFragmentManager, ArrayList<MileStoneDisplayPojo> mileStoneDisplayPojos) {
        FragmentBadgePopupParent fragmentBadgePopupParent=FragmentBadgePopupParent.newInstance(mileStoneDisplayPojos);
        fragmentBadgePopupParent.show(childFragmentManager,"MileStone");
    }
}
