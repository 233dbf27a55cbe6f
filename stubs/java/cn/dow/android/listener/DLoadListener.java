// 多盟 DOW 加载回调（stand-in 接口）
package cn.dow.android.listener;

public interface DLoadListener {
	void onStart();

	void onSuccess();

	void onLoading();

	void onFail();
}
