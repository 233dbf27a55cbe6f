/*
 * Lists ProductEntity games in item_product2 rows and lets the user open details, install a
 * downloaded APK or remove it. getView sets each row from the game's state. State "1" shows only
 * an installed icon. Otherwise, whether a complete APK named after the game exists under
 * StorageConfig.apkDirectory chooses between an install (or 删包) button and the delete button. The
 * download check, the button click and the long-press dialog each rebuild the same file path, so
 * all three must agree on the name. Listeners are attached on every getView call, so a recycled
 * row always acts on its current position.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.activity.ProductDetailActivity;
import com.garletro.distributionplatform.entity.ProductEntity;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/** 
 * @Function: 游戏列表适配器
*/
public class ProductAdapter2 extends BaseAdapter {
    /**
     * Guards appends to products in addProducts.
     */
    private final Object lock = new Object();
    List<ProductEntity> products;
    Activity activity;
    LayoutInflater inflater;
    DisplayImageOptions imageOptions; // 图片显示设置
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    Calendar calendar = Calendar.getInstance();//初始化时间

    /**
     * Appends to the same list given to the constructor and refreshes; a null argument only
     * triggers the refresh.
     */
    public void addProducts(List<ProductEntity> products) {
        if (products != null) {
            synchronized (lock) {
                this.products.addAll(products);
            }
        }
        notifyDataSetChanged();
    }

    public ProductAdapter2(Activity activity, List<ProductEntity> products) {
        this.products = products;
        if (activity != null) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
            // Images are cached on disk but not in memory, and are decoded as RGB_565, two bytes
            // per pixel instead of four. If activity is null, both inflater and imageOptions stay
            // null.
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(
                    true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the ProductEntity; getItemId reports 0 for every row.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View conertView, ViewGroup parent) {
        final ProductViewHolder2 holder;
        if (conertView == null) {
            conertView = inflater.inflate(R.layout.item_product2, null);
            holder = new ProductViewHolder2(this);
            conertView.setTag(holder);
            
            holder.actionLayout = (LinearLayout) conertView
                    .findViewById(R.id.action_layout);
            holder.logoView = (ImageView) conertView
                    .findViewById(R.id.product_logo);
            holder.pointsView = (TextView) conertView
                    .findViewById(R.id.points_view);
            holder.nameView = (TextView) conertView.findViewById(R.id.name_view);
            holder.downloadTimeView = (TextView) conertView.findViewById(R.id.download_time_view);
            holder.installButton = (Button) conertView
                    .findViewById(R.id.install_btn);
            holder.deleteButton = (Button) conertView
                    .findViewById(R.id.delete_btn);
            holder.installedIcon = (ImageView) conertView
                    .findViewById(R.id.installed_icon);
        } else {
            holder = (ProductViewHolder2) conertView.getTag();
        }
        // An empty logo path shows the bundled default. Any other value is appended to
        // ApiUrls.baseImageUrl and loaded into the view by ImageLoader asynchronously.
        if ("".equals(products.get(position).getGamelogo())) {
            holder.logoView.setImageResource(R.drawable.game_logo_default);
        } else {
        imageLoader.displayImage(ApiUrls.baseImageUrl
                + products.get(position).getGamelogo(),
                holder.logoView, imageOptions);
        }
        
        // Any state other than "1" (after trimming) goes through the local-file check; "1" shows
        // only the installed icon.
        if(!products.get(position).getGamestate().trim().equals("1")){
            //本地是否有相同文件
        boolean isLocalSame = ObjectFile.isDownloadComplete(StorageConfig.apkDirectory
                +"/"+products.get(position).getGamename()+".apk",products.get(position).getGamepacketsize());
        // A complete local APK shows the white-text install button labelled 安装 and hides the
        // delete button.
        if (isLocalSame) {
            holder.installButton.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.VISIBLE);
            holder.installedIcon.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.installButton.setTextColor(Color.WHITE);
            holder.installButton.setBackgroundResource(R.drawable.install_button);
            holder.installButton.setText("安装");
            // If any installed package matches this game's package name, the same button becomes
            // 删包 with the delete background. This label is what the click handlers later test.
            for(int i=0;i<DistributionPlatformApplication.installedPackages.size();i++){
                if(DistributionPlatformApplication.installedPackages.get(i).packageName.equals(products.get(position).getPackagename())){
                    holder.installButton.setBackgroundResource(R.drawable.delete_button);
                    holder.installButton.setText("删包");
                }
            }
            
        } else {
            // Without a complete file only deleteButton shows; actionLayout visibility is left as
            // the recycled row had it.
            holder.installButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.installedIcon.setVisibility(View.GONE);
            }
        } else {
            holder.installedIcon.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.GONE);
            holder.installButton.setVisibility(View.GONE);
        }
        
