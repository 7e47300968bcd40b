/*
 * Stand-in for the RePast 3 interface Sequence, written for this project: one value a step for an
 * OpenSequenceGraph.
 */
package uchicago.src.sim.analysis;

public interface Sequence {
	public double getSValue();
}
