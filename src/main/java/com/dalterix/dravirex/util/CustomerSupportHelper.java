/*
 * Wraps the support-chat SDK: initialize configures it and fills in its user from SharedModel.
 * initialize, showHelp and sendFirebaseRefreshToken act only while the app config's showHelp flag
 * is set. isFreshChatNotification checks incoming push messages whatever the flag, and sendEvent
 * just forwards to SharedModel.
 */
package com.dalterix.dravirex.util;

import android.app.Application;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dalterix.dravirex.R;
import com.dalterix.dravirex.activity.HomeActivity;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatNotificationConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.google.firebase.messaging.RemoteMessage;
import com.dravirex.viewmodel.SharedModel;

import java.util.HashMap;
import java.util.Map;

public class CustomerSupportHelper {
    private static final String TAG = "Help";
    private SharedModel sharedModel;
    private Application application;

    public CustomerSupportHelper(Application application, SharedModel sharedModel) {

        this.application = application;
        this.sharedModel = sharedModel;
    }

    public void initialize(){

        // Enables camera and gallery attachments, then copies name, email and mobile from
        // SharedModel only into fields the SDK user lacks, so values the SDK already holds are
        // kept.
        if(sharedModel.getAppConfig().showHelp)
        {
            FreshchatConfig freshchatConfig = new FreshchatConfig("", "");
            freshchatConfig.setCameraCaptureEnabled(true);
            freshchatConfig.setGallerySelectionEnabled(true);
            Freshchat.getInstance(application).init(freshchatConfig);

            FreshchatUser user = Freshchat.getInstance(application).getUser();
            String first_name = user.getFirstName();
            String email_id = user.getEmail();
            String mobile = user.getPhone();

            if (TextUtils.isEmpty(first_name)) {
                user.setFirstName(sharedModel.getUserName());
            }
            if (TextUtils.isEmpty(email_id)) {
                user.setEmail(sharedModel.getUserEmail());
            }
            if (TextUtils.isEmpty(mobile)) {
                user.setPhone("", sharedModel.getUserMobile());
            }


            Freshchat.getInstance(application).setUser(user);
            final Map<String, String> map = new HashMap<>();
            // The user id is sent as a custom property and, lowercased, as the identifier,
            // together with the restore id the SDK already stores for this user.
            map.put("userId",String.valueOf(sharedModel.getUserId()));
            Freshchat.getInstance(application).setUserProperties(map);
            String identifier = String.valueOf(sharedModel.getUserId()).toLowerCase();
            String restoreId = Freshchat.getInstance(application).getUser().getRestoreId();
            Freshchat.getInstance(application).identifyUser(identifier, restoreId);
        }
    }

    /**
     * Hands the refreshed push token to the SDK; skipped when help is disabled.
     */
    public void sendFirebaseRefreshToken(String refreshToken){

        if(sharedModel.getAppConfig().showHelp) {
            Freshchat.getInstance(application).setPushRegistrationToken(refreshToken);
            Log.d(TAG, "sendFirebaseRefreshToken");
        }
    }

    /**
     * When the message belongs to the SDK, this sets a high-priority notification config that
     * opens HomeActivity, lets the SDK handle the message and returns true. Otherwise it returns
     * false so the caller can handle the message.
     */
    public boolean isFreshChatNotification(RemoteMessage notification){
        if (Freshchat.isFreshchatNotification(notification)) {
            FreshchatNotificationConfig freshchatNotificationConfig = new FreshchatNotificationConfig()
                    .setNotificationSoundEnabled(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(R.mipmap.ic_launcher)
                    .launchActivityOnFinish(HomeActivity.class.getName())
                    .setPriority(NotificationCompat.PRIORITY_HIGH);

            Freshchat.getInstance(application).setNotificationConfig(freshchatNotificationConfig);
            Freshchat.getInstance(application).handleFcmMessage(notification);

            return true;
        }
        return false;
    }

    public void showHelp(){
        if(sharedModel.getAppConfig().showHelp)
            Freshchat.showConversations(application);
    }

    public void sendEvent(String event){
        sharedModel.sendEvent(event);
    }
}
