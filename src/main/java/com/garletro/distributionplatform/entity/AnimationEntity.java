/*
 * Groups five int values for a movement animation: start and end offsets on the X and Y axes, plus
 * a duration. Unlike most entities here, it is not serializable, and the no-argument constructor
 * leaves every value at 0.
 */
package com.garletro.distributionplatform.entity;

public class AnimationEntity {
    private int fromXDelta;
    private int toXDelta;
    private int fromYDelta;
    private int toYDelta;
    private int dur_time;
	public AnimationEntity() {
		super();
		
	}
	/**
	 * Argument order is fromX, toX, fromY, toY, then duration, so (0, 100, 0, 0, 300) changes only
	 * the X offset, over a duration of 300.
	 */
	public AnimationEntity(int fromXDelta, int toXDelta, int fromYDelta,
			int toYDelta,int dur_time) {
		super();
		this.fromXDelta = fromXDelta;
		this.toXDelta = toXDelta;
		this.fromYDelta = fromYDelta;
		this.toYDelta = toYDelta;
		this.dur_time=dur_time;
	}
	public int getDur_time() {
		return dur_time;
	}
	public int getFromXDelta() {
		return fromXDelta;
	}
	public int getFromYDelta() {
		return fromYDelta;
	}
	public int getToXDelta() {
		return toXDelta;
	}
	public int getToYDelta() {
		return toYDelta;
	}
	public void setDur_time(int dur_time) {
		this.dur_time = dur_time;
	}
	public void setFromXDelta(int fromXDelta) {
		this.fromXDelta = fromXDelta;
	}
	public void setFromYDelta(int fromYDelta) {
		this.fromYDelta = fromYDelta;
	}
	public void setToXDelta(int toXDelta) {
		this.toXDelta = toXDelta;
	}
	public void setToYDelta(int toYDelta) {
		this.toYDelta = toYDelta;
	}
}
