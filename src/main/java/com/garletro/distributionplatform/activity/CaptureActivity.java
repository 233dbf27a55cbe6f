package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.capture.DecodeHandler;

/**
 * 扫一扫：相机预览帧交给解码线程，识别出的文字以 "result" 返回给调用页
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private Camera camera;
	private Handler decodeHandler;
	private final Handler mainHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
		decodeHandler = DecodeHandler.start(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			camera.setOneShotPreviewCallback(this);
		} catch (Exception e) {
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		decodeHandler.obtainMessage(DecodeHandler.DECODE, size.width, size.height, data).sendToTarget();
	}

	/** 解码线程的结果：识别成功则返回结果，否则取下一帧 */
	public void decoded(final String text) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (text != null) {
					setResult(RESULT_OK, new Intent().putExtra("result", text));
					finish();
				} else if (camera != null) {
					camera.setOneShotPreviewCallback(CaptureActivity.this);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		decodeHandler.obtainMessage(DecodeHandler.QUIT).sendToTarget();
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onDestroy();
	}
}
