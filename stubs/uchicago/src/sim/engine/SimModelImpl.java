/*
 * Stand-in for the RePast 3 class SimModelImpl, written for this project: the base of a model that
 * the Controller runs.
 */
package uchicago.src.sim.engine;

import java.util.Hashtable;
import java.util.Vector;

public abstract class SimModelImpl {
	/** Parameter name to its descriptor, for parameters that take only listed values. */
	protected Hashtable descriptors = new Hashtable();

	Vector listeners = new Vector();

	public abstract String[] getInitParam();

	public abstract void setup();

	public abstract void begin();

	public abstract Schedule getSchedule();

	public abstract String getName();

	/** Kept only: the stand-in has no window or movie maker to hand the surface to. */
	public void registerDisplaySurface(String name, Object surface) {
	}

	/** Kept only, as registerDisplaySurface. */
	public void registerMediaProducer(String name, Object producer) {
	}

	public void addSimEventListener(SimEventListener listener) {
		listeners.add(listener);
	}
}
