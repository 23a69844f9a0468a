package com.dalterix.dravirex.activity;

import com.dalterix.dravirex.util.DialogUtil;
import com.dravirex.common.events.LoggedOutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base for screens that must react when the server has logged the user out. It registers the
 * activity with EventBus while it is started, so the @Subscribe methods of subclasses are served
 * too.
 */
public abstract class BaseLogoutActivity extends BaseLocaleActivity {

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * The sticky event is removed so the dialog is shown once; its OK button restarts the app at
     * the splash screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onLoggedOut(LoggedOutEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        DialogUtil.showLoggedOutDialog(this);
    }
}
