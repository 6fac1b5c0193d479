/*
 * Shows one task's details and drives a single action button whose visible label doubles as its
 * state: accepting the task, downloading the task's APK, pausing or resuming it, installing and
 * opening the app. initData reads the task id and calls getData, and setData then fills the views,
 * builds the APK path and picks the starting label from the task state and the downloader's stored
 * status. onViewClicked branches on that label text. The label is updated by receiveCommonTask, by
 * the shared FileDownloadListener and by the download helpers. The apk, apkUrl, packageName and
 * downloadId fields carry state between these steps.
 */
package com.tormelix.star.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tormelix.star.R;
import com.tormelix.star.adapter.StepAdapter;
import com.tormelix.star.base.baseactivity.IntentActivity;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.model.TaskInfoBean;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CustomIdUtil;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.DisplayUtils;
import com.tormelix.star.utils.IPUtil;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.NetworkConnectionUtils;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.device.EasyVirtualCheckUtil;
import com.tormelix.star.utils.device.EmulatorUtil;
import com.tormelix.star.widgets.MyListView;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadHttpException;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Map;

import javax.net.ssl.SSLException;

public class TaskDetailActivity extends ToolBarActivity
{
    @BindView(R.id.task_image)
    ImageView taskImage;
    @BindView(R.id.task_title)
    TextView taskTitle;
    @BindView(R.id.task_award)
    TextView taskAward;
    @BindView(R.id.score)
    TextView score;
    @BindView(R.id.task_detail)
    TextView taskDetail;
    @BindView(R.id.task_notice)
    TextView taskNotice;
    @BindView(R.id.notice_detail)
    TextView noticeDetail;
    @BindView(R.id.list_view)
    MyListView listView;
    @BindView(R.id.horizontal_progress)
    ProgressBar horizontalProgress;
    @BindView(R.id.start_task)
    TextView startTask;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Built in setData; receiveCommonTask dereferences it, so a task can only be accepted after
     * details have loaded.
     */
    private StepAdapter stepAdapter;
    /**
     * Read from the "TaskId" extra in initData and sent with every task request; it is also part
     * of the APK file name.
     */
    private String taskId;
    /**
     * Text form of the task's game id, filled in setData and sent by UserDownloadGame after a
     * download completes.
     */
    private String gameId;

    /**
     * Android package of the task's app, used to check whether it is installed, to open it and to
     * read its usage time.
     */
    private String packageName;

    /**
     * Casts the context to Activity, so callers must pass an Activity; the "TaskId" extra key must
     * match the one read in initData.
     */
    public static void enterTaskDetail(Context context, String taskId)
    {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra("TaskId", taskId);
        IntentActivity.intentBase((Activity) context, intent, false);
    }

    @Override
    protected int setLayout()
    {
        return R.layout.activity_task_detail;
    }

    @Override
    public String setupToolBarTitle()
    {
        return "任务详情";
    }

    @Override
    protected void initData()
    {
        super.initData();

        taskId = getIntent().getStringExtra("TaskId");

        // The request runs asynchronously, so the loading state set just below shows until
        // onSuccess or onFailure replaces it.
        getData();

        OnRequestLoading();
    }

    private void scrollToTop()
    {
        scrollView.post(() -> scrollView.scrollTo(0, 0));
    }

