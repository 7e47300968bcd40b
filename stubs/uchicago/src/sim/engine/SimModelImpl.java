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

	private Hashtable registered = new Hashtable();
	Vector listeners = new Vector();

	public abstract String[] getInitParam();

	public abstract void setup();

	public abstract void begin();

	public abstract Schedule getSchedule();

	public abstract String getName();

	public void registerDisplaySurface(String name, Object surface) {
		registered.put(name, surface);
	}

	public void registerMediaProducer(String name, Object producer) {
		registered.put(name, producer);
	}

	public void addSimEventListener(SimEventListener listener) {
		listeners.add(listener);
	}
}
