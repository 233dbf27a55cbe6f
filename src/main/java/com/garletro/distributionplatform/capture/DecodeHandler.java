package com.garletro.distributionplatform.capture;

import java.util.Hashtable;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garletro.distributionplatform.activity.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;

/**
 * 解码线程上的 Handler：把预览帧（YUV）交给 ZXing 解码，结果交回扫描页
 */
public final class DecodeHandler extends Handler {

	public static final int DECODE = 1;
	public static final int QUIT = 2;

	private final CaptureActivity activity;
	private final MultiFormatReader reader = new MultiFormatReader();

	DecodeHandler(CaptureActivity activity, Hashtable<DecodeHintType, Object> hints) {
		this.activity = activity;
		reader.setHints(hints);
	}

	/** 启动解码线程，返回其 Handler（obj 为帧数据，arg1/arg2 为宽高） */
	public static Handler start(CaptureActivity activity) {
		DecodeThread thread = new DecodeThread(activity, null, null, new ResultPointCallback() {
			@Override
			public void foundPossibleResultPoint(ResultPoint point) {
			}
		});
		thread.start();
		return thread.getHandler();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case QUIT:
			Looper.myLooper().quit();
			break;
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result result = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// 本帧没有可识别的码，等下一帧
		} catch (RuntimeException e) {
		} finally {
			reader.reset();
		}
		activity.decoded(result == null ? null : result.getText());
	}
}
