/*
 * Shows a two-image swipeable guide and, while it is on screen, asks the server whether this
 * device already belongs to a user, so the button on the last image knows where to go. On creation
 * it overwrites the local user file, sets the application's test and log flags, and installs the
 * adapter. It sends the device check only when the application holds no current user. Replies
 * reach handlerMessage: a check reply either settles the route or starts automatic registration,
 * whose reply stores the returned user in the application and in the local file. The istrue flag,
 * read by the adapter's click listener, selects registration when true and home or login when
 * false.
 */
package com.garletro.distributionplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.StringUtil;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.weight.WallpaperGallery;

public class GuideActivity extends MainBaseActivity
{
	/**新客接任务引导页**/
	private UserApiManager manager;/*用户请求管理类*/
	private User user;/*用户*/
	/**
	 * Starts true, so a tap on the button before any reply arrives leads to registration.
	 */
	boolean istrue=true;
	private WallpaperGallery gallery;/*支持拖动的下拉视图*/
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		application.finishedActivities.add(this);
		setControl();
	}
	
	private void setControl()
	{
		manager = new UserApiManager(this.handler);
		user = application.getCurrentUser();

		// Replaces any previously saved user in the data file before a reply arrives; a later
		// registration reply either writes a new User there or deletes the file.
		ObjectFile.writeObject((Object) "",StorageConfig.dataPath+"");
		DistributionPlatformApplication.isTestMode=true;
		DistributionPlatformApplication.isLogEnabled=false;
		
		
		gallery = (WallpaperGallery) findViewById(R.id.gallery);/*初始化支持拖动的下拉视图*/
		gallery.setAdapter(new GalleryAdapter(this, this));/*设置适配器*/
		
		// When the application already holds a user, no request is sent, istrue stays true and the
		// button leads to registration.
		if(user==null)
		{
			isOldUser();
		}
	}
	
	/**
	 * 判断是否为老用户
	 */
	private void isOldUser()
	{
		// The reply comes back through the handler as message 112313.
		manager.checkImei(application.getDeviceId2(), application.getSubscriberId2());
	}
	
	/**
	 * 自动后台获取用户名及密码
	 */
	private void automaticGetUser()
	{
		// Registers this device using its identifiers, channel, model and test user name with an
		// encoded empty password; the reply comes back as message 32.
		manager.submitUser(application.getDeviceId2(), DistributionPlatformApplication.umengChannel, PasswordEncoder.encode(""), application.getTestUsername(), application.getSubscriberId2(), application.getSimSerialNumber2(), application.getDeviceModel(),application.getChannelId());
	}
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		ParsingLabelContentEntity result;
		switch (msg.what) {
		// Return codes 0 and 1 clear istrue so the button goes to home or login, 3 starts
		// automatic registration and leaves istrue unchanged, and any other code sets istrue so
		// the button goes to registration.
		case 112313:/*判断是否为老用户请求权限*/
			result = (ParsingLabelContentEntity) msg.obj;
			int retCode=Integer.parseInt(result.getRetCode());
			switch (retCode)
			{
			case 0:
				istrue=false;
				break;
			case 1:
				istrue=false;
				break;
			case 3:
				automaticGetUser();
				break;

			default:
				istrue=true;
				break;
			}
			break;
		case 32:
			result = (ParsingLabelContentEntity) msg.obj;
			// A non-empty list carries the registered user; only its first element is used.
			if(result.getRetDataList().size()>0)
			{
				try
				{
					istrue=false;
					User currentUser = (User) result.getRetDataList().get(0);
					currentUser.setUsername(application.getDeviceId2());/*获取手机识别码*/
					currentUser.setLoginpwd(PasswordEncoder.encode(""));
					currentUser.setAilpayaccount("");
					// Id and user level are always decoded with StringUtil.decode, while phone
					// number and both isneworold fields are decoded only when non-empty.
					currentUser.setId(StringUtil.decode(currentUser.getId(), ""));
					if(currentUser.getPhonenumber() != null && currentUser.getPhonenumber().length()!=0)
					{
						currentUser.setPhonenumber(StringUtil.decode(currentUser.getPhonenumber(), ""));
					}
					
					currentUser.setUserLevel(StringUtil.decode(currentUser.getUserLevel(), ""));
					if(currentUser.getIsneworold() != null && currentUser.getIsneworold().length()!=0)
					{
						currentUser.setIsneworold(StringUtil.decode(currentUser.getIsneworold(), ""));		
					}
					if(currentUser.getIsneworold2() != null && currentUser.getIsneworold2().length()!=0)
					{
						currentUser.setIsneworold2(StringUtil.decode(currentUser.getIsneworold2(), ""));
					}
					/**将获取的用户实体保存在程序全局**/
					((DistributionPlatformApplication) this.getApplicationContext()).setCurrentUser(currentUser);
					/**将获取的用户实体保存到本地文件**/
					User newUser = new User();
					// The saved copy re-encodes username, password, alipay account and phone
					// number with VersionUtil.encode, but copies the other fields in their decoded
					// form, so the file differs from the in-memory user.
					newUser.setUsername(VersionUtil.encode(currentUser.getUsername()));/*用户名*/
					newUser.setLoginpwd(VersionUtil.encode(currentUser.getLoginpwd()));/*密码*/
					newUser.setAilpayaccount(VersionUtil.encode(currentUser.getAilpayaccount()));/*支付宝账号*/
					newUser.setPhonenumber(VersionUtil.encode(currentUser.getPhonenumber()));/*手机号码*/
					newUser.setAge(currentUser.getAge());/*年龄*/
					newUser.setSex(currentUser.getSex());/*性别*/
					newUser.setId(currentUser.getId());/*用户ID*/
					newUser.setArea(currentUser.getArea());/*区域*/
					newUser.setUserLevel(currentUser.getUserLevel());
					newUser.setIsneworold(currentUser.getIsneworold());
					newUser.setIsneworold2(currentUser.getIsneworold2());
					ObjectFile.writeObject(newUser,StorageConfig.dataPath+"");
				} catch (Exception e) {
					e.printStackTrace();
					// istrue is already false at this point, so after a failure the button still
					// chooses home or login, depending on whether setCurrentUser had run.
					Toast.makeText(this.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
				}
			}else{//拿到的是新用户，删除本地数据
				// An empty list removes the local file and sends the button to registration.
				ObjectFile.deleteFile(StorageConfig.dataPath+"");
				istrue=true;
			}
			
			break;
		}
	}
	
	
	/**
	 * 支持拖动的下拉视图适配器
	 */
	class GalleryAdapter extends BaseAdapter {

		LayoutInflater inflater;
		private Context context;
		/**资源图片**/
		private int[] imgs = new int[] { R.drawable.b1, R.drawable.b2};
		/**所属引导页**/
		GuideActivity guideActivity;

		/**
		 * The inflater is created only for a non-null context, and getView depends on it.
		 */
		public GalleryAdapter(GuideActivity mWallpaperGallery,Context context) {
			this.guideActivity = mWallpaperGallery;
			if (null != context) {
				this.context = context;
				inflater = LayoutInflater.from(this.context);
			}
		}

		@Override
		public int getCount() {
			// Two images, so the guide has two pages.
			return imgs.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;
			// A new row is inflated and its views are kept in its tag; a recycled row reuses the
			// stored holder.
			if (null == convertView) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.guide_item, null);
				// 条目图片
				holder.ivGuide = (ImageView) convertView.findViewById(R.id.guide_iv);
				holder.tvText = (Button) convertView.findViewById(R.id.guide_btn);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 根据position，动态的设置具体值
			holder.ivGuide.setImageResource(imgs[position]);
			// Button height and text size are reapplied on every bind, from the screen width and
			// from the activity's font size table.
			holder.tvText.getLayoutParams().height= (Integer) LayoutScaler.getNoviceTaskSizes(GuideActivity.screenWidth).get("title_height");
			holder.tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(guideActivity.fontsize.get("menu_font_size")));
			// The listener is re-set on each bind so it acts on this row's holder.
			holder.tvText.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					holder.tvText.setBackgroundResource(R.drawable.img_btn_white);
				 	Intent i = new Intent();
				 	
			
				 	// istrue is read at click time, so the route reflects whichever reply arrived
				 	// last.
				 	if(istrue)
				 	{
				 		i.setClass(guideActivity.getApplicationContext(), RegistActivity.class);
				 	}else
				 	{
				 		if(application.getCurrentUser()!=null)
					 	{
					 		i.setClass(guideActivity.getApplicationContext(), HomeMainActivity.class);
					 	}else
					 	{
					 		i.setClass(guideActivity.getApplicationContext(), LoginActivity.class);
					 	}
				 	}
				 	
				 	guideActivity.startActivity(i);
				 	// Finishing removes the guide, so pressing back on the next screen does not
				 	// return to it.
				 	guideActivity.finish();
						
				}
			});
			
			// With two images, the button is hidden on the first page and shown only on the
			// second.
			if (position!=0) {
				holder.tvText.setVisibility(View.VISIBLE);
			}else {
				holder.tvText.setVisibility(View.GONE);
			}
			
			return convertView;// 显示
		}

		// 条目组件类
		class ViewHolder {
			ImageView ivGuide;
			Button tvText;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are reported to the analytics agent to track the session.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	
}
