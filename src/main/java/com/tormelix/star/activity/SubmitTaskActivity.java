/*
 * Lets the user pick up to nine screenshots for a child task, uploads each one, then reports the
 * task to the server with device and IP details. Reference pictures from the intent are shown
 * read-only in a grid, while the picked images live in mediaList, which feeds the RecyclerView
 * adapter. submitTask builds the remote paths and starts one upload per image on a worker thread.
 * Each upload callback posts a message to handler, which counts successes and, once every image
 * has succeeded, calls getIPAndSubmit; that looks up the external IP and then calls
 * childTaskSubmit. On success the screen closes with result code 199.
 */
package com.tormelix.star.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tormelix.star.R;
import com.tormelix.star.adapter.ImageAdapter;
import com.tormelix.star.base.baseactivity.ToolBarActivity;
import com.tormelix.star.global.Constants;
import com.tormelix.star.helper.BaseObserver;
import com.tormelix.star.helper.RetrofitCreateHelper;
import com.tormelix.star.helper.RxHelper;
import com.tormelix.star.model.BaseEntity;
import com.tormelix.star.utils.AppUtils;
import com.tormelix.star.utils.CustomIdUtil;
import com.tormelix.star.utils.DateUtils;
import com.tormelix.star.utils.DialogUtils;
import com.tormelix.star.utils.IPUtil;
import com.tormelix.star.utils.ImageUtils;
import com.tormelix.star.utils.LogUtil;
import com.tormelix.star.utils.ToastUtils;
import com.tormelix.star.utils.selectmedia.FullyGridLayoutManager;
import com.tormelix.star.utils.selectmedia.GridImageAdapter;
import com.tormelix.star.utils.uploadimage.IUpLoadCallback;
import com.tormelix.star.utils.uploadimage.UpLoadImage;
import com.tormelix.star.widgets.MyGridView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SubmitTaskActivity extends ToolBarActivity {


	@BindView(R.id.image_count)
	TextView imageCount;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.grid_view)
	MyGridView gridView;
	@BindView(R.id.submit)
	TextView submit;
	/**
	 * Example pictures passed in under "PicList"; empty strings are removed before they are shown.
	 */
	private List<String> picList;
	/**
	 * Screenshots chosen by the user; each picker result replaces the whole list, which is shared
	 * with mAdapter.
	 */
	private List<LocalMedia> mediaList;
	private GridImageAdapter mAdapter;
	private String taskId;
	private String childTaskId;
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			// Opens the picker with a cap of nine images and the current selection.
			ImageUtils.selectImage(SubmitTaskActivity.this,9,mediaList);
		}
	};
	/**
	 * Remote paths for the current submission, in the same order as mediaList; rebuilt by every
	 * submitTask call and joined into the request.
	 */
	private List<String> pathList = new ArrayList<>();
	private String currentTime;
	private String packageName;
	private int reward;

	@Override
	public String setupToolBarTitle() {
		return "任务提交";
	}

	@Override
	protected int setLayout() {
		return R.layout.activity_submit_task;
	}

	/**
	 * Created along with the activity, so its messages are handled on the UI thread even though
	 * uploads start on a worker thread. Message 0 means one image uploaded; message 1 means an
	 * upload failed and asks the user whether to retry.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// Submission goes ahead only when the count of successful uploads equals the
					// number of paths; for example, three images need three messages of type 0.
					uploadIndex++;
					if (uploadIndex == pathList.size()) {
						getIPAndSubmit();
					}
					break;

				case 1:
					DialogUtils.showMyDialog(SubmitTaskActivity.this, "任务截图上传失败，是否重新提交", "暂不提交", "重新上传", new DialogUtils.DialogClickListener() {
						@Override
						public void submit() {
							// A retry restarts the whole batch: uploadIndex and pathList are reset
							// and every image is uploaded again.
							submitTask();
						}

						@Override
						public void cancel() {
							showProgress(false);
						}
					});
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Number of successful uploads in the current batch; submitTask resets it to 0.
	 */
	private int uploadIndex;

	@Override
	protected void initData() {
		super.initData();
		picList = getIntent().getStringArrayListExtra("PicList");
		taskId = getIntent().getStringExtra("TaskId");
		childTaskId = getIntent().getStringExtra("ChildTaskId");
		packageName = getIntent().getStringExtra("PackageName");
		reward = getIntent().getIntExtra("Reward",0);
		if (picList != null && !picList.isEmpty()) {
			// Removes every empty entry, not only the first.
			picList.removeAll(Collections.singleton(""));
			List<LocalMedia> medias = new ArrayList<>();
			for (String path : picList) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(path);
				medias.add(localMedia);
			}
			ImageAdapter adapter = new ImageAdapter(this, medias);
			gridView.setAdapter(adapter);
		}
		mediaList = new ArrayList<>();

		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false);

		recyclerView.setLayoutManager(manager);
		mAdapter = new GridImageAdapter(this, onAddPicClickListener);
		mAdapter.setList(mediaList);
		mAdapter.setSelectMax(9);
		recyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// position indexes mediaList directly, so the adapter must hold the same list that
				// was assigned last.
				if (mediaList.size() > 0) {
					LocalMedia media = mediaList.get(position);
					String pictureType = media.getPictureType();
					// The three cases below preview an image, a video and audio respectively;
					// other types are ignored.
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
						case 1:
							// 预览图片
							ImageUtils.externalPicturePreview(SubmitTaskActivity.this, position, mediaList);
							break;
						case 2:
							// 预览视频
							PictureSelector.create(SubmitTaskActivity.this).externalPictureVideo(media.getPath());
							break;
						case 3:
							// 预览音频
							PictureSelector.create(SubmitTaskActivity.this).externalPictureAudio(media.getPath());
							break;
						default:
							break;
					}
				}

			}
		});
	}

	@OnClick(R.id.submit)
	public void onViewClicked() {
		// At least one screenshot is required before anything is uploaded.
		if (mediaList.isEmpty()) {
			ToastUtils.showToast("请选择任务截图");
			return;
		}
		submitTask();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case PictureConfig.CHOOSE_REQUEST:
				// 图片、视频、音频选择结果回调
				if (resultCode == RESULT_OK) {
					// The picker returns a new list object, so it is handed to the adapter again
					// to keep item clicks and submitTask reading the same data.
					mediaList = PictureSelector.obtainMultipleResult(data);
					mAdapter.setList(mediaList);
					mAdapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void submitTask() {
		uploadIndex = 0;
		showProgress(true);
		// The list is cleared rather than appended to, so a retry does not carry over paths from
		// the previous attempt.
		if (pathList == null) {
			pathList = new ArrayList<>();
		} else {
			pathList.clear();
		}
		// One timestamp is used per batch, and each file name adds the image index and the
		// original extension, so names in a batch stay distinct; for example, time "123", index 2
		// and "/x/a.jpg" give "1232.jpg".
		currentTime = "" + System.currentTimeMillis();
		final List<String> localPaths = new ArrayList<>();
		final List<String> fileNames = new ArrayList<>();
		for (int i = 0; i < mediaList.size(); i++) {
			// The compressed copy is what gets uploaded, and its extension comes from the text
			// after the last dot.
			String path = mediaList.get(i).getCompressPath();
			String fileName =currentTime + i + path.substring(path.lastIndexOf("."));
			localPaths.add(path);
			fileNames.add(fileName);
			pathList.add(Constants.IMAGE_PATH + AppUtils.getUpLoadPath() + fileName);
		}
		// Uploads start off the UI thread; the order in which they finish does not matter because
		// the handler only counts them.
		new Thread(() -> {
			// 先上传图片
			for (int i = 0; i < localPaths.size(); i++) {
				// 上传每一张图片
				upLoadImage(localPaths.get(i), fileNames.get(i));
			}
		}).start();

	}

	/**
	 * Uploads one local file under the given remote name and reports the result to handler as
	 * message 0 or 1; progress updates are ignored.
	 */
	private void upLoadImage(String path, String fileName) {
		UpLoadImage.newInstance(this).upLoadFile(fileName, path, new IUpLoadCallback() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				// 上传成功判断是否全部上传成功
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
				LogUtil.e(request.getUploadFilePath() + "上传成功");
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				// 上传失败
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}

			@Override
			public void progress(PutObjectRequest request, long currentSize, long totalSize) {
			}
		});
	}

	private void getIPAndSubmit() {
		Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
			@Override
			public void subscribe(ObservableEmitter<Map<String, String>> emitter) throws Exception {
				// The lookup runs inside the Observable, so it executes on whatever scheduler
				// RxHelper.rxSchedulerHelper applies rather than directly in the handler callback.
				Map<String, String> ipMap = IPUtil.getOutNetIP(0);
				emitter.onNext(ipMap);
			}
		}).compose(RxHelper.rxSchedulerHelper()).subscribe(map -> {
			// A null or empty lookup still submits the task, with a blank IP and address.
			if (map != null && !map.isEmpty()) {
				childTaskSubmit(map.get("ip"), map.get("address"));
			} else {
				childTaskSubmit("", "");
			}
		});
	}

	private void childTaskSubmit(String ip, String address) {
		// Sends the user keys, task ids, device model, stored device id, IP data and reward. It
		// also sends two run-time values for packageName, each integer-divided by 1000 and then by
		// 60, and the comma-joined upload paths.
		RetrofitCreateHelper.createApi().submitChildTask(AppUtils.getUserId(),
				AppUtils.getUserKey(), taskId, childTaskId, 0,
				Build.MODEL, CustomIdUtil.readId(this),ip, address,reward,
				AppUtils.clickRunTime(this,packageName, DateUtils.getStringToDate())/1000/60,
				AppUtils.clickRunTime(this,packageName, 0)/1000/60,
				formatList(pathList))
				.compose(RxHelper.rxSchedulerHelper())
				.subscribe(new BaseObserver() {
					@Override
					protected void onSuccess(BaseEntity entity, boolean isSuccess) throws Exception {
						showProgress(false);
						if (isSuccess) {
							ToastUtils.showToast("提交成功");
							// Result code 199 tells the calling screen that the task was
							// submitted.
							setResult(199);
							finish();
						} else {
							// Non-success states: 1 means the task expired, 2 to 4 mean device
							// problems, and 5 means it was already submitted; state 0 or any other
							// value shows no message.
							if (entity.getState() != 0) {
								if (entity.getState() == 1) {
									ToastUtils.showToast("该任务已过期");
								} else if (entity.getState() == 2) {
									ToastUtils.showToast("该设备存在安全问题，无法提交任务2");
								} else if (entity.getState() == 3) {
									ToastUtils.showToast("该设备存在安全问题，无法提交任务3");
								} else if (entity.getState() == 4) {
									ToastUtils.showToast("该设备存在安全问题，无法提交任务4");
								} else if (entity.getState() == 5) {
									ToastUtils.showToast("您已提交完成");
								}
							}
						}

					}

					@Override
					protected void onFailure(Throwable e, int errorCode) throws Exception {
						showProgress(false);
						ToastUtils.showToast("网络异常");
					}
				});
	}

	/**
	 * Joins the paths with commas, for example ["a","b"] gives "a,b"; a null or empty list gives
	 * "".
	 */
	private String formatList(List<String> pathList) {
		if (pathList == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();//创建字符串
		for (int i = 0; i < pathList.size(); i++) {
			if (i > 0) {
				sb.append(",");//不是第1个先加分隔符
				sb.append(pathList.get(i));
			} else {
				sb.append(pathList.get(i));//第1个直接加就行
			}
		}
		return sb.toString();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
