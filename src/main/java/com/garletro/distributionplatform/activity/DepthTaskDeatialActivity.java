/*
 * Shows the details of one in-depth game task, lets the user claim it, and uploads up to five
 * gallery screenshots as proof. The task passed in the launching intent is read in onCreate. Its
 * details are then fetched after a short delay through TaskDataManager, which is given this
 * activity's handler. handlerMessage then fills the views and sets the claim button and the upload
 * section from the task state and the reply codes. Picked images are scaled and written to storage
 * on a worker thread. Their paths reach photo_list only via handler message 0. On upload, the
 * files are Base64-encoded and joined into one string.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ImageListAdapter;
import com.garletro.distributionplatform.adapter.ImageUrlAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.LogUtil;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.weight.HorizontalListView;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the buttons and its own item listener for the upload strip.
 * Server replies and delayed requests all arrive through the inherited handler and go to
 * handlerMessage.
 */
public class DepthTaskDeatialActivity extends MainBaseActivity implements OnClickListener,
		OnItemClickListener {

	/**
	 * Task taken from the "deepEntity" intent extra. Its deep id and game id are sent with every
	 * detail, claim and upload request.
	 */
	private DeepEntity deepEntity;
	private ImageView back,  img1, img2, img3, img4,  img5,
			img_lol;
	private TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,tv_reload,tvClickState;
	private LinearLayout lin1, lin2, lin3, lin4, lin5, lin6, lin7,linear_error;
	/**
	 * Image options shared by the game icon load. They are built in intview before any reply can
	 * arrive.
	 */
	private DisplayImageOptions options;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ProgressBar progressBar1;
	private HorizontalListView upLoadPicture, vpProductPicture;
	/**
	 * Slot 0 always holds a null placeholder, which the strip shows as the add button. Real file
	 * paths start at index 1, which is why uploadfile loops from 1 and the upload check treats
	 * size 1 as empty.
	 */
	private ArrayList<String> photo_list;
	private TaskDataManager manager;
	private int stateInts = 1;
	/**
	 * Counts picks so that each scaled image is saved under its own name. The first pick writes
	 * photo1, the second photo2.
	 */
	private int photoIndex = 0;
	private int ctstate=0;
	private ImageListAdapter upLoadAdapter;
	private ImageUrlAdapter vpAdapter;
	/**
	 * Example image URLs from the detail reply. Only non-empty ones are added.
	 */
	private List<String> productImageList;
	ScrollView layScroll;
	private RelativeLayout bottom_layout,ray1;

	/**
	 * 针对上传多张图片时，调用得到byte数组方法
	 * 
	 * @param f
	 * @return
	 * @throws IOException
	 */
	public static byte[] getByte(File f) throws IOException {
		// Returns null for a null file. It also returns null if the stream ends before the file's
		// length has been read.
		byte[] buffer = null;
		if (f != null) {
			InputStream fis = new FileInputStream(f);
			// 获得文件的长度
			int length = (int) f.length();
			// 如果文件长度小于Integer的最大值
			if (length <= Integer.MAX_VALUE) {
				buffer = new byte[length];
			} else {
				System.out.println("this file is max ");
				return buffer;
			}
			int offset = 0;
			int numRead = 0;
			// Read may return fewer bytes than asked, so the loop resumes at the new offset. For a
			// 10-byte file that reads 6 and then 4 bytes, the offset goes 0, 6, 10 and the loop
			// stops. A read of -1 ends the loop early and leaves the offset short.
			while (offset < buffer.length
					&& (numRead = fis.read(buffer, offset, buffer.length
							- offset)) >= 0) {
				offset = offset + numRead;
			}
			// 确保所有数据均被读取
			if (offset < buffer.length) {
				System.out.println("file length is error");
				return null;
			}
			fis.close();
		}
		return buffer;
	}

	/**
	 * 得到状态
	 * 
	 * @param task_id
	 * @param gameid
	 */
	private void getExistsDeep(String user_id, String task_id, String gameid) {
		// Called only from the delayed message 1010113, so the request goes out 500 ms after
		// getdate.
		manager.loadDeepDetail(user_id, task_id, gameid);
	}

	/**
	 * 初始化界面
	 */
	private void intview() {
		// The disk cache is on and the memory cache is off. RGB_565 stores 2 bytes per pixel
		// instead of 4.
		options = new DisplayImageOptions.Builder()// 得到一个Builder的实例
				.cacheInMemory(false)
				.cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565)// 设置条图片的类型
				.build();// 开始构建
		productImageList = new ArrayList<String>();
		photo_list = new ArrayList<String>();
		// The null placeholder must be added before the adapter is built, so that position 0 of
		// the strip is the add button.
		photo_list.add(null);
		// The manager gets the same handler that handlerMessage serves. That is why the message
		// codes below must not clash with the manager's.
		manager = new TaskDataManager(handler);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.VISIBLE);
		// 改变title背景
		RelativeLayout relativeLayout11 = (RelativeLayout) findViewById(R.id.relativeLayout11);
		// Every size here is looked up by screenWidth from LayoutScaler maps, so the layout scales
		// with the device width.
		relativeLayout11.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		// 返回
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		//改变返回键背景
		back.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		back.getLayoutParams().width  = LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		// 标题显示
		TextView head_title = (TextView) findViewById(R.id.head_title);
		head_title.setText(deepEntity.getGameName());
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the font sizes from the map are raw pixels. A
		// missing or non-numeric entry would make parseInt throw here.
		head_title.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		// 游戏名称
		tv1 = (TextView) findViewById(R.id.tv_d_2);
		tv1.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		// 剩余数量
		tv2 = (TextView) findViewById(R.id.tv_d_3);
		tv2.setTextSize(0, Integer.parseInt(fontsize.get("content_font_size")));
		// 金额
		tv3 = (TextView) findViewById(R.id.tv_d_4);
		tv3.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		// 图标下游戏简介
		tv4 = (TextView) findViewById(R.id.tv_1_1);
		tv4.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		// 内容
		tv5 = (TextView) findViewById(R.id.tv_2_1);
		tv5.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		// 游戏亮点
		tv6 = (TextView) findViewById(R.id.tv_3_1);
		tv6.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		// 亮点

		tv7 = (TextView) findViewById(R.id.tv_3_2);
		tv7.setTextSize(0, Integer.parseInt(fontsize.get("content_font_size")));
		tv7.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l9");
		tv7.getLayoutParams().width=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l8");

		// 添加游戏内容提示
		tv8 = (TextView) findViewById(R.id.tv_4_2);
		tv8.setOnClickListener(this);
		tv8.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		// 游戏图标
		img1 = (ImageView) findViewById(R.id.img_d_1);
		img1.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l2");
		img1.getLayoutParams().width=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l2");
		// 游戏图标提示
		img2 = (ImageView) findViewById(R.id.img_d_2);
		img2.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l5");
		img2.getLayoutParams().width=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l5");
		// 金币图标
		img3 = (ImageView) findViewById(R.id.img_d_3);
		// 游戏亮点提示图标
		img4 = (ImageView) findViewById(R.id.img_1_1);
		img4.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l7");
		img4.getLayoutParams().width=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l7");
		// 添加游戏内容提示图标
		img5 = (ImageView) findViewById(R.id.img_4_1);
		// 高度
		lin1 = (LinearLayout) findViewById(R.id.lin_d_2);
		lin1.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l1");
		lin2 = (LinearLayout) findViewById(R.id.lin_d_3);
		lin2.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l2");
		lin3 = (LinearLayout) findViewById(R.id.lin_d_4);
		lin3.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l3");
		lin4 = (LinearLayout) findViewById(R.id.lin_1);
		lin5 = (LinearLayout) findViewById(R.id.lin_2);
		lin5.setOnClickListener(this);
		lin5.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l3");
		lin5.getLayoutParams().width=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l4");
		lin6 = (LinearLayout) findViewById(R.id.lin_3);
		lin6.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l3");
		lin6.getLayoutParams().width=screenWidth;
		lin7 = (LinearLayout) findViewById(R.id.li_4);
		bottom_layout=(RelativeLayout) findViewById(R.id.bottom_layout);
		bottom_layout.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l10");
		tvClickState=(TextView)findViewById(R.id.tvClickState);
		tvClickState.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		tvClickState.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l11");
		tvClickState.getLayoutParams().width=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l12");
		tvClickState.setOnClickListener(this);
		
		layScroll = (ScrollView) findViewById(R.id.layScroll);

		upLoadPicture = (HorizontalListView) findViewById(R.id.upLoadPicture);
		upLoadPicture.setOnItemClickListener(this);
		upLoadPicture.getLayoutParams().height=LayoutScaler.getNumberedLayoutSizes(screenWidth).get("l13");
		// The strip sits inside layScroll. Asking the parent not to intercept keeps horizontal
		// drags from being taken by the ScrollView. Returning false still lets the strip handle
		// the event itself.
		upLoadPicture.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layScroll.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});
		upLoadAdapter = new ImageListAdapter(this, photo_list);
		upLoadPicture.bindAdapter(upLoadAdapter);
		upLoadAdapter.notifyDataSetChanged();
		vpProductPicture = (HorizontalListView) findViewById(R.id.vpProductPicture);
		vpProductPicture.getLayoutParams().height=LayoutScaler.getHomeLayoutSizes(screenWidth).get("h_pd_v2");
		vpProductPicture.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				layScroll.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		// The content and bottom bar stay hidden, with the spinner showing, until message 112316
		// arrives.
		progressBar1.setVisibility(View.VISIBLE);
		layScroll.setVisibility(View.GONE);
		bottom_layout.setVisibility(View.GONE);
		linear_error=(LinearLayout)findViewById(R.id.linear_error);
		tv_reload=(TextView)findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol=(ImageView)findViewById(R.id.img_lol);
		ray1=(RelativeLayout)findViewById(R.id.ray1);
	
	}

	private void getdate() {
		// The detail load is deferred through the handler instead of being called directly. Both
		// onCreate and the reload button use this path.
		handler.sendEmptyMessageDelayed(1010113,
				500);
	}

	public static Intent getImageClipIntent() {
		// A generic get-content picker limited to image types. onItemClick starts it with request
		// code 4, which onActivityResult matches.
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		return intent;
	}

	// 压缩分辨率
	final void getImageThumbnail(Bitmap bitmap, int width, int height) {
		// The orientation picks the target size, and the width and height arguments are not read.
		// A 1080x1920 portrait becomes 360x640. A 1000x1000 square is not portrait, so it becomes
		// 640x360.
		int width_new = bitmap.getWidth();
		int height_new = bitmap.getHeight();
		Bitmap bimapData = null;
		try {
			if (width_new < height_new) {
				bimapData = Bitmap.createScaledBitmap(bitmap, 360, 640, true);// 重建一个分辨率的bitmap
				// The name uses photoIndex as it is when this worker runs. saveFile either queues
				// the path (message 0) or, at the limit, queues message 1.
				saveFile(bimapData, "photo" + photoIndex);// 保存图片
				// The scaled copy is freed once it is written. The source bitmap from the picker
				// is not recycled here.
				bimapData.recycle();// 回收bitmap空间
			} else {
				bimapData = Bitmap.createScaledBitmap(bitmap, 640, 360, true);// 重建一个分辨率的bitmap
				saveFile(bimapData, "photo" + photoIndex);// 保存图片
				bimapData.recycle();// 回收bitmap空间
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 上传探查截图
	 * 
	 * @param user_id
	 * @param task_id
	 * @param gameId
	 * @param encodedStr
	 */
	private void submitUploaddeep(String user_id, String task_id,
			String gameId, String encodedStr) {
		manager.uploadDeepImage(user_id, task_id, gameId, encodedStr);
	}

	/**
	 * 领取任务
	 * 
	 * @param user_id
	 * @param deepId
	 * @param gameId
	 */
	private void submitUserGetDeep(String user_id, String deepId,
			String gameId) {
		// Sent by the delayed message 1010114 that the claim button queues, one second after the
		// tap.
		manager.loadDeepDetailText(user_id, deepId, gameId);
	}

	/**
	 * 上传探查截图
	 */
	private void uploadfile() {
		try {
			StringBuffer sb = new StringBuffer();
			// Index 0 is the null placeholder, so encoding starts at 1. With [null, a, b] the
			// result is enc(a) + "_" + enc(b), with no separator after the last entry.
			for (int i = 1; i < photo_list.size(); i++) {
				// 这里指定一个文件路径创建一个文件对象
				File f = new File(photo_list.get(i));
				// 调用getByte方法把文件对象转换为一个byte数组
				byte[] buffer = getByte(f);
				// Flag 0 is Base64.DEFAULT, which wraps lines in the encoded text.
				String encodedStr = new String(Base64.encode(buffer, 0));
				if (i != photo_list.size() - 1) {
					sb.append(encodedStr).append("_");
				} else {
					sb.append(encodedStr);
				}
			}
			// All photos go in a single request whose reply arrives as message 112318. If anything
			// above throws, only a log line is written and no request is sent.
			submitUploaddeep(application.getCurrentUser().getUsername(),
					deepEntity.getDeepid(), deepEntity.getGameID(), sb.toString());
		} catch (Exception e) {
			LogUtil.log("result", getClass() + "error");
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Every message closes the loading dialog first, including the delayed request triggers.
		if (LoadDialog != null) {
			LoadDialog.dismiss();
		}
		List<DeepEntity> deepList;
		switch (msg.what) {
		case 0:
			// Checked again here, as two picks may both have passed the check in saveFile; over
			// the limit the case falls through to the toast of message 1.
			if (photo_list.size() < 6) {
				photo_list.add(1, (String) msg.obj);
				upLoadAdapter = new ImageListAdapter(this, photo_list);
				upLoadPicture.bindAdapter(upLoadAdapter);
				upLoadAdapter.notifyDataSetChanged();
				break;
			}
		case 1:
			Toast.makeText(getApplicationContext(), "添加照片失败,最多只允许上传6张图片！", Toast.LENGTH_SHORT).show();
			break;
		case 112316:// 详情数据
			progressBar1.setVisibility(View.GONE);
			layScroll.setVisibility(View.VISIBLE);
			bottom_layout.setVisibility(View.VISIBLE);
			ray1.setVisibility(View.GONE);
			deepList = new ArrayList<DeepEntity>();
			ParsingLabelContentEntity phe = (ParsingLabelContentEntity) msg.obj;
			// The code is parsed as an int, so a non-numeric code throws before the try below.
			int retsult = Integer.parseInt(phe.getRetCode());
			switch (retsult) {
			case 0:
				try {
					if (phe.getRetDataList() != null) {
						List<DeepEntity> deepList1 = (List<DeepEntity>) (List) phe.getRetDataList();
						for (DeepEntity bestGift : deepList1) {
							// Each returned entity goes through DES2Conversion before use. Only
							// the first entity fills the views.
							bestGift = DES2ConversionEntity.DES2Conversion(bestGift);
							deepList.add(bestGift);
						}
						if (deepList.size() > 0) {
							imageLoader.displayImage(ApiUrls.baseImageUrl
									+ deepList.get(0).getGameLogo(), img1, options);
							tv1.setText(deepList.get(0).getGameName());
							if (deepList.get(0).getShowMax() != null
									&& !deepList.get(0).getShowMax().equals("")) {
								tv2.setText("剩余" + deepList.get(0).getShowMax()
										+ "个");
							} else {
								tv2.setText("剩余0个");
								tv2.setVisibility(View.INVISIBLE);
							}
							tv3.setText(deepList.get(0).getCredit() + "金币");
							tv5.setText(deepList.get(0).getIntroduction());
							if(deepList.get(0).getExamImg1().length()!=0){
								productImageList.add(deepList.get(0).getExamImg1());
							}
							if(deepList.get(0).getExamImg2().length()!=0){
								productImageList.add(deepList.get(0).getExamImg2());
							}
							if(deepList.get(0).getExamImg3().length()!=0){
								productImageList.add(deepList.get(0).getExamImg3());
							}
							if(deepList.get(0).getExamImg4().length()!=0){
								productImageList.add(deepList.get(0).getExamImg4());
							}
							// The example strip gets an adapter only when at least one image URL
							// came back.
							if(productImageList.size()>0){
								vpAdapter=new ImageUrlAdapter(this, productImageList);
								vpProductPicture.bindAdapter(vpAdapter);
							}
							// State 1 leaves the claim button active and hides the upload section.
							// States 2 and 5 disable the button and show the upload section.
							// States 3 and 4 disable it and hide the section. Any other value
							// changes nothing.
							switch (Integer.parseInt(deepList.get(0).getState())) {
							case 1:
								lin4.setVisibility(View.GONE);
								break;
							case 2:
								tvClickState.setText("请按要求上传截图");
								tvClickState.setEnabled(false);
								lin4.setVisibility(View.VISIBLE);
								break;
							case 3:
								tvClickState.setText("审核成功");
								tvClickState.setEnabled(false);
								lin4.setVisibility(View.GONE);
								break;
							case 4:
								tvClickState.setText("任务审核中");
								tvClickState.setEnabled(false);
								lin4.setVisibility(View.GONE);
								break;
							case 5:
								tvClickState.setText("请按要求上传截图");
								tvClickState.setEnabled(false);
								lin4.setVisibility(View.VISIBLE);
								break;
							default:
								break;
							}
						} else {
							// An empty list, a null list and a non-zero code all show the same
							// load-failure view.
							progressBar1.setVisibility(View.GONE);
							linear_error.setVisibility(View.VISIBLE);
							img_lol.setVisibility(View.VISIBLE);
							img_lol.setBackgroundResource(R.drawable.icon_load_fail);
							ray1.setVisibility(View.VISIBLE);
						}
					} else {
						progressBar1.setVisibility(View.GONE);
						linear_error.setVisibility(View.VISIBLE);
						img_lol.setVisibility(View.VISIBLE);
						img_lol.setBackgroundResource(R.drawable.icon_load_fail);
						ray1.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				progressBar1.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				img_lol.setVisibility(View.VISIBLE);
				img_lol.setBackgroundResource(R.drawable.icon_load_fail);
				ray1.setVisibility(View.VISIBLE);
				break;
			}
			break;
		case 112317:// 领取状态
			ParsingLabelContentEntity phe2 = (ParsingLabelContentEntity) msg.obj;
			// A null reply is ignored. Codes outside 0, 1 and 3–6 change nothing.
			if (phe2 != null) {
				int reg = Integer.parseInt(phe2.getRetCode());
				switch (reg) {
				case 0:// 领取成功
					// On a successful claim the button is locked and the upload section opens.
					// This matches state 2 in the detail reply.
					tvClickState.setText("请按要求上传截图");
					tvClickState.setEnabled(false);
					lin4.setVisibility(View.VISIBLE);
					ray1.setVisibility(View.GONE);
					ray1.setBackgroundColor(Color.TRANSPARENT);
						progressBar1.setVisibility(View.GONE);
					break;
				case 1:// 领取失败
					progressBar1.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "领取失败，请重新领取！",
							Toast.LENGTH_SHORT).show();
					lin4.setVisibility(View.GONE);
					break;
				case 3:
					progressBar1.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(),
							"请先下载游戏，并至少完成一次体验！", Toast.LENGTH_SHORT).show();
					lin4.setVisibility(View.GONE);
					break;
				case 4:
					progressBar1.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "已领取过此深度任务！",
							Toast.LENGTH_SHORT).show();
					lin4.setVisibility(View.GONE);
					break;
				case 5:
					progressBar1.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "此任务已下线！",
							Toast.LENGTH_SHORT).show();
					lin4.setVisibility(View.GONE);
					break;
				case 6:
					progressBar1.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "此任务已领完！",
							Toast.LENGTH_SHORT).show();
					lin4.setVisibility(View.GONE);
					break;
				default:
					break;
				}
			}

			break;
		case 112318:// 上传结果返回
			ParsingLabelContentEntity phe3 = (ParsingLabelContentEntity) msg.obj;
			if (phe3 != null) {
				int reg = Integer.parseInt(phe3.getRetCode());
				switch (reg) {
				case 0:// 上传成功
					progressBar1.setVisibility(View.GONE);
					tvClickState.setText("任务审核中");
					tvClickState.setEnabled(false);
					lin4.setVisibility(View.GONE);
					// Clearing also removes the null placeholder at index 0.
					photo_list.clear();
					Toast.makeText(getApplicationContext(), "上传成功，请等待审核！",Toast.LENGTH_SHORT).show();
					break;
				case 1:
					// 上传失败
					lin5.setEnabled(true);
					progressBar1.setVisibility(View.GONE);
					Toast.makeText(getApplicationContext(), "上传失败，请重新上传！",
							Toast.LENGTH_SHORT).show();
					lin4.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
			}

			break;

		case 1010113:// 任务状态
			getExistsDeep(application.getCurrentUser().getUsername(), deepEntity.getDeepid(), deepEntity.getGameID());
			break;
	
		case 1010114:// 领取任务
			submitUserGetDeep(application.getCurrentUser().getUsername(), 
					deepEntity.getDeepid(), deepEntity.getGameID());
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tvClickState:// 领取任务
			// stateInts and ctstate are assigned in onClick but not read anywhere else in this
			// class.
			stateInts = 2;// 用于表示任务状态的变量
			ray1.setVisibility(View.VISIBLE);
			ray1.setBackgroundColor(Color.TRANSPARENT);
			IsLoad("正在领取...");
			// The claim request is queued one second later as message 1010114, not sent directly.
			handler.sendEmptyMessageDelayed(1010114,
					1000);
			break;
		case R.id.lin_2:// 上传截图
			stateInts = 3;// 用于表示任务状态的变量
			// A size of 1 or less means only the placeholder is present, so nothing has been
			// picked.
			if(photo_list.size()<=1){
				Toast.makeText(getApplicationContext(), "您还未添加截图，请您先添加截图！", Toast.LENGTH_SHORT).show();
			}else if(photo_list.size()>1){
				ctstate=1;
				ray1.setVisibility(View.VISIBLE);
				ray1.setBackgroundColor(Color.TRANSPARENT);
				// The button stays disabled until the upload reply. Only reply code 1 turns it
				// back on.
				lin5.setEnabled(false);// 点击上传后，不能再点击了
				IsLoad("正在上传图片...");
				uploadfile();
			}
			
			break;
		case R.id.tv_reload:// 网络重新加载
			progressBar1.setVisibility(View.VISIBLE);
			linear_error.setVisibility(View.GONE);
			img_lol.setVisibility(View.GONE);
			ray1.setVisibility(View.VISIBLE);
			// Resets the failure view and repeats the same delayed detail request as onCreate.
			getdate();
			break;
		case R.id.back:// 返回
			finish();
			break;
		case R.id.tv_4_2:// 添加游戏内容
			Intent homeintent = new Intent();
			homeintent.setClass(getApplicationContext(), HelpActivity.class);
			homeintent.putExtra("type", "sdrhjt");
			startActivity(homeintent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deep_detial);
		application.finishedActivities.add(this);
		// This must run before intview, which reads the game name from this entity. getdate must
		// come after intview, because the delayed message uses the manager created there.
		deepEntity = (DeepEntity) getIntent().getSerializableExtra("deepEntity");
		intview();
		getdate();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.upLoadPicture:// 添加图片
			// Position 0 is the placeholder, so it opens the image picker. Any other position
			// removes that picked path and rebuilds the strip's adapter.
			if (position == 0) {
				// 调用相册
				startActivityForResult(getImageClipIntent(),
						4);
			} else {
				// Only the list entry is removed. The saved file stays in storage.
				photo_list.remove(position);
				upLoadAdapter = new ImageListAdapter(DepthTaskDeatialActivity.this, photo_list);
				upLoadPicture.bindAdapter(upLoadAdapter);
				upLoadAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	// 复写返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		// Back clears the picked paths before finishing. Every other key goes to the default
		// handling.
		photo_list.clear();
		finish();
		return true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume; both go through MobclickAgent, given this activity.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {

			case 4:// 上传的图片
				// The counter goes up on the main thread before the worker starts, so each
				// accepted pick gets a new file number.
				photoIndex++;
				// Loading and scaling the full-size bitmap is done off the main thread. The result
				// comes back only through handler messages posted by saveFile.
				new Thread(new Runnable() {

					@Override
					public void run() {
						Uri originalUri = data.getData(); // 获得图片的uri
						try {
							Bitmap mfinalBitmap = MediaStore.Images.Media.getBitmap(
									getContentResolver(), originalUri);
							getImageThumbnail(mfinalBitmap, screenWidth, screenHeight);// 压缩
																						// 并保存到本地
						} catch (FileNotFoundException e) {
							// On failure the error is only logged, so no message is posted and
							// photo_list is unchanged.
							Log.i("result", "file not fond");
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
							Log.i("result", "IOException");
						}
					}
				}).start();

				break;
			}
		}
	}

	/**
	 * 保存图片
	 * @param bm
	 * @param picName
	 * @throws IOException
	 */
	public void saveFile(Bitmap bm, String picName) throws IOException {
		// The list is read from the worker thread here and written on the main thread. The cap
		// counts the placeholder, so six entries allow five picked images.
		if (photo_list.size() < 6) {
			File f = new File(
					StorageConfig.imagePath
							+"/"+ picName + ".jpg");
			// ObjectFile.preparePath is given the target path before the output stream is opened.
			ObjectFile.preparePath(f.getPath());
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(f));
			// The compressed bytes go to the .jpg path. The stream is flushed and closed before
			// the path is posted, so the file is complete when upload reads it.
			bm.compress(Bitmap.CompressFormat.PNG, 95, bos);
			bos.flush();
			bos.close();
			// This runs on the worker thread started in onActivityResult; the path goes to the
			// list only when message 0 reaches the handler on the main thread.
			handler.obtainMessage(0, StorageConfig.imagePath+"/"
							+ picName + ".jpg").sendToTarget();
		} else {
			// At the limit nothing is written. Message 1 shows the limit toast instead.
			handler.sendEmptyMessage(1);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Matches the onPause call, so MobclickAgent sees both ends of each visible period.
		MobclickAgent.onResume(this);
	}
}
