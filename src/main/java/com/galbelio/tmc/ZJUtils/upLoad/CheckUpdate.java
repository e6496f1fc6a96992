/*
 * Decides whether a server-given version should be offered, shows the matching dialog, and
 * downloads the package on a background thread. start compares versionName with the installed
 * version through CheckVersionUtil.checkUpdate; when it is not newer, only lastVersion runs.
 * Otherwise forcedUpgrade picks a one-button ConfirmDialog or a two-button GeneralPurposeDialog,
 * and confirming either calls download. download streams appUrl into a file on external storage
 * with OkHttp, then posts back to the main looper to show a failure toast or run update, plus
 * updateFinish for forced upgrades.
 */
package com.galbelio.tmc.ZJUtils.upLoad;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.galbelio.tmc.BuildConfig;
import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJUtils.LogUtils;
import com.galbelio.tmc.ZJUtils.Tips;
import com.galbelio.tmc.beanZJ.VersionEntity;
import com.galbelio.tmc.dialog.ConfirmDialog;
import com.galbelio.tmc.dialog.GeneralPurposeDialog;
import com.galbelio.tmc.zjinterface.ConfirmDialogInterface;
import com.galbelio.tmc.zjinterface.GeneralPurposeInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 版本更新：服务器版本较新时弹框提示（强制更新只有确定按钮），确定后下载安装包
 */
public class CheckUpdate {
    private static final String TAG = "CheckUpdate";

    private final Activity activity;
    private final VersionEntity versionEntity;
    /**
     * Bound to the main looper so the toast and the callbacks run on the UI thread whatever thread
     * finished the download.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Optional; every use checks for null, so without it the check and download still run but
     * nobody hears about them. lastVersion needs it set before start.
     */
    private Cancel cancel;

    public CheckUpdate(Activity activity, VersionEntity versionEntity) {
        this.activity = activity;
        this.versionEntity = versionEntity;
    }

    public void setCancel(Cancel cancel) {
        this.cancel = cancel;
    }

    public void start() {
        // Example from the tests, with 1.1.0 installed: 1.1.0 or 1.0.9 end here, while 1.1.1 or
        // 1.2 go on to a dialog.
        if (!CheckVersionUtil.checkUpdate(activity, versionEntity.getVersionName())) {
            //已是最新版本
            if (cancel != null) {
                cancel.lastVersion();
            }
            return;
        }
        // The forced dialog has only a confirm action and, as the tests show, cannot be cancelled,
        // so the user's only way forward is the download.
        if (versionEntity.isForcedUpgrade()) {
            new ConfirmDialog(activity, versionEntity.getVersionDescription(), new ConfirmDialogInterface() {
                @Override
                public void clickConfirm() {
                    download();
                }
            }).show();
        } else {
            // update_title is formatted with the version name, so 1.2.0 gives the title the tests
            // expect; cancel does nothing and the app carries on at its current version.
            new GeneralPurposeDialog(activity, activity.getString(R.string.update_title, versionEntity.getVersionName()),
                    versionEntity.getVersionDescription(), activity.getString(R.string.update_now),
                    activity.getString(R.string.update_later), new GeneralPurposeInterface() {
                @Override
                public void clickCancel() {
                }

                @Override
                public void clickConfirm() {
                    download();
                }
            }).show();
        }
    }

    /**
     * 在子线程下载安装包到外部存储，完成后回到主线程
     */
    private void download() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocking network and file work runs here, off the main thread. FileOutputStream
                // truncates, so a file already at that path is replaced.
                final boolean success = saveApk(new File(Environment.getExternalStorageDirectory(), BuildConfig.APK_FILENAME));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure neither callback runs; the missing-file test sees only the
                        // toast.
                        if (!success) {
                            Tips.tipShort(activity, R.string.update_download_failed);
                            return;
                        }
                        // update runs for both kinds of update; updateFinish runs only when
                        // forced, and always after update.
                        if (cancel != null) {
                            cancel.update();
                            if (versionEntity.isForcedUpgrade()) {
                                cancel.updateFinish();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private boolean saveApk(File apkFile) {
        // A malformed URL makes the builder throw IllegalArgumentException, which the catch below
        // turns into false like any network error.
        Request request = new Request.Builder().url(versionEntity.getAppUrl()).build();
        // execute is synchronous, which is why download calls this on its own thread;
        // try-with-resources closes the response even on the early return.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx status, such as 404 for a missing file, returns false before the file is
            // opened, so an earlier file at that path stays untouched.
            if (!response.isSuccessful()) {
                return false;
            }
            // Both streams close even if a read or write fails; a failure midway leaves a partial
            // file and returns false through the catch.
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(apkFile)) {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8192-byte chunks until read returns -1 at end of stream, writing only
                // the len bytes actually read.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (IOException | IllegalArgumentException e) {
            LogUtils.e(TAG, "下载失败：" + e);
            return false;
        }
    }

    /**
     * update and updateFinish run on the main thread after a successful download; lastVersion runs
     * synchronously on whatever thread called start.
     */
    public interface Cancel {
        /**
         * 强制更新下载完成后
         */
        void updateFinish();

        /**
         * 下载完成，安装
         */
        void update();

        /**
         * 已是最新版本
         */
        void lastVersion();
    }
}
