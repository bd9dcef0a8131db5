package com.selbezo.apkplugin.skin.pre3d.interfaces;

import com.selbezo.apkplugin.skin.pre3d.core.ModelPart;

/**
 * 此接口为 3D 添加了 x -> n 子对象。
 *
 */
public interface IObject3dContainer {

	/**
	 * 向这个容器添加一个子对象
	 *
	 * @param child 要添加的子对象
	 */
	public void addChild(ModelPart child);

	/**
	 * 添加一个子对象到某个指定的深度位置
	 *
	 * @param child 要添加的子对象
	 * @param depth 深度
	 */
	public void addChildAt(ModelPart child, int depth);

	/**
	 * 返还子对象的数量
	 *
	 */
	public int numChildren();

	/**
	 * 返还某个指定深度位置的子对象
	 *
	 * @param depth 深度
	 */
	public ModelPart getChildAt(int depth);

	/**
	 * 根据名字返还某个子对象
	 *
	 * @param name 对象名字
	 */
	public ModelPart getChildByName(String name);

	/**
	 * 返回某个对象实例的索引位置。
	 *
	 */
	public int getChildIndexOf(ModelPart child);

	/**
	 * 删除某个子对象
	 *
	 * @param child 要删除的子对象
	 * @return 如果成功删除返回 true，否则返回 false
	 */
	public boolean removeChild(ModelPart child);

	/**
	 * 删除某个指定深度位置的子对象
	 *
	 * @param depth 深度
	 * @return 返回删除的子对象
	 */
	public ModelPart removeChildAt(int depth);
}
