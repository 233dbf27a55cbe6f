/*
 * Collects the server addresses as public static final strings, so callers read one constant
 * instead of assembling a path. Three base strings come from NativeNetRequestUtil once, during
 * class initialisation: an image base and an APK download base that are exposed as they are, and a
 * private project base. Every other field is that project base followed directly by an endpoint
 * name, with no separator added. Static fields initialise in textual order and the compiler
 * rejects a forward reference by simple name, so projectUrl must stay above every endpoint field.
 * If one of the getters throws, initialisation fails with ExceptionInInitializerError, and later
 * uses of the class throw NoClassDefFoundError.
 */
package com.garletro.distributionplatform.net;

/**
 * 接口url的存放
 */
public class ApiUrls {

    /**
     * 图片基础框架
     */
    public static final String baseImageUrl = NativeNetRequestUtil.getBaseImageUrl();
    /**
     * APPapk下载框架
     */
    public static final String baseApkUrl = NativeNetRequestUtil.getBaseApkUrl();

    /**
     * 基础url
     */
    private static final String projectUrl = NativeNetRequestUtil.getProjectUrl();

    /**
     * 版本更新数据
     */
    public static final String appUpdateTimeUrl = projectUrl + "AppReturnApkUpdate";

    /**
     * 广告获取接口
     */
    public static final String getAppAdUrl = projectUrl + "GetAppAd";

    /**
     * 提交所安装的应用
     */
    public static final String postHjzInstalledUrl = projectUrl + "PostHjzInstalled";

    /**
     * 找回账号接口
     */
    public static final String appFindAccountUrl = projectUrl + "AppFindAccount";
    /**
     * 登陆接口
     */
    public static final String appLoginUrl = projectUrl + "AppLogin";
    /**
     * 用户注册接口
     */
    public static final String appUserRegUrl = projectUrl + "AppUserReg";
    /**
     * 用户注册验证接口
     */
    public static final String newAppUserRegVailUrl = projectUrl + "NewAppUserRegVail";

    /**
     * 获得消息数量接口
     */
    public static final String getMessagesCountUrl = projectUrl + "GetMessagesCount";
    /**
     * 个人中心中的我的金币
     */
    public static final String myOwnGoldUrl = projectUrl + "MyOwnGold";

    /**
     * 用户经验
     */
    public static final String getUserExpUrl = projectUrl + "GetUserExp";

    /**
     * Like every endpoint field, this value is computed once when ApiUrls is initialised; if the
     * base returned by NativeNetRequestUtil changes afterwards, the constants keep the old
     * address.
     */
    public static final String getUserReviceUrl = projectUrl + "GetUserRevice";

    /**
     * The suffix is appended character for character, so its capitalisation and spelling are part
     * of the address that is requested.
     */
    public static final String userPositionUrl = projectUrl + "UserPosition";

    /**
     * Because the value comes from a method call, it is not a compile-time constant, so other
     * classes read it at run time rather than inlining it; they see the address built when ApiUrls
     * loaded, not a copy fixed when they were compiled.
     */
    public static final String newHuManAppqdUrl = projectUrl + "NewHuManAppqd";

    /**
     * The suffix writes JC in capitals while the field name uses jc; only the suffix reaches the
     * request, and the field name plays no part in it.
     */
    public static final String jcUserInfomationUrl = projectUrl + "JCuserInfomation";

    /**
     * 微信绑定接口
     */
    public static final String wxbingUrl = projectUrl + "Wxbing";
    /**
     * 获取微信公众号
     */
    public static final String getWxPublicNoUrl = projectUrl + "GetWxPublicNo";

    /**
     * This field and the next differ only by the Jc prefix in the suffix, so they form two
     * distinct addresses and cannot stand in for each other.
     */
    public static final String jcTjAllNewHuManUrl = projectUrl + "JcTjAllNewHuMan";

    public static final String tjAllNewHuManUrl = projectUrl + "TjAllNewHuMan";

    /**
     * 新任务列表
     */
    public static final String newTaskAppListUrl = projectUrl + "NewTaskAppList";

    /**
     * 给花浇水接口
     */
    public static final String flowerWateringUrl = projectUrl + "FlowerWatering";

    /**
     * All fields are public but final, so no caller can reassign an address at run time; to change
     * one, edit the suffix here or the base behind NativeNetRequestUtil.
     */
    public static final String newSaveFlowerCodeUrl = projectUrl + "NewSaveFlowerCode";

