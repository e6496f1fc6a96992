/*
 * Shows the server's paged push-message list in an XRecyclerView. A pull-down refresh resets mPage
 * to 1, and loading more requests the current mPage. Each successful page is added to msgDatas,
 * and the adapter is handed that same list to redraw. The activity registers as a push listener
 * while building its view and unregisters in onDestroy, so any push that arrives meanwhile reloads
 * the list. Requests run on the IO scheduler, and results are handled on the main thread.
 */
package com.galbelio.tmc.module.msg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.galbelio.tmc.R;
import com.galbelio.tmc.ZJBase.Constants;
import com.galbelio.tmc.ZJUtils.AppUtils;
import com.galbelio.tmc.ZJUtils.SharedPreferencesUtils;
import com.galbelio.tmc.ZJUtils.net.CodeUtil;
import com.galbelio.tmc.ZJUtils.net.ErrorUtil;
import com.galbelio.tmc.beanZJ.JpushMsgEntity;
import com.galbelio.tmc.beanZJ.Response.JpushResponse;
import com.galbelio.tmc.service.ZJApiService;
import com.galbelio.tmc.service.ZJApiServiceGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jpush.JPReceiveBroadcastHelper;
import jpush.JPushBean;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends Activity implements View.OnClickListener, JPReceiveBroadcastHelper.OnReceiPushMsgLisenter {

    private XRecyclerView lsXrcmsg;
    private List<JpushMsgEntity> msgDatas = new ArrayList<>();
    private MsgXAdapter msgXAdapter;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh and grows only when a page
     * comes back with items.
     */
    private int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        initView();
    }

    private void initView() {

        findViewById(R.id.msg_back_img).setOnClickListener(this);


        lsXrcmsg = (XRecyclerView) findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lsXrcmsg.setLayoutManager(layoutManager);
        // 头布局和尾布局的样式
        lsXrcmsg.setRefreshProgressStyle(22);
        lsXrcmsg.setLoadingMoreProgressStyle(7);
        // Binds an adapter over the still-empty msgDatas so the list has one before the first
        // response arrives.
        initAdapter();
        lsXrcmsg.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // 说明刷新是下拉导致的
                mPage = 1;
                requestJpushMsgs();
            }

            @Override
            public void onLoadMore() {
                // Uses mPage as the last non-empty page left it, so a page that came back empty is
                // asked for again on the next load.
                requestJpushMsgs();

            }
        });
        // Starts the first load through the refresh path, so mPage is 1 and the list is cleared on
        // response.
        lsXrcmsg.refresh();

        // This registration must be matched by the removal in onDestroy, or the helper would keep
        // calling a finished activity.
        JPReceiveBroadcastHelper.getInstance().addReceiveLisenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        JPReceiveBroadcastHelper.getInstance().removeReceiveLisenter(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // Network ----------
    public void requestJpushMsgs() {
        String appName = AppUtils.getAppName(this);
        String sessionId = SharedPreferencesUtils.getInstance(this).getToken();
        String phone = SharedPreferencesUtils.getInstance(this).getUserPhone();
        Map<String, String> params = new HashMap<>();
        params.put("sjh", phone);
        params.put("access_token", sessionId);
        params.put("pageSize", Constants.PAGE_COUNT);
        // Sent as text; for example, after two full pages mPage is 3 and this sends "3".
        params.put("pageNumber", "" + mPage);

        ZJApiServiceGenerator.createRxService(ZJApiService.class)
                .jpushMsgs(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<JpushResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops both indicators because the failed request may have come from
                        // either a refresh or a load-more.
                        ErrorUtil.handleError(MessageActivity.this, e);
                        lsXrcmsg.refreshComplete();
                        lsXrcmsg.loadMoreComplete();
                    }

                    @Override
                    public void onNext(JpushResponse response) {
                        lsXrcmsg.refreshComplete();
                        lsXrcmsg.loadMoreComplete();
                        // A null response or status is dropped silently, after the indicators have
                        // already been stopped.
                        if (response != null && response.status != null) {
                            if (response.status.getCode() == CodeUtil.CODE_200) {
                                List<JpushMsgEntity> msgs = response.getObject();
                                // mPage is checked when the response arrives, so a refresh
                                // replaces the list; for example, after pages 1–2 mPage is 3,
                                // pull-down sets 1, this clears, and a full page sets it to 2.
                                if (mPage == 1) {
                                    msgDatas.clear();
                                }
                                // An empty or null page leaves the list and mPage unchanged.
                                if (msgs != null && msgs.size() > 0) {
                                    msgDatas.addAll(msgs);
                                    mPage++;
                                }
                                // Reuses the existing adapter and only triggers a redraw of
                                // msgDatas.
                                initAdapter();
                            } else {
                                // Any status code other than 200 is passed to the shared error
                                // handler, and the list stays as it was.
                                ErrorUtil.handleCodeError(MessageActivity.this, response);
                            }
                        }
                    }
                });
    }

    private void initAdapter() {

        // Created once; later calls pass the same list reference to update.
        if (msgXAdapter == null) {
            msgXAdapter = new MsgXAdapter(msgDatas);
            lsXrcmsg.setAdapter(msgXAdapter);
        }
        msgXAdapter.update(msgDatas);
    }

    @Override
    public void receiveMsg(JPushBean jPushBean, boolean background){
        // 收到推送后重新加载消息列表
        lsXrcmsg.refresh();
    }

}