    private void getData()
    {
        // A successful response uses only the first element of objData as this task; a negative
        // response shows its message as the empty state, and a failure shows the no-connection
        // state.
        RetrofitCreateHelper.createApi().TaskInfo(AppUtils.getUserId(), AppUtils.getUserKey(), taskId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver<TaskInfoBean>()
                {
                    @Override
                    protected void onSuccess(BaseEntity<TaskInfoBean> baseEntity, boolean isTrue) throws Exception
                    {
                        if (isTrue)
                        {
                            OnRequestSuccess();
                            setData(baseEntity.getObjData().get(0));
                        }
                        else
                        {
                            OnNoData(baseEntity.getMsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception
                    {
                        OnNoConnect();
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    private void setData(TaskInfoBean bean)
    {
        // A null bean leaves every view and the apk, apkUrl and packageName fields unset.
        if (bean == null)
        {
            return;
        }

        // Concatenating with "" turns the game id into text, for example 42 becomes "42".
        gameId = bean.getGameId() + "";

        DisplayUtils.displayImage(this, bean.getTaskLogo(), taskImage);

        taskTitle.setText(bean.getTaskName());

        taskAward.setText(bean.getTaskReward() + " ×");

        // A credit score of 0 means any score is accepted; other values are inserted into the
        // min_score format string.
        if (bean.getCreditScore() == 0)
        {
            score.setText("要求：信用分不限");
        }
        else
        {
            score.setText(String.format(getResources().getString(R.string.min_score), bean.getCreditScore() + ""));
        }

        taskDetail.setText(bean.getTaskRemark());

        // An empty or null instruction hides both the notice header and its body, so no empty
        // section is shown.
        if (TextUtils.isEmpty(bean.getTaskInstruction()))
        {
            noticeDetail.setVisibility(View.GONE);
            taskNotice.setVisibility(View.GONE);
        }
        else
        {
            noticeDetail.setVisibility(View.VISIBLE);
            taskNotice.setVisibility(View.VISIBLE);
            noticeDetail.setText(bean.getTaskInstruction());
        }

        stepAdapter = new StepAdapter(this, bean.getChildTaskList(), bean.getTaskState(), taskId, bean.getAndroidPackage());
        listView.setAdapter(stepAdapter);

        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        // The APK goes in the download folder of external storage as "<task name>_<task id>.apk".
        // For name "A/B" and id "7", toFileName turns "A/B_7.apk" into "A_B_7.apk", so the name
        // can't create subfolders.
        apk = new File(folder.getPath(), toFileName(bean.getTaskName() + "_" + taskId + ".apk"));
        apkUrl = bean.getAndroidDownloadUrl();
        packageName = bean.getAndroidPackage();

        // Task state 1 means the task is already accepted, the same value receiveCommonTask sets
        // after a successful accept; any other state offers "接取任务".
        if (bean.getTaskState() == 1)
        {
            startTask.setText("开始任务");

            // The downloader's stored status for this URL and path decides the label. No record
            // means "open" only if the app is already installed, completed means "open", paused or
            // error means "继续", and anything else is taken as still running.
            byte status = FileDownloader.getImpl().getStatus(apkUrl, apk.getPath());

            if (status == FileDownloadStatus.INVALID_STATUS)
            {
                if (AppUtils.isAppInstalled(this, packageName))
                {
                    startTask.setText("打开应用");
                }
            }
            else if (status == FileDownloadStatus.completed)
            {
                startTask.setText("打开应用");
            }
            else if (status == FileDownloadStatus.paused || status == FileDownloadStatus.error)
            {
                startTask.setText("继续");
            }
            else
            {
                // For a download still running, the shared listener is attached again so progress
                // callbacks update this screen's label and bar.
                FileDownloader.getImpl().replaceListener(apkUrl, apk.getAbsolutePath(), listener);
            }
        }
        else
        {
            startTask.setText("接取任务");
        }

        scrollToTop();
    }

    /**
     * Target file for the download and install; only assigned in setData.
     */
    private File apk;
    private String apkUrl;
    /**
     * Id returned by FileDownloader when downLoad starts a task, used to pause it; it stays 0
     * until downLoad runs here.
     */
    private int downloadId;

    /**
     * Replaces '/', '\\' and NUL with '_' so the task name can't add path segments or cut the file
     * name short.
     */
    private static String toFileName(String name)
    {
        return name.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    @SuppressLint("SetTextI18n")
    @OnClick(R.id.start_task)
    public void onViewClicked()
    {
        // Dispatches on the exact label text, so every label set elsewhere must match one of these
        // strings or the click does nothing.
        if (startTask.getText().toString().equals("开始任务"))
        {
            // "开始任务" always starts a fresh download, so any leftover file at the path is removed
            // first.
            if (apk.exists())
            {
                apk.delete();
            }
            startDownLoad();
        }
        else if (startTask.getText().toString().equals("打开应用"))
        {
            // Prefers opening the installed app, then installing the downloaded file, and
            // downloads again only when both are missing.
            if (AppUtils.isAppInstalled(this, packageName))
            {
                AppUtils.openApp(this, packageName);
            }
            else if (apk.exists())
            {
                AppUtils.installFile(apk);
            }
            else
            {
                startDownLoad();
            }
        }
        else if (startTask.getText().toString().contains("%"))
        {
            FileDownloader.getImpl().pause(downloadId);
        }
        else if (startTask.getText().toString().equals("继续"))
        {
            startDownLoad();
        }
        else if (startTask.getText().toString().equals("接取任务"))
        {
            // The task is refused when the vibrator check fails, root is detected, or
            // checkByHasSameUid reports true.
            if (!EmulatorUtil.canVibrator(this) || EmulatorUtil.checkForRoot() || EasyVirtualCheckUtil.getInstance().checkByHasSameUid(this))
            {
                ToastUtils.showToast("该设备存在安全问题，不可接取任务！");
                return;
            }

            // Usage time of this app reading 0 is taken to mean usage access isn't granted, so the
            // user is sent to the usage access settings and the accept is stopped. Request code 2
            // gets no handling in onActivityResult.
            if (AppUtils.clickRunTime(this, getPackageName(), 0L) == 0L)
            {
                DialogUtils.showMyDialog(this, "为了更好的统计游戏时长，请打开查看应用的权限", "暂不开启", "现在开启", new DialogUtils.DialogClickListener()
                {
                    @Override
                    public void submit()
                    {
                        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivityForResult(intent, 2);
                    }

                    @Override
                    public void cancel()
                    {

                    }
                });
                return;
            }

            // Accepting is only allowed when the task's app has no recorded usage time and is not
            // installed, so the task can't be claimed for an app already used.
            if (AppUtils.clickRunTime(this, packageName, 0L) <= 0L && !AppUtils.isAppInstalled(this, packageName))
            {
                getIPAndTask();
            }
            else
            {
                ToastUtils.showToast("您已经下载过该应用，无法接取任务");
            }
        }
    }

    /**
     * Looks up the external IP and location off the main thread, then sends the accept request
     * with them. A null or empty result still sends the request, with empty strings.
     */
    private void getIPAndTask()
    {
        showProgress(true);
        Observable.create(new ObservableOnSubscribe<Map<String, String>>()
        {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception
            {
                emitter.onNext(IPUtil.getOutNetIP(0));
            }
        }).compose(RxHelper.rxSchedulerHelper())
                .subscribe(listValue -> {
                    if (listValue == null || listValue.isEmpty())
                    {
                        receiveCommonTask("", "");
                    }
                    else
                    {
                        receiveCommonTask(listValue.get("ip"), listValue.get("address"));
                    }
                });
    }

    /**
     * On success the label and the adapter move to state 1, matching setData's accepted branch. A
     * negative response maps its state code to a message; state 0 shows nothing, and codes 2 and 8
     * show the same message.
     */
    private void receiveCommonTask(String ip, String myAddress)
    {
        showProgress(true);
        RetrofitCreateHelper.createApi().startTask(AppUtils.getUserId(), AppUtils.getUserKey(), taskId, CustomIdUtil.readId(this), ip, myAddress)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver()
                {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isTrue) throws Exception
                    {
                        showProgress(false);
                        if (isTrue)
                        {
                            startTask.setText("开始任务");
                            stepAdapter.setTaskState(1);
                            ToastUtils.showToast("任务接取成功");
                        }
                        else
                        {
                            if (baseEntity.getState() == 0)
                            {

                            }
                            else if (baseEntity.getState() == 1)
                            {
                                ToastUtils.showToast("信用分不足，请先完成其他任务提高信用分吧！");
                            }
                            else if (baseEntity.getState() == 2)
                            {
                                ToastUtils.showToast("该任务已被抢光啦！");
                            }
                            else if (baseEntity.getState() == 3)
                            {
                                ToastUtils.showToast("该设备存在安全问题，无法接取任务3");
                            }
                            else if (baseEntity.getState() == 4)
                            {
                                ToastUtils.showToast("该设备存在安全问题，无法接取任务4");
                            }
                            else if (baseEntity.getState() == 5)
                            {
                                ToastUtils.showToast("你已经接取了该任务");
                            }
                            else if (baseEntity.getState() == 6)
                            {
                                ToastUtils.showToast("该任务已过期");
                            }
                            else if (baseEntity.getState() == 7)
                            {
                                ToastUtils.showToast("未到开放时间段，无法接取任务！");
                            }
                            else if (baseEntity.getState() == 8)
                            {
                                ToastUtils.showToast("该任务已被抢光啦！");
                            }
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception
                    {
                        showProgress(false);
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    /**
     * One listener shared by new downloads (downLoad) and by resumed downloads reattached in
     * setData; every callback updates the button label that onViewClicked dispatches on.
     */
    private FileDownloadListener listener = new FileDownloadListener()
    {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes)
        {
            LogUtil.e("XS", "开始下载");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes)
        {
            LogUtil.e("XS", "下载连接");
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes)
        {
            // A download reattached in setData reports progress while downloadId is still 0, so
            // downLoad is called to get an id that the pause click can use.
            if (downloadId == 0)
            {
                downLoad();
            }

            LogUtil.e(soFarBytes + "---" + totalBytes);
            horizontalProgress.setVisibility(View.VISIBLE);
            // Percent is soFar/total truncated. For 3,000,000 of 12,000,000 bytes: 0.25 becomes
            // 25, shown as "25%". When total is not greater than soFar, for example an unknown
            // total, the label and bar are left as they are.
            if (totalBytes > soFarBytes)
            {
                double updateProgress = (double) soFarBytes / totalBytes;
                int i = (int) (100 * updateProgress);
                startTask.setText(i + "%");
                horizontalProgress.setProgress(i);
            }
        }

        @Override
        protected void blockComplete(BaseDownloadTask task)
        {
            LogUtil.e("XS", "blockComplete");
        }

        @Override
        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes)
        {
            LogUtil.e("重试");
        }

        @Override
        protected void completed(BaseDownloadTask task)
        {
            // The label becomes "打开应用" before install, so a later click opens the app if installed
            // or reinstalls from the file.
            horizontalProgress.setProgress(100);
            startTask.setText("打开应用");

            // Tells the server this game was downloaded, using gameId from setData; its result
            // isn't waited for before installing.
            UserDownloadGame();

            AppUtils.installFile(apk);
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes)
        {
            // "继续" makes the next click call startDownLoad, which re-checks permission and
            // network.
            startTask.setText("继续");
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e)
        {
            LogUtil.e("XS", e.getLocalizedMessage() + "---" + e.getMessage() + "---" + e.toString() + "---" + e.getClass().getName());
            // Socket, unknown host and SSL errors restart the download at once when a connection
            // and internet access are both reported; otherwise each error path sets "继续" so the
            // user can retry by hand.
            if (e instanceof SocketException || e instanceof UnknownHostException || e instanceof SSLException)
            {
                if (NetworkConnectionUtils.isNetworkConnected(TaskDetailActivity.this) && NetworkConnectionUtils.internetAvailable(TaskDetailActivity.this))
                {
                    startDownLoad();
                }
                else
                {
                    startTask.setText("继续");
                    ToastUtils.showToast("暂无网络连接");
                }
            }
            else if (e instanceof FileDownloadHttpException)
            {
                startTask.setText("继续");
                ToastUtils.showToast("下载链接失效");
            }
            else if (e instanceof FileDownloadOutOfSpaceException)
            {
                ToastUtils.showToast("存储空间不足");
                startTask.setText("继续");
            }
            else
            {
                startTask.setText("继续");
                ToastUtils.showToast("未知错误");
            }
        }

        @Override
        protected void warn(BaseDownloadTask task)
        {
            LogUtil.e("下载异常");
        }
    };

    private void downLoad()
    {
        // The label "初始化..." matches no branch in onViewClicked, so clicks do nothing until the
        // first progress or error callback changes it.
        startTask.setText("初始化...");
        // Up to 3 automatic retries before error is called; the returned id is stored so a "%"
        // click can pause this task.
        downloadId = FileDownloader.getImpl().create(apkUrl)
                .setPath(apk.getPath())
                .setAutoRetryTimes(3)
                .setListener(listener)
                .start();
    }

    /**
     * Storage write permission must be granted before each download. Granted goes on to the
     * network check in downloadHint; denied shows a dialog leading to app settings.
     */
    private void startDownLoad()
    {
        new RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Permission>()
        {
            @Override
            public void accept(Permission permission) throws Exception
            {
                if (permission.granted)
                {
                    downloadHint();
                }
                else
                {
                    TaskDetailActivity.this.showAlert();
                }
            }
        });
    }

    private void downloadHint()
    {
        // Wi‑Fi downloads start at once, other connections ask for confirmation first, and with no
        // connection only a toast is shown.
        if (NetworkConnectionUtils.isConnected(this))
        {
            if (NetworkConnectionUtils.isWifi(this))
            {
                downLoad();
            }
            else
            {
                DialogUtils.showMyDialog(this, "本机现在没有连接Wifi网络是否继续下载", "暂不下载", "继续下载",
                        new DialogUtils.DialogClickListener()
                        {
                            @Override
                            public void submit()
                            {
                                downLoad();
                            }

                            @Override
                            public void cancel()
                            {
                            }
                        });
            }
        }
        else
        {
            ToastUtils.showToast("未连接网络");
        }
    }

    private void showAlert()
    {
        DialogUtils.showMyDialog(this, "你拒绝了内存读写权限，无法下载应用", "暂不开启", "现在开启", new DialogUtils.DialogClickListener()
        {
            @Override
            public void submit()
            {
                AppUtils.openAppSetting(TaskDetailActivity.this);
            }

            @Override
            public void cancel()
            {
            }
        });
    }

    /**
     * Reports the download of gameId; a success reply is ignored, and only a failure shows a
     * toast.
     */
    private void UserDownloadGame()
    {
        RetrofitCreateHelper.createApi().UserDownloadGame(AppUtils.getUserId(), AppUtils.getUserKey(), gameId)
                .compose(RxHelper.rxSchedulerHelper())
                .subscribe(new BaseObserver()
                {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity, boolean isTrue) throws Exception
                    {

                    }

                    @Override
                    protected void onFailure(Throwable e, int code) throws Exception
                    {
                        ToastUtils.showToast("网络异常");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads the task only when both the request code and the result code are 199, so the
        // button and step list match server state.
        if (requestCode == 199 && resultCode == 199)
        {
            getData();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Paired with MobclickAgent.onPause below so the analytics session covers only the time
        // this screen is in front.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