    /**
     * 专属宝藏数据
     */
    public static final String getGoldMineUrl = projectUrl + "GetGoldMine";
    /**
     * 种子收取接口
     */
    public static final String receiveSeedUrl = projectUrl + "ReceiveSeed";
    /**
     * 获取验证码
     */
    public static final String identifyingCodeUrl = projectUrl + "IdentifyingCode";

    /**
     * 提交用户信息
     */
    public static final String newPostUserInfomationUrl = projectUrl + "NewPostUserInfomation";

    /**
     * 历史游戏获取接口
     */
    public static final String getMyAppListUrl = projectUrl + "GetMyAppList";
    /**
     * 历史微信公众号获取接口
     */
    public static final String getMyWxPubInfoListUrl = projectUrl + "GetMyWxPubInfoList";
    /**
     * 深入的任务历史
     */
    public static final String getMyDeepListUrl = projectUrl + "GetMyDeepList";

    /**
     * 其他任务历史接口
     */
    public static final String getMyBackListUrl = projectUrl + "GetMyBackList";

    /**
     * 未领取任务列表接口
     */
    public static final String notReceivingTaskListUrl = projectUrl + "NotReceivingTaskList";

    /**
     * 微信任务的数据请求
     */
    public static final String getWxPubInfoListUrl = projectUrl + "GetWxPubInfoList";

    /**
     * 获取广告列表接口
     */
    public static final String getAdListUrl = projectUrl + "GetAdList";

    /**
     * 获取系统消息
     */
    public static final String getSystemMessageUrl = projectUrl + "GetSystemMessage";

    /**
     * 获取用户消息接口
     */
    public static final String getUserMessageUrl = projectUrl + "GetUserMessage";
    /**
     * 首页赚分记录
     */
    public static final String getCreditByAdvancedAppUrl = projectUrl + "GetCreditByAdvancedApp";
    /**
     * 首页赚分记录,非发展会员查询
     */
    public static final String getCreditByAdvancedTjUserUrl = projectUrl + "GetCreditByAdvancedTjUser";

    /**
     * This suffix writes "by" in lower case, unlike the two GetCreditByAdvanced entries above; it
     * is sent exactly as spelled.
     */
    public static final String insertCreditbyAdvancedUrl = projectUrl + "InsertCreditbyAdvanced";

    /**
     * 我的下载数据请求
     */
    public static final String myDownListUrl = projectUrl + "MyDownList";

    /**
     * 我的积分记录接口
     */
    public static final String myPointsRecUrl = projectUrl + "MyPointsRec";

    /**
     * 我的提现记录接口
     */
    public static final String myMoneyRecUrl = projectUrl + "MyMoneyRec";

    /**
     * 英雄榜接口
     */
    public static final String getHeroesListUrl = projectUrl + "GetHeroesList";
    /**
     * 用户反馈问题接口
     */
    public static final String userSuggestionUrl = projectUrl + "UserSuggestion";

    /**
     * 深入任务列表接口
     */
    public static final String getDeepListUrl = projectUrl + "GetDeepList";

    /**
     * 预告列表接口
     */
    public static final String advanceNoticeListUrl = projectUrl + "AdvanceNoticeList";

    /**
     * 领取任务列表接口
     */
    public static final String receivingTaskListUrl = projectUrl + "ReceivingTaskList";

    /**
     * Every endpoint shares the same base, so moving to a different server only needs the project
     * base to change, not this suffix.
     */
    public static final String highYieldUrl = projectUrl + "HighYield";

    /**
     * 游戏搜索接口
     */
    public static final String searchGameUrl = projectUrl + "SearchGame";

    /**
     * 服务器的修改最后时间
     */
    public static final String getAppUpdateTimeUrl = projectUrl + "GetAppUpdateTime";

    /**
     * 游戏点击，广告点击时向服务器发送的数据
     */
    public static final String gameOrAdClickUrl = projectUrl + "GameOrAdClick";
    /**
     * 请求更多游戏推荐接口
     */

    public static final String returnGameMoreUrl = projectUrl + "ReturnGameMore";

    /**
     * 请求更多游戏推荐接口
     */
    public static final String returnGameMore1Url = projectUrl + "ReturnGameMore1";

