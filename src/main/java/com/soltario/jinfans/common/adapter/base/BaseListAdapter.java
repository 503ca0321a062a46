/*
 * Base list adapter holding the backing list, an inflater and four fade-in animations for
 * subclasses to use when building rows; the count, item and id lookups read the list directly.
 */
package com.soltario.jinfans.common.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.widget.BaseAdapter;

import com.soltario.jinfans.utils.AnimationUtils;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected Context context = null;
	protected LayoutInflater inflater = null;
	protected List<T> items = null;
	protected T selectedItem = null;
	protected int selectedPosition = 0;

	protected Animation inAnimation;
	protected Animation outAnimation;
	protected Animation leftAnimation;
	protected Animation rightAnimation;
	protected int duration = 1000;

	public BaseListAdapter(Context context, List<T> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		// duration is already 1000 here because field initializers run before the constructor
		// body; changing it later does not rebuild the animations.
		initAnimations();
	}

	private void initAnimations() {
		inAnimation = AnimationUtils.createFadeInFromBottom(duration);
		outAnimation = AnimationUtils.createFadeInFromTop(duration);
		leftAnimation = AnimationUtils.createFadeInFromLeft(duration);
		rightAnimation = AnimationUtils.createFadeInFromRight(duration);
	}

	/**
	 * 获取集合长度
	 */
	@Override
	public int getCount() {
		return items.isEmpty() ? 0 : items.size();
	}

	/**
	 * 根据位置position获取对象
	 */
	@Override
	public T getItem(int position) {
		// Returns null for an empty list; otherwise an out-of-range position throws from List.get.
		return items.isEmpty() ? null : items.get(position);
	}

	/**
	 * 根据对象位置postion获取ID
	 */
	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift when items are inserted or removed.
		return position;
	}
}
