/*
 * Stand-in for the RePast 3 class Schedule, written for this project: keeps the model's actions and
 * runs them tick by tick for the Controller.
 */
package uchicago.src.sim.engine;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class Schedule {
	/** Runs an interval action after the other actions of its tick. */
	public static final int LAST = 1;

	private static double currentTick = 0;

	private ArrayList everyTick = new ArrayList();
	private ArrayList atInterval = new ArrayList();
	private ArrayList intervals = new ArrayList();
	private ArrayList atEnd = new ArrayList();

	public Schedule(double interval) {
	}

	/** The tick being run, or the last one run; 0 before the first. */
	public static double getCurrentTick() {
		return currentTick;
	}

	/** Runs the action every tick from the first. */
	public void scheduleActionBeginning(double start, BasicAction action) {
		everyTick.add(action);
	}

	/** Runs the action at ticks interval, 2 * interval, ... after that tick's other actions. */
	public void scheduleActionAtInterval(double interval, BasicAction action, int order) {
		atInterval.add(action);
		intervals.add(new Double(interval));
	}

	/** Kept only: the stand-in never pauses. */
	public void scheduleActionAtPause(Object target, String method) {
	}

	/** Calls the target's public no-argument method when the run ends. */
	public void scheduleActionAtEnd(Object target, String method) {
		atEnd.add(call(target, method));
	}

	void execute(double tick) {
		currentTick = tick;
		for (int i = 0; i < everyTick.size(); i++)
			((BasicAction) everyTick.get(i)).execute();
		for (int i = 0; i < atInterval.size(); i++)
			if (tick % ((Double) intervals.get(i)).doubleValue() == 0)
				((BasicAction) atInterval.get(i)).execute();
	}

	void executeEndActions() {
		for (int i = 0; i < atEnd.size(); i++)
			((BasicAction) atEnd.get(i)).execute();
	}

	private static BasicAction call(final Object target, String name) {
		final Method method;
		try {
			method = target.getClass().getMethod(name);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(target.getClass().getName() + " has no method " + name + "()");
		}
		return new BasicAction() {
			public void execute() {
				try {
					method.invoke(target);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
	}
}
