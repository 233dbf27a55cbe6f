/*
 * Shows one task's details, lets the user claim the task, and for one launch action lets the user
 * pick up to three gallery images and upload them. onCreate reads the launch action into fromwhere
 * and the serialized entity into we; initView binds and fills the views, and getdate asks the
 * TaskDataManager for the full record. The manager's replies come back as Messages to
 * handlerMessage, which switches on msg.what to update the screen. A picked image is decoded on a
 * background thread, scaled, written as a PNG by savetosdcard, appended to the static
 * DistributionPlatformApplication.imageList, and posted back to the handler for the grid.
 * Uploading reads that shared list, and a successful upload or leaving the screen saves it with
 * ObjectFile and clears it.
 */
package com.garletro.distributionplatform.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.BitmapListAdapter;
import com.garletro.distributionplatform.adapter.ImageUrlAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ImageObj;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.weixinEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.SdCardUtil;
import com.garletro.distributionplatform.weight.HorizontalListView;
import com.garletro.distributionplatform.weight.ProductScrollView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class weixinTaskDetailActivity extends MainBaseActivity {

	/**
	 * Holds one of the two recognised action strings, or stays empty. initView uses it to choose
	 * between the image-upload section and linear7, so onCreate must set it first.
	 */
	private String fromwhere = "";
	private GridView gd_img;
	private Button tv_shanchuan;
	/**
	 * Backs the image grid's adapter. initView puts the add-pictures placeholder in first, and new
	 * picks are prepended, so the placeholder stays at index imageList.size() until it is removed.
	 */
	private List<android.graphics.Bitmap> bts = new ArrayList<Bitmap>();
	private BitmapListAdapter adapter;
	/**
	 * Request code for the gallery pick; onActivityResult matches it to recognise the result.
	 */
	private int PHOTO_REQUEST_GALLERY = 100;
	/**
	 * Message code that savetosdcard posts with the saved bitmap; its value must equal the case
	 * 101002 in handlerMessage.
	 */
	private int PHOTO_SHAOW = 101002;
	/**
	 * Suffix for saved file names. Each save uses the value it has at that moment, and the handler
	 * increments it when the saved bitmap arrives: the first pick becomes img0 and the next
	 * becomes img1.
	 */
	private int index_code = 0;

	/**
	 * Built in onCreate with this activity's handler, so every load, claim and upload result
	 * arrives in handlerMessage.
	 */
	private TaskDataManager typemanage;

	/**
	 * The entity taken from the launch intent. It stays null if the extra is missing or the cast
	 * throws; getdate and user_iscan_getweixintask check for that null.
	 */
	private weixinEntity we = null;

	private RelativeLayout weixintask_relahavedata;// 微信任务具体详细信息端的部局文件
	private LinearLayout linear_weixindeeptask, weixintaskdetrail_linear7;
	private TextView tvreLoad;// 错误重新加载

	private ProgressBar load_pb;// 加载动画
	private ImageView weixintaskdetrail_imglogo;
	private TextView weixintask_titletv, weixintaskdetrail_weixintitle;
	TextView weixintaskdetrail_weixinname;
	private TextView weixintaskdetrail_tv_last_count,
			weixintaskdetrail_tv_gold_count;
	private TextView weixintaskdetrail_tv_request1, weixintaskdetrail_introduce;
	private Button gettask;
	private ProgressBar progressBar_title;
	private TextView weixintaskdetrail_txt11;
	private HorizontalListView weixintaskdetrail_introduce_logo;
	ProductScrollView layScroll;
	private ImageUrlAdapter vpAdapter;
	/**
	 * 图片加载配置项
	 */
	private DisplayImageOptions options;
	/**
	 * 图片加载器
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Rebuilt from each detail reply after conversion; only element 0 is shown.
	 */
	private List<weixinEntity> weixins = null;
	/**
	 * Image URLs for the horizontal list, taken from the img2 to img5 fields of the detail reply
	 * in that order, with blanks skipped.
	 */
	private List<String> paths = new ArrayList<String>();

	/**
	 * Set to true when either dialog is shown; only removeprogress sets it back to false.
	 */
	private boolean is_iploading = false;
	/**
	 * The upload progress dialog from showprogress, which removeprogress dismisses.
	 */
	AlertDialog dialog;
	/**
	 * The instructions dialog from showprogressToast; its own buttons dismiss it.
	 */
	AlertDialog dialog1;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order below matters: fromwhere and we must be set before initView reads them, and
		// initView must bind weixintask_relahavedata before getdate hides it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixintaskdetail);

		if (null == typemanage) {
			typemanage = new TaskDataManager(handler);
		}

		Intent intent = getIntent();
		if (intent.getAction() != null
				&& !intent.getAction().trim().equals("")) {
			if (intent.getAction().trim().equals("ACTION_FROM_WEIXINCASETASK")) {
				fromwhere = "ACTION_FROM_WEIXINCASETASK";
			} else if (intent.getAction().trim()
					.equals("ACTION_FROM_WEIXINDEEPTASK")) {
				fromwhere = "ACTION_FROM_WEIXINDEEPTASK";
			}
		}
		try {
			we = (weixinEntity) intent
					.getSerializableExtra("weixinEntity");
		} catch (Exception e) {
			we = null;
		}

		// Logo images are cached on disk only, not in memory, and decoded as RGB_565, which uses 2
		// bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		initView();
		getdate();
	}

	/**
	 * Created lazily on the first tap on the name view; see getPopupWindowsInstance.
	 */
	private PopupWindow mPopupWindow;


	/**
	 * Converts dp to pixels and rounds to the nearest value: at density 1.5, 50dp gives 75.5,
	 * which truncates to 75; at density 2.0 it gives 100.5, which truncates to 100.
	 */
	public static int dipTopx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	final void dismissPopupWindowInstance() {
		if (null != mPopupWindow) {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Reads the whole file into one array. It returns null for a null file, for a length over
	 * Integer.MAX_VALUE, or when the stream ends before the array is full.
	 */
	public static byte[] getByte(File f) throws IOException {
		byte[] b = null;
		if (f != null) {
			InputStream is = new FileInputStream(f);
			long length = f.length();
			if (length > Integer.MAX_VALUE) {
				System.out.println("this file is max ");
				return null;
			}
			b = new byte[(int) length];
			int offset = 0;
			int numRead = 0;
			// read may return fewer bytes than asked for, so the loop continues until the buffer
			// is full or read returns -1 at end of stream.
			while (offset < b.length
					&& (numRead = is.read(b, offset, b.length - offset)) >= 0) {
				offset += numRead;
			}
			if (offset < b.length) {
				System.out.println("file length is error");
				return null;
			}
			is.close();
		}
		return b;
	}

	/**
	 * A transparent oval used as the popup background, so only the inflated button layout is
	 * visible.
	 */
	private Drawable getDrawable() {
		ShapeDrawable shapedrawable = new ShapeDrawable(new OvalShape());
		shapedrawable.getPaint().setColor(
				getResources().getColor(android.R.color.transparent));
		return shapedrawable;
	}

	/**
	 * The output size depends only on orientation: portrait becomes 360x640, while landscape and
	 * square become 640x360, so the aspect ratio is not kept. For example, 1000x2000 is portrait
	 * and becomes 360x640. The width and height arguments do not affect the result.
	 */
	final void getImageThumbnail(Bitmap bitmap, int width, int height) {

		if (bitmap.getWidth() < bitmap.getHeight()) {
			Bitmap bt = Bitmap.createScaledBitmap(bitmap, 360, 640, true);
			savetosdcard("img" + index_code, bt);
		} else {
			Bitmap bt = Bitmap.createScaledBitmap(bitmap, 640, 360, true);
			savetosdcard("img" + index_code, bt);
		}
	}

	/**
	 * On the first call this creates the popup; on later calls it dismisses the existing one.
	 * onClick then shows it, so a popup exists before showAsDropDown.
	 */
	private void getPopupWindowsInstance() {
		if (null != mPopupWindow) {
			mPopupWindow.dismiss();
		} else {
			initPopuptWindow();
		}
	}

	/**
	 * Hides the content area until the detail reply arrives in case 11328. If we is null, only a
	 * toast appears and the area stays hidden. An exception here, for example from getCurrentUser,
	 * closes the activity.
	 */
	private void getdate() {
		weixintask_relahavedata.setVisibility(View.INVISIBLE);
		try {
			if (we != null) {
				typemanage.loadWeixinById(we.getId(),
						application.getCurrentUser().getUsername());
			} else {
				Toast.makeText(this, "数据出错啦，请重试！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			Toast.makeText(this, "数据出错啦！", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	private void initPopuptWindow() {
		// The popup holds a single button that copies the number shown in the name view.
		View popupWindow = LayoutInflater.from(this).inflate(
				R.layout.layout_popuwindow_item, null);
		Button redButton = (Button) popupWindow.findViewById(R.id.redButton);
		redButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				weixintaskdetrail_weixinname.setTextColor(Color.BLACK);
				dismissPopupWindowInstance();
				ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
				String str=weixintaskdetrail_weixinname.getText().toString();
				// Copies the text between the corner brackets that initView wraps around getWxnum:
				// "『abc123』" copies "abc123".
				cm.setText(str.substring(str.indexOf("『")+1, str.indexOf("』")));
				Toast.makeText(getApplicationContext(), "已经复制！", Toast.LENGTH_SHORT).show();
			}
		});
		// The popup is 50dp wide; its height wraps the button.
		mPopupWindow = new PopupWindow(popupWindow, dipTopx(this, 50),
				LayoutParams.WRAP_CONTENT
		);
		// 将PopupWindow的背景设置为透明背景
		mPopupWindow.setBackgroundDrawable(getDrawable());
		// 设置PopupWindow外部可触摸
		mPopupWindow.setOutsideTouchable(true);
		// 为PopupWindow添加点击移除监听
		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {

			}
		});
	}

	private void initView() {

		// The placeholder is added before anything else, so it is the grid's last item when the
		// adapter is created.
		bts.add(BitmapFactory.decodeResource(getResources(),
				R.drawable.add_pictures));

		progressBar_title = (ProgressBar) findViewById(R.id.progressBar_title);

		RelativeLayout relativetitleBackground = (RelativeLayout) findViewById(R.id.relativetitleBackground);
		// Sizes are looked up from LayoutScaler by screen width and unboxed from the returned
		// maps.
		relativetitleBackground.getLayoutParams().height = (Integer) (LayoutScaler
				.getPdLayoutSizes(screenWidth)).get("title_height");

		ImageView titleback = (ImageView) findViewById(R.id.titleback);
		titleback.getLayoutParams().height = (Integer) (LayoutScaler
				.getHomeMenuSizes(screenWidth)).get("title_height");
		titleback.getLayoutParams().width = (Integer) (LayoutScaler
				.getHomeMenuSizes(screenWidth)).get("title_height");
		titleback.setOnClickListener(this);

		weixintask_titletv = (TextView) findViewById(R.id.weixintask_titletv);
		// Font sizes come from the inherited fontsize map as strings, are parsed as integers, and
		// are applied in raw pixels.
		weixintask_titletv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		if(we.getWxname()!=null&&!we.getWxname().equals("")){
			weixintask_titletv.setText(we.getWxname());
		}
		TextView return_edtv = (TextView) findViewById(R.id.return_edtv);
		return_edtv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		return_edtv.setOnClickListener(this);

		layScroll = (ProductScrollView) findViewById(R.id.scrollview);
		weixintaskdetrail_imglogo = (ImageView) findViewById(R.id.weixintaskdetrail_imglogo);
		if (we != null) {
			imageLoader.displayImage(ApiUrls.baseImageUrl+we.getLogo(), weixintaskdetrail_imglogo,
					options);
		}
		weixintaskdetrail_weixintitle = (TextView) findViewById(R.id.weixintaskdetrail_weixintitle);
		weixintaskdetrail_weixintitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		if (we != null) {
			weixintaskdetrail_weixintitle.setText(we.getWxname());
		}

		TextView weixintaskdetrail_txt1 = (TextView) findViewById(R.id.weixintaskdetrail_txt1);
		weixintaskdetrail_txt1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		weixintaskdetrail_weixinname = (TextView) findViewById(R.id.weixintaskdetrail_weixinname);
		weixintaskdetrail_weixinname.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		if (we != null) {
			// The empty link makes the number look clickable. The corner brackets are required by
			// the popup's substring copy.
			String str = "<a href=''>『"+we.getWxnum()+"』</a>";
			CharSequence sequence = Html.fromHtml(str);
			weixintaskdetrail_weixinname.setText(sequence);
		}
		// Tapping the number opens the copy popup; see onClick.
		weixintaskdetrail_weixinname.setOnClickListener(this);

		TextView weixintaskdetrail_txt2 = (TextView) findViewById(R.id.weixintaskdetrail_txt2);
		weixintaskdetrail_txt2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		weixintaskdetrail_txt2.setVisibility(View.GONE);

		weixintaskdetrail_tv_gold_count = (TextView) findViewById(R.id.weixintaskdetrail_tv_gold_count);
		if (we != null) {
			weixintaskdetrail_tv_gold_count.setText(we.getCredit());
		}
		TextView weixintaskdetrail_txt8 = (TextView) findViewById(R.id.weixintaskdetrail_txt8);
		weixintaskdetrail_txt8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		TextView weixintaskdetrail_txt9 = (TextView) findViewById(R.id.weixintaskdetrail_txt9);
		weixintaskdetrail_txt9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		weixintaskdetrail_tv_last_count = (TextView) findViewById(R.id.weixintaskdetrail_tv_last_count);
		weixintaskdetrail_tv_last_count.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		if (we != null) {
			weixintaskdetrail_tv_last_count.setText(we.getShowmax());
		}
		
		LinearLayout relativeproduct = (LinearLayout) findViewById(R.id.linear4);
		TextView weixintaskdetrail_txt10 = (TextView) findViewById(R.id.weixintaskdetrail_txt10);
		weixintaskdetrail_txt10.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		weixintaskdetrail_tv_request1 = (TextView) findViewById(R.id.weixintaskdetrail_tv_request1);
		weixintaskdetrail_tv_request1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));

		weixintask_relahavedata = (RelativeLayout) findViewById(R.id.weixintask_relahavedata);
		tvreLoad = (TextView) findViewById(R.id.tvreLoad);
		tvreLoad.setOnClickListener(this);
		load_pb = (ProgressBar) findViewById(R.id.load_pb);

		TextView weixintaskdetrail_txt3 = (TextView) findViewById(R.id.weixintaskdetrail_txt3);
		weixintaskdetrail_txt3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		TextView weixintaskdetrail_txt4 = (TextView) findViewById(R.id.weixintaskdetrail_txt4);
		weixintaskdetrail_txt4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		TextView weixintaskdetrail_txt5 = (TextView) findViewById(R.id.weixintaskdetrail_txt5);
		weixintaskdetrail_txt5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		TextView weixintaskdetrail_txt6 = (TextView) findViewById(R.id.weixintaskdetrail_txt6);
		weixintaskdetrail_txt6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));

		LinearLayout layout4 = (LinearLayout) findViewById(R.id.layout4);
		TextView weixintaskdetrail_txt7 = (TextView) findViewById(R.id.weixintaskdetrail_txt7);
		weixintaskdetrail_txt7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));

		weixintaskdetrail_introduce = (TextView) findViewById(R.id.weixintaskdetrail_introduce);
		weixintaskdetrail_introduce.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));

		weixintaskdetrail_introduce_logo = (HorizontalListView) findViewById(R.id.linear_introduce_logo);
		weixintaskdetrail_introduce_logo.getLayoutParams().height = (Integer) (LayoutScaler
				.getPdLayoutSizes(screenWidth)).get("h_pd_v2");
		// Returning false lets the list handle the touch itself, while
		// requestDisallowInterceptTouchEvent stops the outer scroll view from taking horizontal
		// swipes.
		weixintaskdetrail_introduce_logo.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View view, MotionEvent event) {
				layScroll.requestDisallowInterceptTouchEvent(true);
				return false;
			}
		});

		gettask = (Button) findViewById(R.id.gettask);
		gettask.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		gettask.setOnClickListener(this);

		weixintaskdetrail_txt11 = (TextView) findViewById(R.id.weixintaskdetrail_txt11);
		// The title height from LayoutScaler plus a fixed 25 pixels.
		weixintaskdetrail_txt11.getLayoutParams().height = (Integer) (LayoutScaler
				.getHomeMenuSizes(screenWidth)).get("title_height") + 25;

		weixintaskdetrail_linear7 = (LinearLayout) findViewById(R.id.linear7);
		gd_img = (GridView) findViewById(R.id.gd_img);
		tv_shanchuan = (Button) findViewById(R.id.tv_shanchuan);
		// Scales a 720-wide design to the screen: on a 1080-pixel-wide screen the button is 450 by
		// 90.
		tv_shanchuan.getLayoutParams().width = 300 * screenWidth / 720;
		tv_shanchuan.getLayoutParams().height = 60 * screenWidth / 720;

		tv_shanchuan.setOnClickListener(this);
		gd_img.setOnItemClickListener(new myOnItemClickListener());

		linear_weixindeeptask = (LinearLayout) findViewById(R.id.linear_weixindeeptask);

		// The grid adapter is created only on this branch. Handler cases 11330 and 101002 call it,
		// and a picked image reaches case 101002.
		if (fromwhere.equals("ACTION_FROM_WEIXINDEEPTASK")) {
			linear_weixindeeptask.setVisibility(View.VISIBLE);
			weixintaskdetrail_linear7.setVisibility(View.GONE);
			adapter = new BitmapListAdapter(this, bts);
			gd_img.setAdapter(adapter);
		} else {
			linear_weixindeeptask.setVisibility(View.GONE);
			weixintaskdetrail_linear7.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Opens the gallery only before a successful upload, only while the grid has fewer than 4
	 * items, and only for the placeholder at index imageList.size(). With two images saved the
	 * grid is [b1, b0, placeholder], so tapping position 2 opens the gallery.
	 */
	class myOnItemClickListener implements OnItemClickListener {  //这个方法是上传图片，调用系统相册要用到的
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			if (!isSuccess) {
				if (parent.getCount() < 4) {
					if (position == DistributionPlatformApplication.imageList
							.size()) {
						openphone();
					}
				}
			}

		}
	}

	/**
	 * Starts a pick restricted to image types; the result returns to onActivityResult with
	 * PHOTO_REQUEST_GALLERY.
	 */
	final void openphone() {
		Intent openAlbumIntent = new Intent(Intent.ACTION_PICK);
		openAlbumIntent.setType("image/*");
		startActivityForResult(openAlbumIntent, PHOTO_REQUEST_GALLERY);
	}

	/**
	 * Closes only the upload progress dialog and clears the loading flag.
	 */
	private void removeprogress() {
		if (dialog != null) {
			is_iploading = false;
			dialog.dismiss();
		}
	}
	/**
	 * Runs on the background thread started in onActivityResult. It writes name.png into the hjz
	 * folder under external storage and creates that folder if needed. On success it posts the
	 * bitmap to the handler and records an ImageObj in the shared list; on any failure it only
	 * logs.
	 */
	private void savetosdcard(final String name, final Bitmap comBitmap) {
		if (SdCardUtil.isSdCardAvailable()) {
			File filef = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/hjz");
			if (!filef.exists()) {
				filef.mkdirs();
			}
			String fileName = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/hjz/" + name + ".png";

			File file = new File(fileName);

			FileOutputStream fileOutputStream = null;
			try {
				file.createNewFile();
				fileOutputStream = new FileOutputStream(file);
				// PNG is lossless, so the quality value 95 has no effect on the output.
				comBitmap.compress(Bitmap.CompressFormat.PNG, 95,
						fileOutputStream);
				fileOutputStream.flush();

				// The bitmap is handed to the UI thread through the handler because the grid may
				// only be changed there.
				handler.obtainMessage(PHOTO_SHAOW, comBitmap).sendToTarget();
				ImageObj ib = new ImageObj(name, fileName);
				DistributionPlatformApplication.imageList.add(ib);
			} catch (Exception e) {
				Log.i("result", "error create img");
			} finally {
				try {
					fileOutputStream.close();
				} catch (Exception e2) {
				}
			}
		} else {
			Log.i("result", "请确保你的SD卡能正常使用！");
		}
	}

	/**
	 * Sends every file in the shared imageList, not the list parameter. Each file is Base64
	 * encoded and followed by "_", so the string ends with a separator. Example: two images give
	 * "A_B_". Any failure, such as a null from getByte, skips the whole upload, logs and closes
	 * the progress dialog.
	 */
	private void uploadfile(String username, String wxid, List<ImageObj> list) {
		try {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < DistributionPlatformApplication.imageList.size(); i++) {
				Log.i("result", DistributionPlatformApplication.imageList.get(i)
						.getPath());
				byte[] b1 = getByte(new File(
						DistributionPlatformApplication.imageList.get(i)
								.getPath()));
				sb.append(new String(Base64.encode(b1, Base64.DEFAULT))).append(
						"_");
			}
			// The reply arrives in handlerMessage as case 11330.
			typemanage.uploadWeixinImage(username, wxid, sb.toString());
		} catch (Exception e) {
			Log.i("result", "error");
			removeprogress();
		}

	}

	/**
	 * Sends the current user's name, the task id and the shared image list.
	 */
	private void uploadimg() {
		uploadfile(application.getCurrentUser().getUsername(), we.getId(),
				DistributionPlatformApplication.imageList);
	}

	/**
	 * Asks the server to claim this task for the current user; the reply arrives as case 11329.
	 */
	private void user_iscan_getweixintask() {
		if (we != null) {
			typemanage.loadWeixinDetail(application.getCurrentUser().getUsername(),
					we.getId());
		}

	}

	/**
	 * Becomes true after a successful upload; from then on the grid listener ignores taps.
	 */
	boolean isSuccess = false;

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		try {
			switch (msg.what) {
			case 0:
				weixintask_relahavedata.setVisibility(View.GONE);
				tvreLoad.setVisibility(View.VISIBLE);
				load_pb.setVisibility(View.GONE);
				break;

			case 1:
				weixintask_relahavedata.setVisibility(View.GONE);
				tvreLoad.setVisibility(View.VISIBLE);
				load_pb.setVisibility(View.GONE);
				break;
			case 2:
				weixintask_relahavedata.setVisibility(View.GONE);
				tvreLoad.setVisibility(View.VISIBLE);
				load_pb.setVisibility(View.GONE);
				break;
			case 11330:// 图片上传结果
				ParsingLabelContentEntity uploadResult = (ParsingLabelContentEntity) msg.obj;
				// retCode "0" means success, "1" means failure, and any other non-empty value is
				// treated as a busy server. The progress dialog is closed on every path.
				if (uploadResult != null && uploadResult.getRetCode() != null
						&& uploadResult.getRetCode().length() > 0) {
					String errorTypef = uploadResult.getRetCode();
					if (errorTypef != null && !errorTypef.equals("")) {
						if (errorTypef.equals("0")) {
							Toast.makeText(this, "上传成功！", Toast.LENGTH_LONG).show();
							if (DistributionPlatformApplication.imageList.size() > 0) {
								ObjectFile
										.saveImageList(DistributionPlatformApplication.imageList);
								// With fewer than three images, the placeholder is still at index
								// imageList.size() and is removed here: two images give [b1, b0,
								// placeholder], and index 2 is removed. With three images, case
								// 101002 has already removed it.
								if (DistributionPlatformApplication.imageList.size() < 3) {
									adapter.removeBitmap(DistributionPlatformApplication.imageList
											.size());
									adapter.notifyDataSetChanged();
								}
								DistributionPlatformApplication.imageList.clear();
							}
							// Disables further picking and uploads, and shows the button as
							// awaiting review.
							gd_img.setEnabled(false);
							tv_shanchuan.setVisibility(View.GONE);
							isSuccess = true;
							gettask.setText("正在审核中");
							gettask.setEnabled(false);
						} else if (errorTypef.equals("1")) {
							Toast.makeText(this, "上传失败！", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(this, "服务器繁忙，请稍候重试！", Toast.LENGTH_LONG)
									.show();
						}
					}
				}
				removeprogress();
				break;
			case 101002:// 选取的图片已保存
				// Advances the file-name counter and shows the new bitmap first in the grid.
				index_code++;
				Bitmap b = (Bitmap) msg.obj;
				adapter.prependBitmap(b);
				// Once three images are stored, the placeholder has moved to index 3 of [b2, b1,
				// b0, placeholder] and is removed, which caps the grid at three images.
				if (DistributionPlatformApplication.imageList.size() >= 3) {
					adapter.removeBitmap(DistributionPlatformApplication.imageList
							.size());
				}
				break;
			case 11328:// 微信任务详情
				ParsingLabelContentEntity obj = (ParsingLabelContentEntity) msg.obj;
				try {
					if (obj != null) {
						if (obj.getRetDataList() != null) {
							weixins = new ArrayList<weixinEntity>();

							if (obj.getRetDataList().size() > 0) {
								// Each raw record is passed through DES2Conversion before use.
								for (Object u : obj.getRetDataList()) {
									weixins.add(DES2ConversionEntity
											.DES2Conversion((weixinEntity) u));
								}
							}
							if (weixins != null && weixins.size() > 0) {
								if (weixins.get(0) != null) {
									weixintask_relahavedata
											.setVisibility(View.VISIBLE);
									tvreLoad.setVisibility(View.GONE);
									String abc = weixins.get(0).getTaskcontent();
									// The task text arrives with escaped line-break tags, which
									// are replaced with real newlines.
									String edc = abc.replaceAll("&lt;br/&gt;",
											"\n");
									weixintaskdetrail_tv_request1.setText(edc);
									weixintaskdetrail_introduce.setText(weixins
											.get(0).getWxcontent());
									if (weixins.get(0).getImg2() != null
											&& !weixins.get(0).getImg2().trim()
													.equals("")) {
										paths.add(weixins.get(0).getImg2()
												.trim());
									}
									if (weixins.get(0).getImg3() != null
											&& !weixins.get(0).getImg3().trim()
													.equals("")) {
										paths.add(weixins.get(0).getImg3()
												.trim());
									}
									if (weixins.get(0).getImg4() != null
											&& !weixins.get(0).getImg4().trim()
													.equals("")) {
										paths.add(weixins.get(0).getImg4()
												.trim());
									}
									if (weixins.get(0).getImg5() != null
											&& !weixins.get(0).getImg5().trim()
													.equals("")) {
										paths.add(weixins.get(0).getImg5()
												.trim());
									}
									// The horizontal list is hidden when none of the four image
									// fields is set.
									if (paths.size() > 0) {
										vpAdapter = new ImageUrlAdapter(this, paths);
										weixintaskdetrail_introduce_logo
												.bindAdapter(vpAdapter);
									} else {
										weixintaskdetrail_introduce_logo
												.setVisibility(View.GONE);
									}
									// wcstate "0" means the task can be claimed and "1" means it
									// has been claimed. For a claimed task, wxtype "1" shows
									// linear7. Otherwise, entity state "0" or "1" shows linear7
									// and any other state shows the upload section. States "0",
									// "1" and "2" each set their own disabled button label.
									if (weixins.get(0).getWcstate() != null
											&& !weixins.get(0).getWcstate()
													.equals("")) {
										if (weixins.get(0).getWcstate()
												.equals("0")) {
											gettask.setText("领取任务");
											gettask.setTag("0");
											gettask.setEnabled(true);
										} else if (weixins.get(0).getWcstate()
												.equals("1")) {
											gettask.setTag("1");
											gettask.setText("已领取，请尽快完成！");
											gettask.setEnabled(false);
											if (we.getWxtype()!=null&&we.getWxtype().equals("1")) {
												linear_weixindeeptask.setVisibility(View.GONE);
												weixintaskdetrail_linear7.setVisibility(View.VISIBLE);
											}else{
												if(we.getState()!=null&&(we.getState().equals("0")||we.getState().equals("1"))){//审核中或者已经完成
													linear_weixindeeptask.setVisibility(View.GONE);
													weixintaskdetrail_linear7.setVisibility(View.VISIBLE);
												}else{
													linear_weixindeeptask.setVisibility(View.VISIBLE);
													weixintaskdetrail_linear7.setVisibility(View.GONE);
												}
												if (we.getState()!=null&&we.getState().equals("0")) {
													gettask.setText("正在审核中");
													gettask.setEnabled(false);
												}else if (we.getState()!=null&&we.getState().equals("1")) {
													gettask.setText("审核通过");
													gettask.setEnabled(false);
												}else if (we.getState()!=null&&we.getState().equals("2")) {
													gettask.setText("审核失败，重新上传");
													gettask.setEnabled(false);
												}
											}
										}
									}
								}
							} else {
								weixintask_relahavedata
										.setVisibility(View.GONE);
								tvreLoad.setVisibility(View.VISIBLE);
								load_pb.setVisibility(View.GONE);
							}
						}
					}
					// Hides the loading spinner even when the reply held no usable record.
					load_pb.setVisibility(View.GONE);

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 11329:// 微信任务的领取
				// Claim result codes: "0" claimed, "1" none left, "2" the user must first follow
				// the service account, "3" server error, "4" already claimed. Codes "2" and "3"
				// re-enable the button for another try.
				ParsingLabelContentEntity pl = (ParsingLabelContentEntity) msg.obj;
				if (pl != null) {
					if (pl.getRetCode() != null && pl.getRetCode().length() > 0) {
						String retCode = pl.getRetCode();
						if (retCode != null && !retCode.equals("")) {
							if (retCode.equals("0")) {
								// After a successful claim, only type "2" tasks switch from
								// linear7 to the upload section.
								if (we.getWxtype().equals("2")) {
									weixintaskdetrail_linear7
											.setVisibility(View.GONE);
									linear_weixindeeptask
											.setVisibility(View.VISIBLE);
								}
								Toast.makeText(this, "领取成功！", Toast.LENGTH_LONG)
										.show();
								gettask.setTag("1");
								gettask.setText("已领取，请尽快完成！");
								gettask.setEnabled(false);

							} else if (retCode.equals("1")) {// 已经被领完
								linear_weixindeeptask
										.setVisibility(View.GONE);
								Toast.makeText(this, "对不起，该任务已被领完了！",
										Toast.LENGTH_LONG).show();
								gettask.setText("任务已被领完！");
								gettask.setEnabled(false);
							} else if (retCode.equals("2")) {
								linear_weixindeeptask
										.setVisibility(View.GONE);
								// Shows the instructions dialog instead of a plain toast.
								showprogressToast("请先关注『星辰』微信公众号！");
								gettask.setTag("0");
								gettask.setText("领取任务");
								gettask.setEnabled(true);
							} else if (retCode.equals("3")) {
								linear_weixindeeptask
										.setVisibility(View.GONE);
								Toast.makeText(this, "领取失败,服务器异常！",
										Toast.LENGTH_LONG).show();
								gettask.setTag("0");
								gettask.setText("重新领取");
								gettask.setEnabled(true);
							} else if (retCode.equals("4")) {// 你已经领取过啦
								linear_weixindeeptask
										.setVisibility(View.GONE);
								Toast.makeText(this, "你已经领取过啦！",
										Toast.LENGTH_LONG).show();
								gettask.setText("已领取，请尽快完成！");
								gettask.setEnabled(false);
							}
						} else {
							linear_weixindeeptask.setVisibility(View.GONE);
							Toast.makeText(this, "服务器繁忙，请稍候重试！",
									Toast.LENGTH_LONG).show();
							gettask.setTag("0");
							gettask.setText("重新领取");
							gettask.setEnabled(true);
						}
					}
				}
				// Hides the title spinner that onClick shows for a claim, whatever the result.
				progressBar_title.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Toast.makeText(this, "数据处理出错，请联系客服！", Toast.LENGTH_SHORT).show();
			finish();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Decoding and scaling run on a new thread to keep the UI thread free. The result code is
		// not checked, so only a null data intent stops the work.
		if (requestCode == PHOTO_REQUEST_GALLERY) {
			if (data != null) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						Uri u = data.getData();

						try {
							Bitmap sourceBitmap = MediaStore.Images.Media
									.getBitmap(getContentResolver(), u);
							getImageThumbnail(sourceBitmap, screenWidth,
									screenHeight);
						} catch (FileNotFoundException e) {
							Log.i("result", "file not fond");
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
							Log.i("result", "IOException");
						}
					}
				}).start();
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.weixintaskdetrail_weixinname:
			getPopupWindowsInstance();
			// Centres the popup under the name view: for a view 300 wide and a popup 100 wide, the
			// x offset is 150 - 50 = 100.
			mPopupWindow
					.showAsDropDown(weixintaskdetrail_weixinname, weixintaskdetrail_weixinname.getWidth()/2-mPopupWindow.getWidth()/2, 0);
			break;
		case R.id.return_edtv:
			try {
				new Intent();
				PackageManager packageManager = getPackageManager();
				// getLaunchIntentForPackage returns null when the package is not installed;
				// startActivity then throws, and the catch shows the install toast.
				Intent it = packageManager
						.getLaunchIntentForPackage("com.tencent.mm");
				startActivity(it);
			} catch (Exception e) {
				Toast.makeText(this, "未检测到微信，请先安装微信！", Toast.LENGTH_LONG)
						.show();
			}
			break;
		case R.id.titleback:
			// Saves and clears the shared list before closing, so another screen does not inherit
			// these picks.
			if (DistributionPlatformApplication.imageList != null
					&& DistributionPlatformApplication.imageList.size() > 0) {
				try {
					ObjectFile
							.saveImageList(DistributionPlatformApplication.imageList);
					DistributionPlatformApplication.imageList.clear();
				} catch (Exception e) {
					Log.i("result", e.toString());
				}
			}
			finish();
			break;
		case R.id.tvreLoad:
			// Shows only the spinner while getdate reloads the record.
			weixintask_relahavedata.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.GONE);
			load_pb.setVisibility(View.VISIBLE);
			getdate();
			break;
		case R.id.gettask:
			
			progressBar_title.setVisibility(View.VISIBLE);
			gettask.setText("正在领取，请勿退出...");
			// Tag "4" marks a claim in progress; the 11329 reply replaces both the tag and the
			// label.
			gettask.setTag("4");
			user_iscan_getweixintask();
			break;
		case R.id.tv_shanchuan:
			Log.i("result", DistributionPlatformApplication.imageList.size()
					+ "------");
			// The upload starts only when at least one image was saved. The dialog is shown
			// without buttons and cannot be cancelled, so it closes only through removeprogress.
			if (DistributionPlatformApplication.imageList.size() > 0) {
				showprogress("正在上传，请稍候...", false);
				uploadimg();
			} else {
				Toast.makeText(this, "请选择上传的图片!", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;

		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back saves and clears the shared list, like the title back button. The method returns
		// true for every key, so it consumes all key presses.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (DistributionPlatformApplication.imageList.size() > 0) {
				ObjectFile.saveImageList(DistributionPlatformApplication.imageList);
				DistributionPlatformApplication.imageList.clear();
			}
			finish();
		}
		return true;
	}

	/**
	 * The dialog is shown before its content view is set, with the message sized from
	 * LayoutScaler's menu font. When iscanleft is false both buttons are hidden, and with
	 * setCancelable(false) only removeprogress can close it.
	 */
	public void showprogress(String msg, boolean iscanleft) {
		is_iploading = true;
		LayoutInflater flater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = flater.inflate(R.layout.layout_progress_dialog, null);

		dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		View dialog_iv2 = layout.findViewById(R.id.dialog_iv2);
		dialog_iv2.setVisibility(View.VISIBLE);
		TextView tv = (TextView) layout
				.findViewById(R.id.simple_progressbar_message);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) (LayoutScaler.getFontSizes(this))
						.get("menu_font_size")));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) (LayoutScaler.getFontSizes(this))
						.get("menu_font_size")));
		tv.setText(msg);
		dialog.getWindow().setContentView(layout);
		Button buttonYes = (Button) layout.findViewById(R.id.simple_dialog_yes);
		Button buttonNo = (Button) layout.findViewById(R.id.simple_dialog_no);
		if (iscanleft == false) {
			buttonYes.setVisibility(View.GONE);
			buttonNo.setVisibility(View.GONE);
		} else {
			buttonYes.setVisibility(View.VISIBLE);
			buttonNo.setVisibility(View.VISIBLE);
		}
		// 为按钮绑定点击事件监听器
		buttonYes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		buttonNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(false);
	}

	/**
	 * Shows the message and two formatted instruction lines. Yes tries to launch the same app
	 * package as return_edtv and then closes the dialog; No only closes it. is_iploading is set
	 * here, but removeprogress does not close this dialog.
	 */
	public void showprogressToast(String msg) {
		is_iploading = true;
		LayoutInflater flater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View layout = flater.inflate(R.layout.layout_progress_dialog_toast,
				null);

		dialog1 = new AlertDialog.Builder(this).create();
		dialog1.show();
		TextView tv = (TextView) layout
				.findViewById(R.id.alertdiag_tv_namews);
		TextView alertdiag_tv_weixinname = (TextView) layout
				.findViewById(R.id.alertdiag_tv_weixinname);
		TextView alertdiag_tv_contentff = (TextView) layout
				.findViewById(R.id.alertdiag_tv_contentff);
		tv.setText(msg);
		String sstr= "1，在微信中查找并关注公众号“星辰”『<font color='#ec6252'>xingchen_demo</font>』";
		CharSequence sequence = Html.fromHtml(sstr);
		alertdiag_tv_weixinname.setText(sequence);
		String str="2，进入<font color='#ec6252'>星辰</font>公众号，在个人中心绑定您的星辰帐号";
		CharSequence sequence2 = Html.fromHtml(str);
		
		alertdiag_tv_contentff.setText(sequence2);
		dialog1.getWindow().setContentView(layout);
		Button buttonYes = (Button) layout
				.findViewById(R.id.simple_dialog_yes1);
		Button buttonNo = (Button) layout.findViewById(R.id.simple_dialog_no);
		buttonYes.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				try {
					new Intent();
					PackageManager packageManager = getPackageManager();
					Intent it = packageManager
							.getLaunchIntentForPackage("com.tencent.mm");
					startActivity(it);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "未检测到微信，请先安装微信！",
							Toast.LENGTH_LONG).show();
				}
				dialog1.dismiss();
			}
		});
		buttonNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.dismiss();
			}
		});
	}
}
