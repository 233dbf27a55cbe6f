package com.garletro.distributionplatform.entity;

import java.io.Serializable;

/**
 * 选中的截图：名称和文件路径
 */
public class ImageObj implements Serializable {
	private String name;
	private String path;

	public ImageObj(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