        holder.installButton.setOnClickListener(new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                String nowTime = calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH)+" "+calendar.get(Calendar.HOUR_OF_DAY)+":"+calendar.get(Calendar.MINUTE)+":"+calendar.get(Calendar.SECOND);
                
                // The button's current label picks the action. 安装 opens the system package
                // installer on the APK through an ACTION_VIEW intent with the APK MIME type. Any
                // other label, such as 删包, deletes the file.
                if (holder.installButton.getText().toString().trim().equals("安装")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(new File(StorageConfig.apkDirectory+"/"+products.get(position).getGamename()+".apk")),
                            "application/vnd.android.package-archive");
                    activity.startActivity(intent);
                    } else {
                        boolean flag = ObjectFile.deleteFile(StorageConfig.apkDirectory+"/"+products.get(position).getGamename()+".apk");
                        // deleteFile's result picks the toast; on failure the button stays
                        // visible.
                        if(flag){
                            Toast.makeText(activity, "文件删除成功！", Toast.LENGTH_SHORT).show();
                            holder.installButton.setVisibility(View.GONE);
                        }else{
                            Toast.makeText(activity, "该文件已经删除！", Toast.LENGTH_SHORT).show();
                        }
                    }                
            }
        });

        // Packet size is parsed as a number and divided by 1,000,000, so "12500000" becomes 12.5
        // before priceFormat formats it. A non-numeric size makes Double.parseDouble throw
        // NumberFormatException while the row is bound.
        holder.pointsView.setText(products.get(position).getPersonalpoints()
                + "金币" + " | "
                + DistributionPlatformApplication.priceFormat.format(Double.parseDouble(products.get(position).getGamepacketsize()) / 1000000)
                + "M");
        holder.nameView.setText(products.get(position).getGamename());
        holder.downloadTimeView.setText("下载时间:"+products.get(position).getDownloadtime()); 
        holder.actionLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Only games not in state "1" open ProductDetailActivity, which receives the id,
                // name, package name and size as extras.
                if(!products.get(position).getGamestate().equals("1")){
                Intent intent = new Intent(activity, ProductDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("productId", products.get(position).getId());
                intent.putExtra("productName", products.get(position).getGamename());
                intent.putExtra("packageName", products.get(position).getPackagename());
                intent.putExtra("packageSize", products.get(position).getGamepacketsize());
                activity.startActivity(intent);
                }
            }
        });
        holder.actionLayout.setOnLongClickListener(new OnLongClickListener() {// 长按删除
            
            @Override
            public boolean onLongClick(View v) {
                // Long press acts only for state "0" with the 安装 label. Returning true consumes
                // the press, while false lets the normal click run on release.
                if(products.get(position).getGamestate().equals("0")){
                if("安装".equals(holder.installButton.getText().toString().trim())){
            final AlertDialog dialog = new AlertDialog.Builder(activity)
                    .create();
            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace view1 if it were set earlier.
            dialog.show();
            LayoutInflater inflater1 = (LayoutInflater) activity
                    .getSystemService(activity.LAYOUT_INFLATER_SERVICE);
            View view1 = inflater1.inflate(R.layout.alert_dialog, null);
            dialog.getWindow().setContentView(view1);
            TextView title, word;
            title = (TextView) view1.findViewById(R.id.alert_title);
            word = (TextView) view1.findViewById(R.id.alert_word);
            title.setText("删除操作");
            word.setText("如果安装失败，您可以删除安装包后重新下载!");
            Button ok, cancel;
            ok = (Button) view1.findViewById(R.id.alert_ok);
            cancel = (Button) view1.findViewById(R.id.alert_cancel);
            // Confirming deletes the APK and switches the row to the delete-button state whatever
            // deleteFile returns. Clearing the text keeps the label from matching 安装 in later
            // clicks.
            ok.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    boolean isDelete = ObjectFile.deleteFile(StorageConfig.apkDirectory+"/"+products.get(position).getGamename()+".apk");
                    holder.installButton.setVisibility(View.GONE);
                    holder.installButton.setText("");
                    holder.deleteButton.setVisibility(View.VISIBLE);
                    holder.installedIcon.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            });
            cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Back press dismisses the dialog without deleting.
            dialog.setCancelable(true);
            return true;
            }
                }
                return false;
            }
        });
        return conertView;
    }
}
