/*
 * Robolectric tests of how the app handles JPush messages. A received message is counted and
 * stored in SharedPreferencesUtils and signalled to the page through a Cordova document event; it
 * becomes a notification when MainActivity is in the background but not in the foreground.
 * PluginJpushMsg actions read and clear the count and open MessageActivity, whose list loads pages
 * from the test backend, reloads on a new push and reports failed or refused requests by toast.
 * push imitates the SDK by broadcasting its received-message action; the last tests check the
 * push-data mapping and two DateUtils formats directly.
 */
package jpush;

import static com.galbelio.tmc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galbelio.tmc.R;
import com.galbelio.tmc.TestSupport;
import com.galbelio.tmc.ZJUtils.DateUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.ZJUtils.net.CodeUtil;
import com.galbelio.tmc.module.activity.MainActivity;
import com.galbelio.tmc.module.msg.MessageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.Calendar;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * The user's phone number; backend messages are matched to it by their sjh field in the
     * newest-message check.
     */
    private static final String PHONE = "13800138000";

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    /** A custom message as the JPush SDK broadcasts it to the app. */
    private static void push(String msgId, String title, String message) {
        Intent push = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        push.addCategory(app().getPackageName());
        // The message id is numeric text: the background test looks the notification up under the
        // same number.
        push.putExtra("cn.jpush.android.MSG_ID", msgId);
        push.putExtra("cn.jpush.android.TITLE", title);
        push.putExtra("cn.jpush.android.MESSAGE", message);
        // sendBroadcast on the application context goes out as a normal broadcast, unlike the
        // LocalBroadcastManager broadcast in backgroundBroadcastWithoutDataShowsNoNotification.
        app().sendBroadcast(push);
        idle();
    }

    @Test
    public void messageInBackgroundIsCountedStoredSignalledAndNotified() throws Exception {
        ActivityController<MainActivity> controller = launchMain();
        // Pausing and stopping puts MainActivity in the background, the case in which a
        // notification is posted.
        controller.pause().stop();
        // The title is sent empty; the notification title asserted below comes from the app, not
        // from the push.
        push("12345", "", "您的订单已出票");

        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app());
        assertEquals(1, prefs.getJpushCount());
        assertEquals("12345", prefs.getJpushMsgs().get(0).getMsgId());
        assertEquals("您的订单已出票", prefs.getJpushMsgs().get(0).getMessage());
        WebView webView = (WebView) appView(controller.get()).getView();
        // The page is told through a javascript: URL loaded into the WebView; its argument is 1
        // here, as is the stored count.
        assertEquals("javascript:cordova.fireDocumentEvent('PluginNotification.receiveNotification',1)",
                shadowOf(webView).getLastLoadedUrl());

        // The notification is stored under id 12345, the pushed message id as a number.
        Notification notification = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(12345);
        // The expected title is matched exactly, trailing spaces included.
        assertEquals("撞见商旅  ", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("您的订单已出票", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The tap target is MessageActivity, read from the intent saved in the PendingIntent.
        assertEquals(MessageActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void notificationTapIsNoNewMessage() throws Exception {
        launchMain();
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        tap.addCategory(app().getPackageName());
        tap.putExtra("cn.jpush.android.MSG_ID", "12345");
        app().sendBroadcast(tap);
        idle();
        // Opening a notification is not a received message: the count stays 0 and the stored list
        // stays null rather than empty.
        assertEquals(0, SharedPreferencesUtils.getInstance(app()).getJpushCount());
        assertNull(SharedPreferencesUtils.getInstance(app()).getJpushMsgs());
    }

    @Test
    public void backgroundBroadcastWithoutDataShowsNoNotification() throws Exception {
        launchMain();
        // The app's own background action, sent locally with no extras, still raises the count to
        // 1, but without push data no notification is posted.
        LocalBroadcastManager.getInstance(app()).sendBroadcast(new Intent(BroadcastConstant.BROADCAST_JPUSH_MESSAGE_RECEIVE_BACKGROUD));
        idle();
        assertEquals(1, SharedPreferencesUtils.getInstance(app()).getJpushCount());
        assertEquals(0, shadowOf(app().getSystemService(NotificationManager.class)).size());
    }

    @Test
    public void countActionsInForeground() throws Exception {
        MainActivity activity = launchMain().get();
        push("1", "行程变更", "航班时间有变");
        push("2", "审批通知", "申请已通过");
        // Both pushes arrive while MainActivity is resumed, so they are counted without a
        // notification.
        assertEquals("in the foreground no notification", 0,
                shadowOf(app().getSystemService(NotificationManager.class)).size());

        Answer count = new Answer();
        assertTrue(plugin(activity, "PluginJpushMsg").execute("getJpushCount", new JSONArray(), count));
        // The count comes back as a message string, 2 after the two pushes.
        assertEquals("2", count.result.getMessage());
        Answer clear = new Answer();
        // lcearJpusnCount is the action name the plugin matches; clearing sets the stored count to
        // 0.
        plugin(activity, "PluginJpushMsg").execute("lcearJpusnCount", new JSONArray(), clear);
        assertTrue(clear.ok());
        assertEquals(0, SharedPreferencesUtils.getInstance(app()).getJpushCount());
    }

    @Test
    public void promptButtonOpensMessageListThatPagesAndReloads() throws Exception {
        MainActivity activity = launchMain().get();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app());
        // Phone and token let the list request through (see the refused test, where a missing
        // token gives a status toast); jpushCountAdd gives a count of 1 for the prompt to clear.
        prefs.savaUserPhone(PHONE);
        prefs.saveToken("token-1");
        prefs.jpushCountAdd();

        Answer answer = new Answer();
        assertTrue(plugin(activity, "PluginJpushMsg").execute("clickJpushPromptBtn", new JSONArray(), answer));
        assertTrue(answer.ok());
        idle();
        assertEquals(0, prefs.getJpushCount());
        Intent open = started(MessageActivity.class.getName());
        // The activity is built from the exact intent the plugin started, so any extras it carries
        // reach MessageActivity.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        XRecyclerView list = (XRecyclerView) messages.findViewById(R.id.recyclerview);
        // The first page holds 20 messages; the wait is needed because the list fills only after
        // the request answers.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        // dateCreated strings are compared as text, which orders them by time while all use the
        // zero-padded yyyy-MM-dd HH:mm:ss form, e.g. 2026-11-09 08:48:00 sorts after 2026-11-08
        // 23:59:59 at the tenth character.
        JsonObject newest = null;
        for (JsonElement element : backend().data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("sjh").getAsString().equals(PHONE) && (newest == null
                    || message.get("dateCreated").getAsString().compareTo(newest.get("dateCreated").getAsString()) > 0)) {
                newest = message;
            }
        }
        // Row 0 must show the newest message, so the list runs newest first.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(newest.get("name").getAsString(), text(row, R.id.item_msg_title));
        assertEquals(newest.get("tsnr").getAsString(), text(row, R.id.item_msg_content));
        assertEquals(DateUtils.string2String(newest.get("dateCreated").getAsString(), "MM/dd HH:mm"), text(row, R.id.list_item_time));
        assertEquals(View.GONE, row.findViewById(R.id.item_msg_orderId).getVisibility());

        // Scrolling far past the end triggers loading more; the list grows from 20 to 25.
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 25);

        push("3", "订单提醒", "新订单");
        // A new push reloads the list from its first page, so it drops back to 20 items.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);

        messages.findViewById(R.id.msg_back_img).performClick();
        assertTrue(messages.isFinishing());
    }

    @Test
    public void failedListRequestShowsTip() throws Exception {
        launchMain();
        SharedPreferencesUtils.getInstance(app()).savaUserPhone(PHONE);
        SharedPreferencesUtils.getInstance(app()).saveToken("token-1");
        backend().data.remove("messages"); // the server fails: HTTP 500
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The toast appears only after the failed request returns, hence the wait.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(messages.getString(R.string.network_http_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedListRequestShowsStatusAndEndsRefresh() throws Exception {
        launchMain();
        SharedPreferencesUtils prefs = SharedPreferencesUtils.getInstance(app());
        prefs.savaUserPhone(PHONE);
        // No token is saved yet, so the request is refused with CodeUtil.CODE_106, shown as the
        // text codeStatus gives for it.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(CodeUtil.codeStatus(CodeUtil.CODE_106), ShadowToast.getTextOfLatestToast());

        prefs.saveToken("token-1");
        XRecyclerView list = (XRecyclerView) messages.findViewById(R.id.recyclerview);
        // Once the token is saved, a refresh retries and loads the first page, so a refused
        // request leaves the list able to refresh again.
        list.refresh();
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void getPushDataMapsTheSdkKeys() {
        Bundle bundle = new Bundle();
        bundle.putString("cn.jpush.android.REGISTRATION_ID", "reg-1");
        bundle.putString("cn.jpush.android.MSG_ID", "77");
        bundle.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "标题");
        bundle.putString("cn.jpush.android.ALERT", "内容");
        bundle.putString("cn.jpush.android.EXTRA", "{\"orderId\":\"ZJ1\"}");
        bundle.putInt("cn.jpush.android.NOTIFICATION_ID", 9);
        bundle.putInt("cn.jpush.android.NOTI_PRIORITY", 1);
        bundle.putBoolean("cn.jpush.android.CONNECTION_CHANGE", true);
        // A key outside the SDK's names is ignored by the mapping.
        bundle.putString("unrelated", "x");

        JPushBean bean = BroadcastConstant.getPushData(bundle);
        assertEquals("reg-1", bean.getRegistrationId());
        // MSG_ID is a string in the bundle; getMsgId2Int parses it, giving 77 here.
        assertEquals(77, bean.getMsgId2Int());
        assertEquals("标题", bean.getTitle());
        assertEquals("内容", bean.getMessage());
        assertEquals("{\"orderId\":\"ZJ1\"}", bean.getExtra());
        assertEquals(9, bean.getNotification_id());
        assertEquals(1, bean.getNotiPriority());
        assertTrue(bean.isConnectionChange());
        // A key not put in the bundle, such as big text, stays null rather than empty.
        assertNull(bean.getBigText());
        // A null bundle gives a null bean, not an exception.
        assertNull(BroadcastConstant.getPushData(null));
    }

    @Test
    public void string2StringNeedsFullDateTime() {
        // Only the full yyyy-MM-dd HH:mm:ss form parses; slashes or missing seconds give null, as
        // does null input.
        assertEquals("11/09 08:48", DateUtils.string2String("2026-11-09 08:48:00", "MM/dd HH:mm"));
        assertNull(DateUtils.string2String("2026/11/09 08:48", "MM/dd HH:mm"));
        assertNull(DateUtils.string2String(null, "MM/dd HH:mm"));
    }

    @Test
    public void getStrTimeShowsAfternoonApartFromMorning() {
        Calendar afternoon = Calendar.getInstance();
        // set fills year to minute only; seconds and milliseconds keep the current time's values,
        // which does not matter because getStrTime shows minutes.
        afternoon.set(2026, Calendar.NOVEMBER, 9, 15, 30);
        // getStrTime takes epoch milliseconds as a decimal string and shows the hour on a 24-hour
        // clock, so 15:30 stays 15:30.
        assertEquals("2026年11月09日 15:30", DateUtils.getStrTime(String.valueOf(afternoon.getTimeInMillis())));
    }

    /**
     * Reads the text of a TextView found by id within one list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
