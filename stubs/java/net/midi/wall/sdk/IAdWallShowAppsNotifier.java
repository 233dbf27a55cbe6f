// 米迪积分墙显示/关闭回调（stand-in 接口）
package net.midi.wall.sdk;

public interface IAdWallShowAppsNotifier {
	void onShowApps();

	void onDismissApps();
}
