/*
 * Stand-in for the RePast 3 class BasicAction, written for this project: an action that a Schedule
 * runs.
 */
package uchicago.src.sim.engine;

public abstract class BasicAction {
	public abstract void execute();
}
