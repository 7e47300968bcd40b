/*
 * Stand-in for the RePast 3 interface BinDataSource, written for this project: the value of one
 * list element for an OpenHistogram.
 */
package uchicago.src.sim.analysis;

public interface BinDataSource {
	public double getBinValue(Object o);
}
