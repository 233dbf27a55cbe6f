/*
 * Installs a process-wide handler for uncaught exceptions. init records the context and
 * application, keeps the previous default handler, loads device info once, builds a log directory
 * and then registers the singleton. On a crash, the stack trace of the exception and of each
 * nested cause is logged and passed to uploadLog. The process then waits two seconds and kills
 * itself.
 */
package com.garletro.distributionplatform.service;

import android.content.Context;
import android.util.Log;

import com.garletro.distributionplatform.entity.phoneInfoEntity;
import com.garletro.distributionplatform.util.DeviceInfo;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();

	/**
	 * Default handler that was in place before init; it is used only when handleException returns
	 * false, which happens only for a null throwable.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;
	Context context;
	static java.text.SimpleDateFormat dateFormat = new java.text.SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	/**
	 * Static, so it is fetched on the first init and reused by later init calls.
	 */
	static phoneInfoEntity phoneInfo = null;

	/**
	 * Rebuilt on every init call as the log root path, a slash and the log directory name.
	 */
	static String logDirectory = "";
	static DistributionPlatformApplication application = null;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {

	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
			}
		}) {
		}.start();
		// 记录异常信息
		saveCrashInfo(ex);
		return true;
	}

	private void saveCrashInfo(Throwable ex) {
		StringWriter writer = null;
		PrintWriter printWriter = null;
		// Reads only the top stack frame and assumes it exists. The prefix joins the line number
		// and method name with no separator, so 42 and run give "42run---" followed by the trace.
		int lineNumber = ex.getStackTrace()[0].getLineNumber();
		String methodName = ex.getStackTrace()[0].getMethodName();
		writer = new StringWriter();
		printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		// Walks the cause chain to its end, printing each cause's trace into the same writer.
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		// Closing the PrintWriter flushes it, so all the text is in the StringWriter before
		// toString reads it.
		printWriter.close();
		String result = writer.toString();
		LogUtil.log("result", lineNumber + "" + methodName + "---" + result);
		Log.e("result", lineNumber + "" + methodName + "---" + result);
		uploadLog(lineNumber + "" + methodName + "---" + result);
	}

	/**
	 * 获取CrashHandler实例 ,单例模式
	 */
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context, DistributionPlatformApplication application) {
		this.context = context;
		this.application = application;

		// Stores the previous default handler before replacing it, so uncaughtException can
		// delegate to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);

		if (phoneInfo == null) {
			phoneInfo = DeviceInfo.getPhoneInfo(context);

		}
		logDirectory = DeviceInfo.getLogRootPath(this.context) + "/"
				+ DeviceInfo.getLogDirName(this.context);

	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns true for every non-null throwable, so the old default handler
		// runs only for a null one; every other crash ends the process here.
		if (!handleException(ex) && defaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {

				// Waits two seconds before killing the process; if interrupted, it logs the
				// interruption and the kill still follows.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				Log.e("result", "error : ", e);
			}
			// killProcess ends this process by pid; System.exit(1) follows as a second way to stop
			// it.
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}

	}

	/**
	 * Each call starts a new background thread; callers include the crash path and the screen-off
	 * sign-in listener.
	 */
	public static void uploadLog(final String log) {

		new Thread(new Runnable() {

			@Override
			public void run() {
			}
		}).start();
	}
}
