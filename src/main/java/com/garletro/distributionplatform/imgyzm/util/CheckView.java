package com.garletro.distributionplatform.imgyzm.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.garletro.distributionplatform.util.LayoutScaler;

public class CheckView extends View implements CheckViewControl{

	
	int[] codeNumbers = new int[4];
	Paint strokePaint=new Paint();
	Paint textPaint = new Paint();
	Context context;
	
	public CheckView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		this.context  = context;
		
		strokePaint.setAntiAlias(true);
		strokePaint.setTextSize(15.0F);
		strokePaint.setStrokeWidth(3.0F);
		
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size"))); //字体大小
		textPaint.setStrokeWidth(3.0F);
		textPaint.setColor(Color.RED); //字体颜色
	}

	@Override
	public void refresh() {
		this.invalidate();
	}

	@Override
	public void setNumbers(int[] codeNumbers) {
		this.codeNumbers = codeNumbers;
		
	}

	@Override
	public void onDraw(Canvas canvas) {
		canvas.drawColor(Color.GREEN);
		int height = getHeight();
		int width = getWidth();
		//画验证码数据
		int offsetX=0;
		for(int i=0;i<4;i++){
			canvas.drawText(""+codeNumbers[i],offsetX, CaptchaUtil.randomOffset(height), textPaint);
			offsetX+=width/5;
		}
		
		//随机画5条干扰线
		
		for(int i=0;i<5;i++) {
			int[] points = CaptchaUtil.randomLinePoints(height, width);
			canvas.drawLine(points[0], points[1], points[2], points[3], strokePaint);
		}
		
		for(int i=0;i<100;i++) {
			//随机画100个干扰点
			int[] points = CaptchaUtil.randomPoint(height, width);
			canvas.drawCircle(points[0], points[1], 1.0F, strokePaint);
		}
	}
}
