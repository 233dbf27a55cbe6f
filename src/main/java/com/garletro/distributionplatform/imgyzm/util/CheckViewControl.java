package com.garletro.distributionplatform.imgyzm.util;

public interface CheckViewControl {
	
	/**
	 * 刷新验证码的显示
	 * */
	void refresh();
	
	/**
	 * 设置验证码的数字，验证码长度为4
	 * */
	void setNumbers(int[] codeNumbers);

}
