/*
 * Drives login, logout and version updates through the launched app and through CheckUpdate
 * directly, checking saved preferences, JPush log lines, dialogs, the install intent and
 * callbacks. Tests that launch MainActivity talk to the backend started by TestSupport, whose data
 * decides which version is offered; the forced test edits that data after launch. Lines under the
 * JPushInterface and TagAliasOperatorHelper tags are the evidence for alias calls and their
 * results. tearDown resets singletons after each test.
 */
package com.galbelio.tmc.ZJUtils.upLoad;

import static com.galbelio.tmc.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.galbelio.tmc.BuildConfig;
import com.galbelio.tmc.R;
import com.galbelio.tmc.TestSupport;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.beanZJ.VersionEntity;
import com.galbelio.tmc.dialog.ConfirmDialog;
import com.galbelio.tmc.dialog.GeneralPurposeDialog;
import com.galbelio.tmc.module.activity.MainActivity;
import com.galbelio.tmc.module.event.LoginEvent;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginUpdateTest {
    /**
     * Key of this app's entry under apps in the backend data.
     */
    private static final String APP = "撞见商旅";

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void loginSavesUserSetsAliasAndOptionalUpdateInstalls() throws Exception {
        MainActivity activity = launchMain().get();
        Answer answer = new Answer();
        // execute returns true for a handled action; the array carries phone then token, which the
        // next lines read back from preferences.
        assertTrue(plugin(activity, "PluginLogin").execute("login", new JSONArray().put("13800138000").put("token-1"), answer));
        assertTrue(answer.ok());
        assertEquals("13800138000", SharedPreferencesUtils.getInstance(activity).getUserPhone());
        assertEquals("token-1", SharedPreferencesUtils.getInstance(activity).getToken());
        // The alias is the phone number; sequence=1000 shows again in deleteAlias in the logout
        // test.
        assertTrue(log("JPushInterface").contains("setAlias sequence=1000 alias=13800138000"));
        // Runs the looper so the posted alias result is logged before it is checked.
        idle();
        assertEquals("[errorCode:0]", log("TagAliasOperatorHelper").toString());

        // The version answer comes from another thread, so waitUntil spins the looper until the
        // optional dialog appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GeneralPurposeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        JsonObject app = backend().data.getAsJsonObject("apps").getAsJsonObject(APP);
        // The title is update_title filled with the offered version name 1.2.0.
        assertEquals("发现新版本 1.2.0", text(dialog, R.id.tv_title));
        assertEquals(app.get("versionDescription").getAsString(), text(dialog, R.id.tv_dialog_content));

        // Confirm starts the download; the install intent appears only after the file is saved and
        // update runs back on the main thread.
        dialog.findViewById(R.id.tv_confirm).performClick();
        // A one-element array lets the lambda store the matching intent, since lambdas capture
        // only effectively final locals.
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = started(Intent.ACTION_VIEW)) != null);
        // This is the MIME type of an Android package archive, so the view intent asks the system
        // to install it.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(Environment.getExternalStorageDirectory(), BuildConfig.APK_FILENAME);
        assertEquals(apk.getPath(), install[0].getData().getPath());
        // The saved file must match byte for byte the one the backend serves from
        // stubs/server/backend.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/backend", app.get("apk").getAsString()).toPath()),
                Files.readAllBytes(apk.toPath()));
        assertFalse("an optional update leaves the app open", activity.isFinishing());

        plugin(activity, "PluginLogin").execute("logout", new JSONArray(), new Answer());
        idle();
        // Logout adds a second success line, the answer to deleteAlias.
        assertEquals("[errorCode:0, errorCode:0]", log("TagAliasOperatorHelper").toString());
    }

    @Test
    public void forcedUpdateHasOneButtonAndFinishesAfterInstall() throws Exception {
        MainActivity activity = launchMain().get();
        // With this change the version check after login leads to a ConfirmDialog, the forced
        // path.
        backend().data.getAsJsonObject("apps").getAsJsonObject(APP).addProperty("minVersionName", "1.2.0");
        plugin(activity, "PluginLogin").execute("login", new JSONArray().put("13800138000").put("token-1"), new Answer());

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Not cancelable, so back or an outside touch cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> started(Intent.ACTION_VIEW) != null);
        // After install on the forced path updateFinish follows update, and the activity ends up
        // finishing.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noNewerVersionAndFailedDownload() throws Exception {
        // A bare Activity is enough, since CheckUpdate needs only a host for dialogs and toasts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CheckUpdate.Cancel cancel = new CheckUpdate.Cancel() {
            public void updateFinish() {
                calls.add("updateFinish");
            }

            public void update() {
                calls.add("update");
            }

            public void lastVersion() {
                calls.add("lastVersion");
            }
        };
        // Same name as the installed version: checkUpdate is false, so only lastVersion runs and
        // no dialog appears.
        VersionEntity same = new VersionEntity();
        same.setVersionName(BuildConfig.VERSION_NAME);
        CheckUpdate checkUpdate = new CheckUpdate(activity, same);
        checkUpdate.setCancel(cancel);
        checkUpdate.start();
        assertEquals("[lastVersion]", calls.toString());
        assertNull(ShadowDialog.getLatestDialog());

        VersionEntity missing = new VersionEntity();
        // 9.0.0 is newer, so the optional dialog shows; the URL names a file the backend does not
        // have, so the download fails.
        missing.setVersionName("9.0.0");
        missing.setAppUrl(backend().baseUrl() + "apk/missing.apk");
        checkUpdate = new CheckUpdate(activity, missing);
        checkUpdate.setCancel(cancel);
        checkUpdate.start();
        // Optional path, so this is the GeneralPurposeDialog's confirm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> activity.getString(R.string.update_download_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Failure calls neither update nor updateFinish, so the list still holds only the first
        // lastVersion.
        assertEquals("[lastVersion]", calls.toString());
    }

    @Test
    public void emptyPhoneIsRefusedAndLogoutDeletesAlias() throws Exception {
        MainActivity activity = launchMain().get();
        LoginEvents events = new LoginEvents();
        // Registered so LoginEvents posted by the app land in this list.
        EventBus.getDefault().register(events);

        Answer refused = new Answer();
        plugin(activity, "PluginLogin").execute("login", new JSONArray().put("").put("token-1"), refused);
        assertFalse(refused.ok());
        // An empty phone is refused before anything is saved, with this exact message.
        assertEquals("手机号为null 无法缓存", refused.result.getStrMessage());

        Answer logout = new Answer();
        plugin(activity, "PluginLogin").execute("logout", new JSONArray(), logout);
        assertTrue(logout.ok());
        List<String> log = log("JPushInterface");
        // The last JPushInterface line shows logout deleted the alias with the same sequence as
        // setAlias.
        assertEquals("deleteAlias sequence=1000", log.get(log.size() - 1));
        // The refused login posts no event, so the single event is the logout's false.
        assertEquals(1, events.logins.size());
        assertFalse(events.logins.get(0).isLogin());
        // Sleeps and idles so a version check started by logout would have time to show a dialog;
        // none may appear.
        Thread.sleep(300);
        idle();
        assertNull("no version check", ShadowDialog.getLatestDialog());
    }

    @Test
    public void checkUpdateComparesVersionParts() {
        // the app is 1.1.0
        assertFalse(CheckVersionUtil.checkUpdate(app(), "1.1.0"));
        assertFalse(CheckVersionUtil.checkUpdate(app(), "1.0.9"));
        assertTrue(CheckVersionUtil.checkUpdate(app(), "1.1.1"));
        assertTrue(CheckVersionUtil.checkUpdate(app(), "2.0.0"));
        // Parts compare left to right as numbers: 1.2 beats 1.1 at the second part, while 1.1
        // matches the first two parts of 1.1.0 and is not newer.
        assertTrue(CheckVersionUtil.checkUpdate(app(), "1.2"));
        assertFalse(CheckVersionUtil.checkUpdate(app(), "1.1"));
        assertTrue(CheckVersionUtil.checkUpdate(app(), "1.1.0.1"));
        assertFalse(CheckVersionUtil.checkUpdate(app(), "1.0.0.5"));
        assertFalse(CheckVersionUtil.checkUpdate(app(), "1.x.0"));
    }

    /**
     * Reads the text of the TextView with that id inside the dialog.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** JPushInterface logs the operations; TagAliasOperatorHelper logs the results reported back. */
    private static List<String> log(String tag) {
        // ShadowLog keeps entries in the order they were logged, so list order follows call order.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * EventBus finds only public methods marked Subscribe, hence the public class and method.
     */
    public static class LoginEvents {
        public final List<LoginEvent> logins = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginEvent event) {
            logins.add(event);
        }
    }
}
