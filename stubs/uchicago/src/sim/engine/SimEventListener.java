/*
 * Stand-in for the RePast 3 listener that SimModelImpl.addSimEventListener takes, written for this
 * project: told when the run has stopped.
 */
package uchicago.src.sim.engine;

public interface SimEventListener {
	public void runStopped();
}
