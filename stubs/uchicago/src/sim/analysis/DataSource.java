/*
 * Stand-in for the RePast 3 interface DataSource, written for this project: one column of a
 * DataRecorder's row.
 */
package uchicago.src.sim.analysis;

public interface DataSource {
	public Object execute();
}
