/*
 * Shows an order's shipping details and submits the shipment. processLogic reads the order number
 * from the launching intent, loads the order detail to fill in the receiver info and remark, then
 * wires the click handlers. Photos picked through addVouch are kept in two index-aligned lists:
 * priclist for the files and medialist for their upload metadata. delVouch removes from both.
 * Submitting goes through a confirm popup: with photos, every file is uploaded in parallel and the
 * shipment request is sent only once the last upload succeeds; without photos it is sent at once.
 * On success the activity returns RESULT_OK and finishes.
 */
package com.fenlenor.shop.Business;

import app.net.HttpRequest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.MediaType;
import com.luck.picture.lib.basic.PictureSelectionModel;
import okhttp3.OkHttpClient;
import okhttp3.Callback;

import com.fenlenor.shop.Base.BaseHttpCallBack;
import com.fenlenor.shop.Base.BaseResponse;
import com.fenlenor.shop.Base.BaseUrl;
import com.fenlenor.shop.Base.Baseacivity;
import com.fenlenor.shop.Base.DismissDispatcher;
import com.fenlenor.shop.Base.MyApplication;
import com.fenlenor.shop.Business.Adapter.SendPhotoAdapter;
import com.fenlenor.shop.Login.LoginActivity;
import com.fenlenor.shop.Mine.Bean.BuyOderDetailBean;
import com.fenlenor.shop.Mine.Bean.UploadBean;
import com.fenlenor.shop.Mine.reportActivity;
import com.fenlenor.shop.Point.StatisticsBase;
import com.fenlenor.shop.R;
import com.fenlenor.shop.Utils.DensityUtils;
import com.fenlenor.shop.Utils.GlideEngine;
import com.fenlenor.shop.Utils.HeaderUtils;
import com.fenlenor.shop.Utils.NetStateUtils;
import com.fenlenor.shop.Utils.ToastUtil;
import com.fenlenor.shop.Utils.TopWindowUtils;
import com.fenlenor.shop.Utils.oss_upload_file.FileBean;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.hjq.permissions.XXPermissions;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class SendShopActivity extends Baseacivity {
	/**
	 * Picked photo files; index i here matches index i in medialist. The size of this list drives
	 * the submit check, the picker cap and how many uploads must succeed before the shipment is
	 * sent.
	 */
	private ArrayList<File> priclist = new ArrayList();
	private LinearLayout lin_buy_copyall, lin_buy_copy;
	private RelativeLayout rela_send_shop_back, rela_tx_buyorder_project, rela_buy_remark;
	private Button but_refund;
	private TextView tx_consigee, tx_send_phone, tx_send_adress, tx_send_all;
	private TextView tx_shop_buyprice, tx_shop_buyyh, tx_shop_actual;
	private TextView tx_buy_code, tx_buy_type, tx_buy_ordertime, tx_buyorder_paytime, tx_buy_remark, tx_buyorder_project;
	private EditText edi_send_mark;
	/**
	 * ordersn comes from the launching intent and is sent with both requests and copied by the
	 * order-number button; adressAll stays null until the order detail load succeeds.
	 */
	private String ordersn, adressAll;
	private ClipboardManager clipboardManager;
	private LinearLayout lin_send_all, lin_sendshop_info;
	private ImageView ima_send_all;
	private RecyclerView recy_send, recy_send_photo;
	/**
	 * Upload metadata for each picked photo, aligned by index with priclist; each upload writes
	 * its URL into the matching entry, and the whole list is sent as JSON in the attach field.
	 */
	private ArrayList<FileBean> medialist = new ArrayList();
	private SendPhotoAdapter sendPhotoAdapter;
	@Override
	public int setLayout() {
		return R.layout.activity_send_shop;
	}


	@Override
	public void initDatas() {
		rela_send_shop_back = findViewById(R.id.rela_send_shop_back);
		tx_consigee = findViewById(R.id.tx_consigee);
		tx_send_phone = findViewById(R.id.tx_send_phone);
		tx_send_adress = findViewById(R.id.tx_send_adress);
		lin_buy_copyall = findViewById(R.id.lin_buy_copyall);
		tx_send_all = findViewById(R.id.tx_send_all);
		ima_send_all = findViewById(R.id.ima_send_all);
		lin_send_all = findViewById(R.id.lin_send_all);
		lin_sendshop_info = findViewById(R.id.lin_sendshop_info);
		recy_send = findViewById(R.id.recy_send);
		tx_shop_buyprice = findViewById(R.id.tx_shop_buyprice);
		tx_shop_buyyh = findViewById(R.id.tx_shop_buyyh);
		tx_shop_actual = findViewById(R.id.tx_shop_actual);
		tx_buy_code = findViewById(R.id.tx_buy_code);
		lin_buy_copy = findViewById(R.id.lin_buy_copy);
		tx_buy_type = findViewById(R.id.tx_buy_type);
		tx_buy_ordertime = findViewById(R.id.tx_buy_ordertime);
		tx_buyorder_paytime = findViewById(R.id.tx_buyorder_paytime);
		tx_buy_remark = findViewById(R.id.tx_buy_remark);
		recy_send_photo = findViewById(R.id.recy_send_photo);
		edi_send_mark = findViewById(R.id.edi_send_mark);
		but_refund = findViewById(R.id.but_refund);
		rela_tx_buyorder_project = findViewById(R.id.rela_tx_buyorder_project);
		tx_buyorder_project = findViewById(R.id.tx_buyorder_project);
		rela_buy_remark = findViewById(R.id.rela_buy_remark);
		// Three columns in the photo grid, matching the cap of three photos enforced in addVouch.
		GridLayoutManager manager = new GridLayoutManager(this, 3);
		recy_send_photo.setLayoutManager(manager);
		recy_send_photo.setHasFixedSize(true);
		recy_send_photo.setNestedScrollingEnabled(false);
		sendPhotoAdapter = new SendPhotoAdapter(this);
		// The adapter starts with a null list before any photo is picked; the picker and delVouch
		// later pass priclist itself.
		sendPhotoAdapter.updataList(null);
		recy_send_photo.setAdapter(sendPhotoAdapter);
	}

	/**
	 * Expand state of the extra order info: 0 means collapsed and 1 means expanded, toggled by the
	 * lin_send_all handler.
	 */
	private int send_all = 0;

	@Override
	public void processLogic() {
		// The clipboard service is fetched before onClick wires the copy buttons that use it.
		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		ordersn = getIntent().getStringExtra("ordersn");
		// The detail request is asynchronous, so the handlers wired next can run before the
		// receiver text and adressAll are set.
		onOrderDetails();
		onClick();
	}


	private void onClick() {
		/**
		 * 返回
		 */
		rela_send_shop_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInput();
				finish();
			}
		});
		/**
		 * 复制收货信息
		 */
		lin_buy_copyall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.show(SendShopActivity.this, "复制成功");
				// 创建一个新的文本clip对象
				ClipData clip = ClipData.newPlainText("text", adressAll);
				// 把clip对象放在剪贴板中
				clipboardManager.setPrimaryClip(clip);
			}
		});
		/**
		 * 复制订单编号
		 */
		lin_buy_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToastUtil.show(SendShopActivity.this, "复制成功");
				// 创建一个新的文本clip对象
				ClipData clip = ClipData.newPlainText("text", ordersn);
				// 把clip对象放在剪贴板中
				clipboardManager.setPrimaryClip(clip);
			}
		});
		/**
		 * 展开收起
		 */
		lin_send_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first tap moves 0 to 1 and shows the hidden info block; the next tap moves
				// back to 0 and hides it.
				if (send_all == 0) {
					send_all = 1;
					tx_send_all.setText("收起");
					ima_send_all.setBackgroundResource(R.mipmap.sale_mxs);
					lin_sendshop_info.setVisibility(View.VISIBLE);
				} else {
					send_all = 0;
					tx_send_all.setText("全部订单信息");
					ima_send_all.setBackgroundResource(R.mipmap.sale_mxx);
					lin_sendshop_info.setVisibility(View.GONE);
				}
			}
		});
		/**
		 * 提交
		 */
		but_refund.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is logged before validation, so rejected submissions are counted too.
				StatisticsBase.insertData("商家标准品发货");
				// A submission needs at least one photo or a non-empty remark; with no photos and
				// an empty remark, only the prompt is shown and nothing is sent.
				if (priclist.size() == 0 && edi_send_mark.getText().toString().equals("")) {
					ToastUtil.show(SendShopActivity.this, "请填写发货照片或发货备注");
				} else {
					hideInput();
					onSendPupo();
				}

			}
		});
	}


	/**
	 * 订单详情
	 */
	private void onOrderDetails() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("ordersn", ordersn);
		HttpRequest.Builder builder = new HttpRequest.Builder();
		builder.baseUrl = BaseUrl.Base_New_URL;
		builder.apiUrl = BaseUrl.bus_mallOrder_detail;
		builder.params = map;
		builder.method = 2;
		builder.headers = HeaderUtils.getInstance();
		new HttpRequest(builder).send(new BaseHttpCallBack<BuyOderDetailBean>() {
			@Override
			public void error(String error, int code) {
				// Network state is checked first, so a lost connection shows the network message
				// whatever the error code.
				if (NetStateUtils.getAPNType(SendShopActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SendShopActivity.this)) {
					ToastUtil.show(SendShopActivity.this, "网络异常，请稍后再试");
				} else {
					// Codes 10101 and 401 are treated as an expired login and open the login
					// screen without finishing this one.
					if (code == 10101 || code == 401) {
						ToastUtil.show(SendShopActivity.this, "账号已失效，请重新登录");
						startActivity(new Intent(SendShopActivity.this, LoginActivity.class));
					} else {
						ToastUtil.show(SendShopActivity.this, error);
					}
				}
			}

			@Override
			public BuyOderDetailBean convert(JsonElement body) {
				return new Gson().fromJson(body, BuyOderDetailBean.class);
			}

			@Override
			public void onSucess(BuyOderDetailBean bean) {
				tx_consigee.setText(bean.getLogistics().getR_name());
				tx_send_phone.setText(bean.getLogistics().getR_tel());
				tx_send_adress.setText(bean.getLogistics().getR_address());
				// Three labelled lines joined with newlines, used as the copy-all clipboard text.
				adressAll="收货人："+bean.getLogistics().getR_name()+"\n手机号："+bean.getLogistics().getR_tel()+"\n收货地址："+bean.getLogistics().getR_address();
				// The remark row is hidden for null, the literal text "null" or an empty string,
				// and shown otherwise.
				if (bean.getRemark() == null || bean.getRemark().equals("null") || bean.getRemark().equals("")) {
					rela_buy_remark.setVisibility(View.GONE);
				} else {
					rela_buy_remark.setVisibility(View.VISIBLE);
					tx_buy_remark.setText(bean.getRemark());
				}
			}
		});
	}

	private void onSend() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("ordersn", ordersn);
		// attach is sent only when photos exist; on this path every medialist entry already
		// carries the URL written by its upload.
		if (medialist.size() > 0) {
			Gson jsonConverter = new Gson();
			map.put("attach", jsonConverter.toJson(medialist));
		}
		// remark is left out of the request rather than sent empty.
		if (!edi_send_mark.getText().toString().equals("")) {
			map.put("remark", edi_send_mark.getText().toString());
		}
		HttpRequest.Builder builder = new HttpRequest.Builder();
		builder.baseUrl = BaseUrl.Base_New_URL;
		builder.apiUrl = BaseUrl.bus_mallOrder_deliverGoods;
		builder.params = map;
		builder.method = 2;
		builder.headers = HeaderUtils.getInstance();
		new HttpRequest(builder).send(new BaseHttpCallBack<String>() {
			@Override
			public void error(String error, int code) {
				// Closes the loading indicator that the confirm handler opened before the uploads
				// started.
				loadDiss();
				if (NetStateUtils.getAPNType(SendShopActivity.this) == 0 || !NetStateUtils.isNetworkConnected(SendShopActivity.this)) {
					ToastUtil.show(SendShopActivity.this, "网络异常，请稍后再试");
				} else {
					if (code == 10101 || code == 401) {
						ToastUtil.show(SendShopActivity.this, "账号已失效，请重新登录");
						startActivity(new Intent(SendShopActivity.this, LoginActivity.class));
					} else {
						ToastUtil.show(SendShopActivity.this, error);
					}
				}
			}

			@Override
			public String convert(JsonElement body) {
				// The body is kept only as raw JSON text; reaching onSucess is what counts as
				// success.
				return body.toString();
			}

			@Override
			public void onSucess(String bean) {
				loadDiss();
				ToastUtil.show(SendShopActivity.this, "发货成功");
				// RESULT_OK tells the launching screen that the shipment went through.
				setResult(RESULT_OK);
				finish();
			}
		});
	}

	private void onSendPupo() {
		View contentView = LayoutInflater.from(SendShopActivity.this).inflate(R.layout.popu_send, null, false);
		// The popup is 270 by 140 dp, converted to pixels for the device density.
		final PopupWindow popupWindow = new PopupWindow(contentView, new DensityUtils().dip2px(SendShopActivity.this, 270), new DensityUtils().dip2px(SendShopActivity.this, 140));
		popupWindow.setAnimationStyle(R.style.PopupcularAnim);
		popupWindow.setContentView(contentView);
		popupWindow.setOutsideTouchable(false);
		// The activity window is dimmed through these params, and the same object is handed to the
		// dismiss listener so the dim can later be undone.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		/*当弹出Popupwindow时，背景变半透明*/
		params.alpha = 0.5f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(params);
		LinearLayout lin_launch_cancle = contentView.findViewById(R.id.lin_launch_cancle);
		LinearLayout lin_launch_sure = contentView.findViewById(R.id.lin_launch_sure);
		lin_launch_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only closes the popup; nothing is sent.
				popupWindow.dismiss();
			}
		});
		lin_launch_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (priclist.size() > 0) {
					showloading();
					// The counter is reset before the loop so each submission counts from zero;
					// one upload per photo is started without waiting for the others.
					uploadsSuccessfulNumber = 0;
					for (int i = 0; i < priclist.size(); i++) {
						onUpImage(i);
					}
				} else {
					// Without photos the shipment request is sent directly, with no upload step.
					onSend();
				}

			}
		});
		/*弹出窗口关闭事件*/
		popupWindow.setOnDismissListener(new DismissDispatcher(SendShopActivity.this, params, 4));
		popupWindow.showAtLocation(LayoutInflater.from(SendShopActivity.this).inflate(R.layout.activity_send_shop, null), Gravity.CENTER, 0, 0);
	}

	/*弹出窗口关闭时由关闭监听调用，恢复背景*/
	public static void onPopupDismiss(SendShopActivity activity, WindowManager.LayoutParams params) {
		activity.restoreBackground(params);
	}

	/**
	 * Reverses the dim from onSendPupo by restoring full opacity and clearing the dim-behind flag.
	 */
	private void restoreBackground(WindowManager.LayoutParams params) {
		params.alpha = 1f;
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(params);
	}

	/**
	 * Successful uploads in the current submission. OkHttp callbacks run on worker threads, so
	 * this count is changed only inside a block synchronized on the activity.
	 */
	private int uploadsSuccessfulNumber;

	private void onUpImage(int position) {
		// Each upload builds a new client with 60-second connect, read and write timeouts.
		OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
		TimeUnit unit = TimeUnit.SECONDS;
		clientBuilder.connectTimeout(60L, unit);
		OkHttpClient httpClient = clientBuilder.readTimeout(60L, unit).writeTimeout(60L, unit).build();
		// The MIME type comes from the file path's extension via judgeType.
		MediaType mediaType = MediaType.get(judgeType(priclist.get(position).getPath()));
		RequestBody requestBody = RequestBody.create(mediaType, priclist.get(position));
		MultipartBody.Builder multiBodyBuilder = new MultipartBody.Builder();
		multiBodyBuilder.setType(MultipartBody.FORM);
		// The file goes in a multipart form part named file, under its own file name.
		multiBodyBuilder.addPart(MultipartBody.Part.createFormData("file", priclist.get(position).getName(), requestBody));
		multiBodyBuilder.build();
		HashMap<String, String> param = new HashMap<>();
		// device_source=mall is sent as an extra form field next to the file.
		param.put("device_source", "mall");
		for (String key : param.keySet()) {
			multiBodyBuilder.addFormDataPart(key, param.get(key));
		}
		Request.Builder build = new Request.Builder();
		build.url(BaseUrl.UploadURL + "?service=App.Oss.UploadImage");
		build.method("POST", multiBodyBuilder.build());
		// The saved token, or an empty string if none is saved, is sent as the Authorization
		// header.
		String Authorization = MyApplication.tjhdshop.getString("token", "");
		//异步回调
		httpClient.newCall(build.addHeader("Authorization", Authorization).build()).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				loadDiss();
				// The toast is posted to the main thread because this callback runs on a worker
				// thread.
				runOnUiThread(() -> ToastUtil.show(SendShopActivity.this, e.toString()));
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body is parsed as the common response wrapper; errcode 200 means the upload
				// succeeded.
				BaseResponse bean = new Gson().fromJson(response.body().string(), BaseResponse.class);
				if (bean.getErrcode() == 200) {
					UploadBean uploadBean = new Gson().fromJson(bean.getData(), UploadBean.class);
					String thumb = uploadBean.getFile_token();
					// The returned file token becomes the URL of the medialist entry at the same
					// index as the uploaded file.
					medialist.get(position).setUrl(thumb);
					boolean allDone;
					// The increment and the comparison happen together under the lock, so exactly
					// one callback sees the final count; with three photos, the callback that
					// raises the count to 3 is the one that sends the shipment.
					synchronized (SendShopActivity.this) {
						uploadsSuccessfulNumber++;
						allDone = uploadsSuccessfulNumber == priclist.size();
					}
					if (allDone) {
						onSend();
					}
				} else {
					// Only successes raise the count, so after one failed upload the count cannot
					// reach priclist.size() and no shipment is sent for this submission.
					loadDiss();
					runOnUiThread(() -> ToastUtil.show(SendShopActivity.this, "上传失败"));
				}
			}
		});
	}

	public void addVouch(int position) {
		// The explanation banner is shown before the permission request and dismissed in both
		// result callbacks.
		TopWindowUtils.show(SendShopActivity.this, "相机、存储权限使用说明:", "示例商城需要申请摄像头拍摄权限以便您能通过扫一扫，上传照片或视频实现扫描二维码、识别商品、评价晒单、售后服务。拒绝或取消授权不影响使用其他服务");

		XXPermissions request = XXPermissions.with(this);
		request.permission("android.permission.READ_MEDIA_AUDIO");
		request.permission("android.permission.READ_MEDIA_IMAGES");
		request.permission("android.permission.READ_MEDIA_VIDEO");
		request.permission("android.permission.WRITE_EXTERNAL_STORAGE");
		request.request(new OnPermissionCallback() {
			@Override
			public void onGranted(List<String> permissions, boolean all) {
				// all is true only when every requested permission was granted; otherwise a toast
				// is shown and the app's permission settings page is opened.
				if (all) {
					PictureSelector mSelector = PictureSelector.create(SendShopActivity.this);
					PictureSelectionModel mPictureSelector = mSelector.openGallery(SelectMimeType.ofImage());
					mPictureSelector.setImageEngine(GlideEngine.createGlideEngine());
					// Caps the total at three photos; with one already picked, the gallery allows
					// two more.
					mPictureSelector.setMaxSelectNum(3 - priclist.size());
					mPictureSelector.forResult(new OnResultCallbackListener<LocalMedia>() {
						@Override
						public void onResult(ArrayList<LocalMedia> result) {
							for (int i = 0; i < result.size(); i++) {
								// The file and its metadata are appended in the same iteration, so
								// the two lists stay index-aligned.
								priclist.add(new File(result.get(i).getRealPath()));
								String fileEnd="";
								String filetype="";
								try {
									// For a path like /sdcard/DCIM/a.jpg this gives fileEnd jpg
									// and filetype a.jpg; with no dot, lastIndexOf returns -1, so
									// fileEnd becomes the whole path.
									fileEnd = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf(".")+1);
									filetype = result.get(i).getRealPath().substring(result.get(i).getRealPath().lastIndexOf("/")+1,result.get(i).getRealPath().length());
								}catch (Exception e){
									filetype = "";
								}
								medialist.add(new FileBean(result.get(i).getRealPath(),filetype ,fileEnd, reportActivity.getFileLength(result.get(i).getRealPath())));
							}
							sendPhotoAdapter.updataList(priclist);
						}

						@Override
						public void onCancel() {

						}
					});

				} else {
					ToastUtil.show(SendShopActivity.this, "获取部分权限成功，但部分权限未正常授予");
					XXPermissions.startPermissionActivity(SendShopActivity.this, permissions);
				}
				TopWindowUtils.dismiss();
			}

			@Override
			public void onDenied(List<String> permissions, boolean never) {
				hideInput();
				ToastUtil.show(SendShopActivity.this, "权限获取失败");
				TopWindowUtils.dismiss();
			}
		});
	}

	public void delVouch(int position) {
		// Removes the same index from both lists to keep them aligned; position must be a valid
		// index in each.
		priclist.remove(position);
		medialist.remove(position);
		sendPhotoAdapter.updataList(priclist);
	}

	public void hideInput() {
		InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// peekDecorView returns null while the window's decor view does not exist yet, in which
		// case there is no keyboard to hide.
		View v = this.getWindow().peekDecorView();
		if (null != v) {
			inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	private final int REQUEST_CODE_CHOOSE_PHOTO_ALBUM = 1;

	/**
	 * Looks up a MIME type from the file name's extension using the JDK's file name map; an
	 * unknown extension falls back to application/octet-stream.
	 */
	private static String judgeType(String fileName) {
		FileNameMap fileNameMap = URLConnection.getFileNameMap();
		String contentTypeFor = fileNameMap.getContentTypeFor(fileName);
		if (contentTypeFor == null) {
			//二进制流，数据什么格式都可以接收
			contentTypeFor = "application/octet-stream";
		}
		return contentTypeFor;
	}
}
