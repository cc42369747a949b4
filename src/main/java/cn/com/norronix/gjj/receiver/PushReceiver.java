/*
 * Handles JPush broadcasts. Received messages and displayed notifications are parsed from their
 * extra JSON and given the alert text. When a user is logged in, each is tagged with that user's
 * ID number and then prepended to the "messages" list in the shared store. An opened notification
 * navigates through ARouter to the message's uri, or to the message list when there is none,
 * starting from the foreground activity if one exists. Any other action is only logged.
 */
package cn.com.norronix.gjj.receiver;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.com.norronix.gjj.model.Message;
import cn.com.norronix.gjj.model.User;
import cn.com.norronix.zkgjj.R;
import cn.dalnedex.android.library.BaseApplication;
import cn.dalnedex.android.library.route.RouteUtil;
import cn.dalnedex.android.library.tool.ActivitiesManager;
import cn.dalnedex.android.library.tool.LogUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PushReceiver extends BroadcastReceiver {

    Gson gson = new Gson();

    @Override
    public void onReceive(Context context, Intent intent) {
        // bundle is used without a null check in every handled branch, so those actions must
        // arrive with extras.
        Bundle bundle = intent.getExtras();
        LogUtils.d("onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            bundle.getString("cn.jpush.android.REGISTRATION_ID");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // A missing extra falls back to "{}", which yields a Message with default fields;
            // content is then filled from the alert text.
            Message jMessage = gson.fromJson(bundle.getString("cn.jpush.android.EXTRA", "{}"), Message.class);
            jMessage.content = bundle.getString("cn.jpush.android.ALERT");

            User user = BaseApplication.simpleStore().get(User.class, "user");
            // author is set only for a logged-in user, so a message received while logged out
            // keeps whatever author its JSON carried.
            if (user != null && user.isLoggedIn()) {
                jMessage.author = user.idCard;
            }
            keep(jMessage);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // A displayed notification is handled the same way as a custom message, so both kinds
            // end up in the stored list.
            Message jMessage = gson.fromJson(bundle.getString("cn.jpush.android.EXTRA", "{}"), Message.class);
            jMessage.content = bundle.getString("cn.jpush.android.ALERT");

            User user = BaseApplication.simpleStore().get(User.class, "user");
            if (user != null && user.isLoggedIn()) {
                jMessage.author = user.idCard;
            }
            keep(jMessage);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Message jMessage = gson.fromJson(bundle.getString("cn.jpush.android.EXTRA", "{}"), Message.class);

            String uri = jMessage.uri;
            Activity currentActivity = ActivitiesManager.getInstance().currentActivity();
            // Navigation starts from the foreground activity when one exists; otherwise the
            // receiver's own context is used.
            context = currentActivity != null ? currentActivity : context;
            if(!TextUtils.isEmpty(uri)) {
                ARouter.getInstance().build(RouteUtil.builder(uri)).navigation(context);
            }else {
                // A null or empty uri routes to the message list instead.
                ARouter.getInstance().build(RouteUtil.builderWithFragment("/message/list")).navigation(context);
            }
        } else {
            LogUtils.d("Unhandled intent - " + intent.getAction());
        }
    }

    // Keeps a received message, newest first, in the store's "messages" (MessagePresenter lists them)
    private void keep(Message jMessage) {
        // A missing list is treated as empty, so the first message stores a one-element array. For
        // example, stored [A, B] plus a new C is saved as [C, A, B].
        Message[] kept = BaseApplication.simpleStore().get(Message[].class, "messages");
        List<Message> list = new ArrayList<>(Arrays.asList(kept != null ? kept : new Message[0]));
        list.add(0, jMessage);
        BaseApplication.simpleStore().set(true, "messages", list.toArray(new Message[0]));
    }

    // Shows a notification for a push message
    private void processCustomMessage(Context context, Message jpush) {
        Long notificationId = jpush.id % 10 + 1;
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.putExtra("uri", jpush.uri);
        intent.putExtra("id", notificationId.intValue());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 利用NotificationCompat.Builder设置通知的各种属性
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("您有一条未读消息")
                .setContentText(jpush.title)
                .setContentIntent(pendingIntent);
        // 创建通知
        Notification notification = builder.build();
        // 显示通知
        manager.notify(notificationId.intValue(), notification);
    }
}
