package com.garletro.distributionplatform.imgyzm.util;

public class CaptchaUtil {

	public static int randomOffset(int height) {
		int random = (int) (Math.random()*height);
		if(random<15)
			random+=15;
		return random;
	}

	// 检查输入数字是否符合截取到的验证码
	public static boolean checkCode(String code ,int[] codeNumbers){
		if(code.length()==4){
			boolean yorn = false;//存正确与否的标记量
			String strcheck = "";
			for(int i=0;i<4;i++){
				strcheck = strcheck +codeNumbers[i];
			}
			if(code.equals(strcheck)){
				yorn = true;
			}else{
				yorn = false;
			}
			return yorn;
		}else{
			System.out.println("te.checkNum()return falsess");
			return false;
		}
	}
	
	public static int[] randomCode() {
		int[] codeNumbers = new int[4];
		for(int i=0;i<4;i++){
			codeNumbers[i] = (int) (Math.random()*10);
		}
		return codeNumbers;
	}
	
	public static int[] randomLinePoints(int height,int width) {
		int[] points = new int[4];
		for(int i=0;i<4;i+=2){
			points[i] = (int) (Math.random()*width);
			points[i+1] = (int) (Math.random()*height);
		}
		return points;
	}
	
	public static int[] randomPoint(int height,int width) {
		int[] points = new int[4];
		points[0] =  (int) (Math.random()*width);
		points[1] =  (int) (Math.random()*height);
		return points;
	}
}
