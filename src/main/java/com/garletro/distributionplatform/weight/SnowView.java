package com.garletro.distributionplatform.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Falling gold coins. The screen redraws this view about every 100 ms; each draw moves the coins
 * down, and once all have left the screen the listener's showfinsh() is called.
 */
public class SnowView extends View {

	private static final int COIN_COUNT = 40;

	private final Random random = new Random();
	private float[] coinX, coinY, coinSpeed, coinRadius;
	private Paint paint;
	private int screenHeight, screenWidth;
	private boolean falling;
	private SnowFinishListener finishListener;

	public SnowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Makes the coins and their paint. */
	public void initSnow() {
		coinX = new float[COIN_COUNT];
		coinY = new float[COIN_COUNT];
		coinSpeed = new float[COIN_COUNT];
		coinRadius = new float[COIN_COUNT];
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.rgb(255, 193, 37));
	}

	public void init() {
		initSnow();
	}

	public void setFinishListener(SnowFinishListener listener) {
		this.finishListener = listener;
	}

	public void setScreenSize(int height, int width) {
		this.screenHeight = height;
		this.screenWidth = width;
	}

	/** Puts every coin back above the top of the screen and lets them fall. */
	public void resetSnow() {
		for (int i = 0; i < COIN_COUNT; i++) {
			coinRadius[i] = screenWidth / 40f + random.nextInt(Math.max(1, screenWidth / 40));
			coinX[i] = random.nextInt(Math.max(1, screenWidth));
			coinY[i] = -coinRadius[i] - random.nextInt(Math.max(1, screenHeight / 2));
			// 15 to 30 redraws from top to bottom
			coinSpeed[i] = screenHeight / 30f + random.nextInt(Math.max(1, screenHeight / 30));
		}
		falling = true;
		invalidate();
	}

	public void startFall() {
		resetSnow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!falling) {
			return;
		}
		boolean visible = false;
		for (int i = 0; i < COIN_COUNT; i++) {
			coinY[i] += coinSpeed[i];
			if (coinY[i] - coinRadius[i] < screenHeight) {
				visible = true;
				canvas.drawCircle(coinX[i], coinY[i], coinRadius[i], paint);
			}
		}
		if (!visible) {
			falling = false;
			if (finishListener != null) {
				finishListener.showfinsh();
			}
		}
	}
}
