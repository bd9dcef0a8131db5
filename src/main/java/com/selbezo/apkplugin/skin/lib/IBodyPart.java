package com.selbezo.apkplugin.skin.lib;

/**
 * 代表了所有身体部分的通用接口
 */
public interface IBodyPart {
	/**
	 * 设置每个 part 在图形文件中的坐标
	 */
	public void setupCoords();
	
}
