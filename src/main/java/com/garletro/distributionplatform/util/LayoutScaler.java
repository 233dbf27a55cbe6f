/*
 * Converts screen pixel dimensions into layout sizes and font sizes for the app's screens. Most
 * methods take a display height and compute each value as a fraction of it, usually a design value
 * over a 720-pixel reference height. They return a new HashMap keyed by view names, or a single
 * int. getScreenSize reads the current display metrics from a Context and feeds getScaledIconSize
 * and getFontSizes, which key off the width instead. getInfoSizes, getSignSizes and
 * getHomeLayoutSizes start from the maps of other methods in this class and add to them. No state
 * is kept between calls, and each call builds its own map, so callers may change a returned map
 * freely.
 */
package com.garletro.distributionplatform.util;

import android.content.Context;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static and there are no fields, so the class is only used through its methods
 * and needs no instance.
 */
public class LayoutScaler {
    /**
     * Returns the display size in pixels as a two-element array, index 0 the width and index 1 the
     * height, read from the Context's resources; getScaledIconSize and getFontSizes depend on that
     * order.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics;
        metrics = new DisplayMetrics();
        metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int[] getScaledIconSize(Context context) {
        int[] deviceSize = getScreenSize(context);
        // The icon edge is width * 10 / 65, multiplied first and then truncated, and both entries
        // are the same value, so the icon is square: a 1080-pixel-wide screen gives 10800 / 65 =
        // 166, and 720 gives 110.
        int[] mapIconSize = new int[]{
                deviceSize[0] * 10 / 65, deviceSize[0] * 10 / 65};   /*设备宽度像素 * 比例，适应不同大小的设备*/
        return mapIconSize;
    }

    /**
     * Each value is a design pixel size times displayHeight over 720. Multiplying before dividing
     * keeps the integer truncation to one final step: for a height of 1280, h_w is 420 * 1280 /
     * 720 = 537600 / 720 = 746.
     */
    public static Map<String, Integer> getWalletLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("h_login_rly1", 90 * displayHeight / 720);
        sizes.put("h_sq_rly1", 60 * displayHeight / 720);
        sizes.put("h_w", 420 * displayHeight / 720);
        sizes.put("h_w2", 120 * displayHeight / 720);
        return sizes;
    }

    /**
     * These entries mix forms that reduce to the same scale: 10 * h / 16 is 450/720 of the height
     * and h / 12 is 60/720. For a height of 1280, h_myaccount_rly1 is 800 and h_myaccount_iv2 is
     * 106.
     */
    public static Map<String, Integer> getMyAccountSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("h_myaccount_rly1", 10 * displayHeight / 16);
        sizes.put("h_myaccount_iv1", 120 * displayHeight / 720);
        sizes.put("h_myaccount_iv2", displayHeight / 12);
        sizes.put("h_myaccount_iv3", 210 * displayHeight / 720);
        sizes.put("h_myaccount_iv4", 52 * displayHeight / 720);
        sizes.put("h_myaccount_iv7", 76 * displayHeight / 720);
        sizes.put("h_myaccount_iv5", 42 * displayHeight / 720);
        sizes.put("h_myaccount_iv6", 24 * displayHeight / 720);
        return sizes;
    }

    /**
     * These are fractions of the height: 10/75 equals 96/720, so title_height matches the title
     * height in the other tables; h / 9 is 80/720 and h * 10 / 36 is 200/720. For a height of
     * 1280, lay1 is 142 and lay2 is 355.
     */
    public static Map<String, Integer> getNoviceTaskSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", 10 * displayHeight / 75);
        sizes.put("h_novicetask_lay1", displayHeight / 9);
        sizes.put("h_novicetask_lay2", displayHeight * 10 / 36);
        sizes.put("h_novicetask_v1", displayHeight / 90);
        sizes.put("h_novicetask_iv1", displayHeight / 15);
        sizes.put("h_novicetask_iv3", displayHeight * 2 / 9);
        sizes.put("h_novicetask_iv2", displayHeight / 18);
        sizes.put("h_novicetask_bt1", displayHeight / 12);
        sizes.put("h_novicetask_bt2", displayHeight * 10 / 75);
        sizes.put("t_1", 82 * displayHeight / 720);
        sizes.put("t_2", 154 * displayHeight / 720);
        sizes.put("t_3", 508 * displayHeight / 720);
        return sizes;
    }

    /**
     * Keys starting with w_ are widths, yet they are also derived from the height, so they keep a
     * fixed ratio to the screen height whatever its width: for 1280, h_pd_v2 = 12800 / 12 = 1066
     * and w_pd_v2 = 12800 / 21 = 609.
     */
    public static Map<String, Integer> getPdLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 10 / 75);
        sizes.put("h_pd_lay1", displayHeight / 9);
        sizes.put("h_pd_lay2", displayHeight * 160 / 720);
        sizes.put("h_pd_lay3", displayHeight * 100 / 720);
        sizes.put("h_pd_v1", displayHeight / 90);
        sizes.put("h_pd_iv1", displayHeight / 15);
        sizes.put("h_pd_v2", displayHeight * 10 / 12);
        sizes.put("w_pd_v2", displayHeight * 10 / 21);
        sizes.put("n_1", displayHeight * 77 / 720);
        sizes.put("n_2", displayHeight * 75 / 720);
        sizes.put("n_3", displayHeight * 40 / 720);
        sizes.put("n_4", displayHeight * 26 / 720);
        sizes.put("n_5", displayHeight * 78 / 720);
        sizes.put("n_6", displayHeight * 45 / 720);
        sizes.put("n_7", displayHeight * 27 / 720);
        return sizes;
    }

    /**
     * The table holds a single key, title_height; getSignSizes uses it as its base.
     */
    public static Map<String, Integer> getTitleSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        return sizes;
    }

    /**
     * For a height of 1280, button_all_height and lin_all_height are both 160, and
     * login_lin3_height is 924.
     */
    public static Map<String, Integer> getLoginLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("login_lin3_height", displayHeight * 520 / 720);
        sizes.put("all_tv_width", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * Unlike getLoginLayoutSizes, this table has no title_height and gives login_lin3_height
     * 360/720 instead of 520/720, plus a login_lin4_height of 60/720.
     */
    public static Map<String, Integer> getLoginCompactSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("login_lin3_height", displayHeight * 360 / 720);
        sizes.put("login_lin4_height", displayHeight * 60 / 720);
        sizes.put("all_tv_width", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * This table has no title_height, so a caller that also sizes a title must get it from another
     * table such as getTitleSizes.
     */
    public static Map<String, Integer> getRegistLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("regist_lin6_height", displayHeight * 60 / 720);
        sizes.put("regist_bt1_width", displayHeight * 150 / 720);
        sizes.put("regist_lin3_width", displayHeight * 510 / 720);
        sizes.put("all_tv_width", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * Same ratios as getRegistLayoutSizes under forget_ keys, plus title_height at 96/720.
     */
    public static Map<String, Integer> getForgetLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("forget_lin6_height", displayHeight * 60 / 720);
        sizes.put("forget_bt1_width", displayHeight * 150 / 720);
        sizes.put("forget_lin3_width", displayHeight * 510 / 720);
        sizes.put("all_tv_width", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * For a height of 1280, perfect_lin3_width is 510 * 1280 / 720 = 906 and perfect_bt1_width is
     * 266.
     */
    public static Map<String, Integer> getPerfectLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("perfect_bt1_width", displayHeight * 150 / 720);
        sizes.put("perfect_lin3_width", displayHeight * 510 / 720);
        sizes.put("all_tv_width", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * The bt1 and lin3 ratios match getModifyLayoutSizes, but all_tv_width here is 120/720 rather
     * than 180/720 and there is no modify_lin4_height.
     */
    public static Map<String, Integer> getModifyCompactSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("modify_bt1_width", displayHeight * 150 / 720);
        sizes.put("modify_lin3_width", displayHeight * 510 / 720);
        sizes.put("all_tv_width", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * chanel_img1_height and chanel_img1_width use the same ratio, so the image stays square: 158
     * * 1280 / 720 = 280 for both on a 1280-pixel height.
     */
    public static Map<String, Integer> getChannelLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("chanel_lin1_height", displayHeight * 82 / 720);
        sizes.put("chanel_lin2_height", displayHeight * 240 / 720);
        sizes.put("chanel_lin3_height", displayHeight * 90 / 720);
        sizes.put("chanel_lin4_height", displayHeight * 386 / 720);
        sizes.put("chanel_lin5_height", displayHeight * 252 / 720);
        sizes.put("chanel_lin6_height", displayHeight * 140 / 720);
        sizes.put("chanel_bt1_height", displayHeight * 90 / 720);
        sizes.put("chanel_edt1_height", displayHeight * 90 / 720);
        sizes.put("chanel_img1_height", displayHeight * 158 / 720);
        sizes.put("chanel_img1_width", displayHeight * 158 / 720);
        return sizes;
    }

    /**
     * all_tv_width is 180/720 here, larger than the 120/720 used by the login and register tables.
     */
    public static Map<String, Integer> getSmodifyLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("all_tv_width", displayHeight * 180 / 720);
        sizes.put("smodify_bt1_width", displayHeight * 150 / 720);
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("smodify_lin4_height", displayHeight * 500 / 720);
        sizes.put("smodify_lin3_width", displayHeight * 510 / 720);
        return sizes;
    }

    /**
     * Same ratios as getSmodifyLayoutSizes, stored under modify_ keys instead of smodify_ keys.
     */
    public static Map<String, Integer> getModifyLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("all_tv_width", displayHeight * 180 / 720);
        sizes.put("modify_bt1_width", displayHeight * 150 / 720);
        sizes.put("button_all_height", displayHeight * 90 / 720);
        sizes.put("modify_lin4_height", displayHeight * 500 / 720);
        sizes.put("modify_lin3_width", displayHeight * 510 / 720);
        return sizes;
    }

    /**
     * For a height of 1280, management_lin4_height is 160 * 1280 / 720 = 284.
     */
    public static Map<String, Integer> getManagementLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("management_lin4_height", displayHeight * 160 / 720);
        sizes.put("all_tv_width", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * A key holds one value even when its name joins several names; for a height of 1280,
     * sproblem_lin3_height and sproblem_rel1_height are both 995.
     */
    public static Map<String, Integer> getSproblemLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("sproblem_lin1_height", displayHeight * 180 / 720);
        sizes.put("sproblem_lin2_lin4_lin8_height", displayHeight * 90 / 720);
        sizes.put("sproblem_lin3_height", displayHeight * 560 / 720);
        sizes.put("sproblem_rel1_height", displayHeight * 560 / 720);
        sizes.put("sproblem_lin5_height", displayHeight * 150 / 720);
        sizes.put("sproblem_lin6_height", displayHeight * 350 / 720);
        sizes.put("sproblem_lin7_height", displayHeight * 340 / 720);
        sizes.put("sproblem_img1_height", displayHeight * 40 / 720);
        sizes.put("sproblem_img1_width", displayHeight * 40 / 720);
        sizes.put("sproblem_img2_img3_width", displayHeight * 90 / 720);
        sizes.put("all_tv_height", displayHeight * 60 / 720);
        sizes.put("all_bt_height", displayHeight * 90 / 720);
        return sizes;
    }

    /**
     * For a height of 1280, advance_lin1_lin8_height is 312 * 1280 / 720 = 554 and
     * advance_tv13_width is 897.
     */
    public static Map<String, Integer> getAdvanceLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("advance_lin1_lin8_height", displayHeight * 312 / 720);
        sizes.put("advance_lin2_lin9_height", displayHeight * 82 / 720);
        sizes.put("advance_lin3_lin10_height", displayHeight * 230 / 720);
        sizes.put("advance_lin4_lin11_height", displayHeight * 154 / 720);
        sizes.put("advance_lin5_rel1_lin6_lin12_rel2_lin13_height", displayHeight * 60 / 720);
        sizes.put("advance_lin7_lin14_height", displayHeight * 69 / 720);
        sizes.put("advance_lin15_height", displayHeight * 98 / 720);
        sizes.put("advance_rel1_rel2_width", displayHeight * 520 / 720);
        sizes.put("advance_lin6_lin13_width", displayHeight * 200 / 720);
        sizes.put("advance_tv3_tv4_pb1_tv9_tv10_pb2_height", displayHeight * 28 / 720);
        sizes.put("advance_tv4_pb1_tv10_pb2_width", displayHeight * 377 / 720);
        sizes.put("advance_tv5_tv11_width", displayHeight * 137 / 720);
        sizes.put("advance_tv13_width", displayHeight * 505 / 720);
        sizes.put("advance_tv13_height", displayHeight * 42 / 720);
        sizes.put("advanced_view1_view2_height", displayHeight * 30 / 720);
        return sizes;
    }

    /**
     * Width and height pairs use the same ratio, so those elements stay square; for a height of
     * 1280, members_img3_width and members_img3_height are both 202.
     */
    public static Map<String, Integer> getMembersLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("progressLoadBar1_width", displayHeight * 210 / 720);
        sizes.put("progressLoadBar1_height", displayHeight * 24 / 720);
        sizes.put("view_height", displayHeight * 90 / 720);
        sizes.put("members_img1_img2_width", displayHeight * 96 / 720);
        sizes.put("members_img1_img2_height", displayHeight * 96 / 720);
        sizes.put("members_rel8_width", displayHeight * 96 / 720);
        sizes.put("members_rel8_height", displayHeight * 96 / 720);
        sizes.put("members_img3_width", displayHeight * 114 / 720);
        sizes.put("members_img3_height", displayHeight * 114 / 720);
        sizes.put("members_img16_width", displayHeight * 18 / 720);
        sizes.put("members_img16_height", displayHeight * 18 / 720);
        sizes.put("members_img_other_width", displayHeight * 50 / 720);
        sizes.put("members_img_other_height", displayHeight * 50 / 720);
        sizes.put("members_lin1_heght", displayHeight * 430 / 720);
        sizes.put("members_lin3_height", displayHeight * 60 / 720);
        sizes.put("members_lin4_lin6_height", displayHeight * 200 / 720);
        sizes.put("members_lin5_height", displayHeight * 300 / 720);
        sizes.put("members_bottom_height", displayHeight * 100 / 720);
        sizes.put("members_title_height", displayHeight * 96 / 720);
        sizes.put("members_center_height", displayHeight * 234 / 720);
        sizes.put("members_tv3_width", displayHeight * 52 / 720);
        sizes.put("members_tv3_height", displayHeight * 32 / 720);
        sizes.put("members_tv17_width", displayHeight * 30 / 720);
        sizes.put("members_tv17_height", displayHeight * 30 / 720);
        sizes.put("fill_view_height", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * For a height of 1280, abouthjz_lin1_height is 340 * 1280 / 720 = 604.
     */
    public static Map<String, Integer> getAboutLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", displayHeight * 96 / 720);
        sizes.put("lin_all_height", displayHeight * 90 / 720);
        sizes.put("abouthjz_lin1_height", displayHeight * 340 / 720);
        sizes.put("tv_all_height", displayHeight * 90 / 720);
        return sizes;
    }

    /**
     * getInfoSizes copies this table. Several entries use their own fractions: type_viewpager is
     * 100/109 of the height, about 92 percent, so a 1280 height gives 128000 / 109 = 1174, and
     * adv_height gives 426.
     */
    public static Map<String, Integer> getHomeMenuSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("title_height", 10 * displayHeight / 75);
        sizes.put("menu_height", 10 * displayHeight / 91);
        sizes.put("adv_height", displayHeight / 3);
        sizes.put("other_height", 10 * displayHeight / 36);
        sizes.put("iocn_height", displayHeight / 15);
        sizes.put("type_meneu", 10 * displayHeight / 87);
        sizes.put("type_meneu_condition", 10 * displayHeight / 92);
        sizes.put("type_viewpager", 100 * displayHeight / 109);
        sizes.put("detail_lay1", 10 * displayHeight / 60);
        sizes.put("progressbar_1", 10 * displayHeight / 72);
        sizes.put("type_lay1", 368 * displayHeight / 720);
        sizes.put("zfb_lay1", 93 * displayHeight / 720);
        sizes.put("zfb_lay2", 98 * displayHeight / 720);
        sizes.put("zfb_lay3", 80 * displayHeight / 720);
        sizes.put("zfb_lay4", 43 * displayHeight / 720);
        sizes.put("zfb_lay5", 126 * displayHeight / 720);
        sizes.put("phy_lay1", displayHeight * 158 / 720);
        sizes.put("phy_lay2", displayHeight * 120 / 720);
        sizes.put("new_home1", displayHeight * 99 / 720);
        sizes.put("new_home2", displayHeight * 157 / 720);
        sizes.put("new_home3", displayHeight * 96 / 720);
        sizes.put("new_home4", displayHeight * 403 / 720);
        sizes.put("new_home5", displayHeight * 40 / 720);
        sizes.put("new_home6", displayHeight * 60 / 720);
        sizes.put("new_home7", displayHeight * 41 / 720);
        sizes.put("new_home8", displayHeight * 62 / 720);
        sizes.put("new_home9", displayHeight * 40 / 720);
        return sizes;
    }

    /**
     * For a height of 1280, linear5 is 560 * 1280 / 720 = 995.
     */
    public static Map<String, Integer> getLinearLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("linear1", displayHeight * 89 / 720);
        sizes.put("linear2", displayHeight * 520 / 720);
        sizes.put("imageview1", displayHeight * 140 / 720);
        sizes.put("linear3", displayHeight * 258 / 720);
        sizes.put("linear4", displayHeight * 176 / 720);
        sizes.put("linear5", displayHeight * 560 / 720);
        return sizes;
    }

    /**
     * For a height of 1280, l12 is 625 * 1280 / 720 = 1111 and l1 is 318.
     */
    public static Map<String, Integer> getNumberedLayoutSizes(int displayHeight) {
        Map<String, Integer> sizes = new HashMap<String, Integer>();
        sizes.put("l1", displayHeight * 179 / 720);
        sizes.put("l2", displayHeight * 110 / 720);
        sizes.put("l3", displayHeight * 75 / 720);
        sizes.put("l4", displayHeight * 274 / 720);
        sizes.put("l5", displayHeight * 50 / 720);
        sizes.put("l6", displayHeight * 20 / 720);
        sizes.put("l7", displayHeight * 58 / 720);
        sizes.put("l8", displayHeight * 571 / 720);
        sizes.put("l9", displayHeight * 40 / 720);
        sizes.put("l10", displayHeight * 150 / 720);
        sizes.put("l11", displayHeight * 94 / 720);
        sizes.put("l12", displayHeight * 625 / 720);
        sizes.put("l13", displayHeight * 120 / 720);
        return sizes;
    }

    /**
     * Both sides are taken from the height, so the icon keeps a 185 by 100 shape; for a height of
     * 1280 that is 328 by 177.
     */
    public static Map<String, Integer> getHongbaoIconSizes(int displayHeight) {
        Map<String,Integer> sizes = new HashMap<String, Integer>();
        sizes.put("icon_hongbao_width",  185 * displayHeight / 720);
        sizes.put("icon_hongbao_height", 100 * displayHeight / 720);
        return sizes;
    }

    /**
     * Plain fractions of the height: for 1280, blow_title is 170, cash_icon 12800 / 45 = 284 and
     * gold_icon 12800 / 133 = 96.
     */
    public static Map<String, Integer> getBlowIconSizes(int displayHeight) {
        Map<String,Integer> sizes = new HashMap<String, Integer>();
        sizes.put("blow_title", 10 * displayHeight / 75);
        sizes.put("cash_icon", 10 * displayHeight / 45);
        sizes.put("gold_icon", 10 * displayHeight / 133);
        return sizes;
    }

    /**
     * Width and height are equal, so the loading view is square: 170 by 170 for a height of 1280.
     */
    public static Map<String, Integer> getLoadingSizes(int displayHeight) {
        Map<String,Integer> sizes = new HashMap<String, Integer>();
        sizes.put("load_height", 96 * displayHeight / 720);
        sizes.put("load_width", 96 * displayHeight / 720);
        return sizes;
    }

    /**
     * 90/720 is one eighth of the height: 160 for a height of 1280.
     */
    public static int getStandardHeight(int displayHeight) {
        return 90 * displayHeight / 720;
    }

    /**
     * 120/720 is one sixth of the height, truncated: 1280 gives 153600 / 720 = 213.
     */
    public static int getNarrowWidth(int displayHeight) {
        return 120 * displayHeight / 720;
    }

    /**
     * For a height of 1280 this gives 102400 / 720 = 142.
     */
    public static int getTinySize(int displayHeight) {
        return 80 * displayHeight / 720;
    }

    /**
     * The flag goes on the view's own paint rather than its typeface, so it thickens whatever font
     * the view already uses.
     */
    public static void makeTextBold(TextView textView) {
        TextPaint paint = textView.getPaint();
        paint.setFakeBoldText(true);   // 实现字体加粗的效果
    }

    /**
     * Values are stored as decimal strings, so callers must parse them before use. Only the exact
     * pixel width picks a row, so a width not listed, such as 1280 or 1079, falls to the default
     * row.
     */
    public static Map<String, String> getFontSizes(Context context) {
        int[] resolution = getScreenSize(context);
        int screenWidth = resolution[0];
        Map<String, String> fontSizes = new HashMap<String, String>();
        // Several widths share a row: 540, 600 and 640 give 24/20/16; 720, 768 and the default
        // give 32/27/21; 1024, 1028 and 1080 give 48/40/30; 1152 and 1200 give 53/45/35; 1440,
        // 1536 and 1600 give 64/54/42.
        switch (screenWidth) {
            case 480:
                fontSizes.put("title_font_size", String.valueOf(21));
                fontSizes.put("menu_font_size", String.valueOf(18));
                fontSizes.put("content_font_size", String.valueOf(14));
                break;
            case 540:
                fontSizes.put("title_font_size", String.valueOf(24));
                fontSizes.put("menu_font_size", String.valueOf(20));
                fontSizes.put("content_font_size", String.valueOf(16));
                break;
            case 600:
                fontSizes.put("title_font_size", String.valueOf(24));
                fontSizes.put("menu_font_size", String.valueOf(20));
                fontSizes.put("content_font_size", String.valueOf(16));
                break;
            case 640:
                fontSizes.put("title_font_size", String.valueOf(24));
                fontSizes.put("menu_font_size", String.valueOf(20));
                fontSizes.put("content_font_size", String.valueOf(16));
                break;
            case 720:
                fontSizes.put("title_font_size", String.valueOf(32));
                fontSizes.put("menu_font_size", String.valueOf(27));
                fontSizes.put("content_font_size", String.valueOf(21));
                break;
            case 768:
                fontSizes.put("title_font_size", String.valueOf(32));
                fontSizes.put("menu_font_size", String.valueOf(27));
                fontSizes.put("content_font_size", String.valueOf(21));
                break;
            case 1024:
                fontSizes.put("title_font_size", String.valueOf(48));
                fontSizes.put("menu_font_size", String.valueOf(40));
                fontSizes.put("content_font_size", String.valueOf(30));
                break;
            case 1028:
                fontSizes.put("title_font_size", String.valueOf(48));
                fontSizes.put("menu_font_size", String.valueOf(40));
                fontSizes.put("content_font_size", String.valueOf(30));
                break;
            case 1080:
                fontSizes.put("title_font_size", String.valueOf(48));
                fontSizes.put("menu_font_size", String.valueOf(40));
                fontSizes.put("content_font_size", String.valueOf(30));
                break;
            case 1152:
                fontSizes.put("title_font_size", String.valueOf(53));
                fontSizes.put("menu_font_size", String.valueOf(45));
                fontSizes.put("content_font_size", String.valueOf(35));
                break;
            case 1200:
                fontSizes.put("title_font_size", String.valueOf(53));
                fontSizes.put("menu_font_size", String.valueOf(45));
                fontSizes.put("content_font_size", String.valueOf(35));
                break;
            case 1440:
                fontSizes.put("title_font_size", String.valueOf(64));
                fontSizes.put("menu_font_size", String.valueOf(54));
                fontSizes.put("content_font_size", String.valueOf(42));
                break;
            case 1536:
                fontSizes.put("title_font_size", String.valueOf(64));
                fontSizes.put("menu_font_size", String.valueOf(54));
                fontSizes.put("content_font_size", String.valueOf(42));
                break;
            case 1600:
                fontSizes.put("title_font_size", String.valueOf(64));
                fontSizes.put("menu_font_size", String.valueOf(54));
                fontSizes.put("content_font_size", String.valueOf(42));
                break;
            case 320:
                fontSizes.put("title_font_size", String.valueOf(14));
                fontSizes.put("menu_font_size", String.valueOf(12));
                fontSizes.put("content_font_size", String.valueOf(9));
                break;
            default:
                fontSizes.put("title_font_size", String.valueOf(32));
                fontSizes.put("menu_font_size", String.valueOf(27));
                fontSizes.put("content_font_size", String.valueOf(21));
        }
        // 各页面另以这些名字读取同一组字号；square_pictrue、row_left_pictrue 是广场页图标的边长（标题字号的 3 倍、2 倍）
        String title = fontSizes.get("title_font_size"), menu = fontSizes.get("menu_font_size"),
                content = fontSizes.get("content_font_size");
        // Every branch of the switch, the default included, sets all three base keys, so title,
        // menu and content are never null when copied here.
        fontSizes.put("square_blodfont", menu);
        fontSizes.put("intruoduce_blodfont", menu);
        fontSizes.put("type_blodfont1", title);
        fontSizes.put("type_blodfont2", menu);
        fontSizes.put("intruoduce_commonfont", content);
        fontSizes.put("type_commonfont", content);
        // For a 1080-pixel-wide screen the title is "48", so square_pictrue is "144" and
        // row_left_pictrue is "96"; parseInt succeeds because the title is always a number written
        // by String.valueOf.
        fontSizes.put("square_pictrue", String.valueOf(3 * Integer.parseInt(title)));
        fontSizes.put("row_left_pictrue", String.valueOf(2 * Integer.parseInt(title)));
        return fontSizes;
    }

    /** 个人资料页：首页与输入行的尺寸，加上资料行 */
    public static Map<String, Integer> getInfoSizes(int displayHeight) {
        // Copies the home menu table, then adds the wallet table; putAll would overwrite any key
        // both tables share, but their keys are distinct, so nothing is replaced before the three
        // h_info keys are added.
        Map<String, Integer> sizes = new HashMap<String, Integer>(getHomeMenuSizes(displayHeight));
        sizes.putAll(getWalletLayoutSizes(displayHeight));
        sizes.put("h_info_lay1", displayHeight * 180 / 720);
        sizes.put("h_info_rly1", displayHeight * 120 / 720);
        sizes.put("h_info_view2", displayHeight * 90 / 720);
        return sizes;
    }

    /** 每日签到页 */
    public static Map<String, Integer> getSignSizes(int displayHeight) {
        // The result holds title_height from getTitleSizes plus five sign keys; for a height of
        // 1280, h_sign_lay1 is 426.
        Map<String, Integer> sizes = new HashMap<String, Integer>(getTitleSizes(displayHeight));
        sizes.put("h_sign_lay1", displayHeight * 240 / 720);
        sizes.put("h_sign_lay2", displayHeight * 120 / 720);
        sizes.put("h_sign_lay3", displayHeight * 90 / 720);
        sizes.put("h_sign_iv1", displayHeight * 60 / 720);
        sizes.put("h_sign_bt1", displayHeight * 90 / 720);
        return sizes;
    }

    /**
     * The product-detail table (getPdLayoutSizes) under the name the detail screens use; a view whose
     * key is left blank keeps its own size (WRAP_CONTENT).
     */
    public static Map<String, Integer> getHomeLayoutSizes(int displayHeight) {
        // getPdLayoutSizes builds a new map on each call, so adding the empty key here changes
        // only this returned map and not the tables other callers get.
        Map<String, Integer> sizes = getPdLayoutSizes(displayHeight);
        sizes.put("", android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        return sizes;
    }

}
