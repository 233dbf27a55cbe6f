/*
 * Caches the views of one item_product2 row so ProductAdapter2 looks them up once per inflated
 * row, and so its click handlers can change them.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductViewHolder2 {
    final ProductAdapter2 adapter;
    ImageView logoView;
    TextView pointsView;
    TextView nameView;
    Button installButton;
    Button deleteButton;
    ImageView installedIcon; // 已安装游戏图标
    TextView downloadTimeView;
    LinearLayout actionLayout; // 条目点击布局,点击可查看详情

    ProductViewHolder2(ProductAdapter2 adapter) {
        this.adapter = adapter;
    }
}