    /**
     * 请求更多游戏推荐接口
     */
    public static final String returnGameMore2Url = projectUrl + "ReturnGameMore2";

    /**
     * 深入任务加载更多接口
     */
    public static final String getDeepMoreUrl = projectUrl + "GetDeepMore";

    /**
     * 用户进入深入请求的接口
     */
    public static final String userGetDeepUrl = projectUrl + "UserGetDeep";

    /**
     * Follows the same More naming as getDeepMoreUrl, but the two are separate addresses.
     */
    public static final String getBackMoreUrl = projectUrl + "GetBackMore";

    /**
     * 上传深入任务截图
     */
    public static final String uploadDeepImagesUrl = projectUrl + "UploaddeepImages";

    /**
     * If the project base getter returned null, string concatenation would not throw; it would
     * give the four letters null followed by the suffix.
     */
    public static final String appPostDownUrl = projectUrl + "AppPostDown";
    /**
     * 按包名提交已安装应用
     */
    public static final String appPostInstalledBypNameUrl = projectUrl + "AppPostInstalledBypName";

    /**
     * 获取用户权限配置
     */
    public static final String getUserPrivilegeUrl = projectUrl + "GetUserPrivilege";

    /**
     * 获取广告信息
     */
    public static final String getAdvertisementUrl = projectUrl + "GetAdvertisement";

    /**
     * Differs from getAdvertisementUrl and getAdListUrl only in its suffix; each constant maps to
     * exactly one address, and no suffix is reused.
     */
    public static final String getAdCreditUrl = projectUrl + "GetAdCredit";

    /**
     * 好友邀请列表
     */
    public static final String getFriendListUrl = projectUrl + "GetFriendList";

    /**
     * 个人中心接口
     */
    public static final String personCenterUrl = projectUrl + "PersonCenter";

    public static final String exchangeMoneyUrl = projectUrl + "ExchangeMoney";

    /**
     * 获取游戏列表接口
     */
    public static final String appGetGameListUrl = projectUrl + "AppGetGameList";

    /**
     * 判断用户是否绑定支付宝接口
     */
    public static final String getMyAliPayUrl = projectUrl + "GetMyAliPay";

    /**
     * 用户创建订单接口
     */
    public static final String creatTradeNoUrl = projectUrl + "CreatTradeNo";

    /**
     * 兑换商品列表
     */
    public static final String getGoodsListUrl = projectUrl + "GetGoodsList";

    /**
     * Shares the Back wording with getMyBackListUrl and getBackMoreUrl, yet each suffix is its own
     * address.
     */
    public static final String getCreditByBackUrl = projectUrl + "GetCreditByBack";

    public static final String appQdFromGameIdUrl = projectUrl + "AppQdFromGameId";

    public static final String getMessageIdUrl = projectUrl + "GetMessageId";

    /**
     * 获取用户获得的实物的收货地址
     */
    public static final String getUserAddressUrl = projectUrl + "GetUserAddress";
    /**
     * 保存收货地址到服务器
     */
    public static final String saveUserAddressUrl = projectUrl + "SaveUserAddress";
    /**
     * 获取微信领取的任务其余数据接口
     */
    public static final String getWxMoreDetailedUrl = projectUrl + "GetWxMoreDetailed";
    /**
     * 领取微信任务
     */
    public static final String receiveWxTaskUrl = projectUrl + "ReceiveWxTask";
    /**
     * 将微信任务的截图上传至服务器
     */
    public static final String upLoadWxPicUrl = projectUrl + "UpLoadWxPic";

    public static final String getGameAndGiftsStateUrl = projectUrl + "GetGameAndGiftsState";

    /**
     * 安全手机验证接口
     */
    public static final String safePhoneVailUrl = projectUrl + "SafePhoneVail";

    //注册逻辑
    public static final String postUserInfomationVailUrl = projectUrl + "PostUserInfomationVail";
    //通过验证码修改密码
    public static final String modifyPwdByViaCodeUrl = projectUrl + "ModifyPwdByViaCode";
    //用户修改密码
    public static final String userModifyPwdUrl = projectUrl + "UserModifyPwd";
    //老版本登录逻辑
    public static final String oldUserLoginUrl = projectUrl + "OldUserLogin";

    /**
     * 绑定充值号码（手机号或QQ号）
     */
    public static final String bindRechargeNumberUrl = projectUrl + "BindRechargeNumber";
}
