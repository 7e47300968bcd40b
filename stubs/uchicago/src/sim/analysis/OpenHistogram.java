/*
 * Stand-in for the RePast 3 class OpenHistogram, written for this project: in place of a histogram
 * window, each step once displayed prints the tick, the title and the counts of equal bins from
 * the minimum up to the largest value at that step.
 */
package uchicago.src.sim.analysis;

import java.util.Arrays;
import java.util.List;

import uchicago.src.sim.engine.Schedule;
import uchicago.src.sim.engine.SimModelImpl;

public class OpenHistogram {
	private String title;
	private int bins;
	private long min;
	private List list;
	private BinDataSource source;
	private boolean displayed = false;

	public OpenHistogram(String title, int bins, long min, SimModelImpl model) {
		this.title = title;
		this.bins = bins;
		this.min = min;
	}

	/** The two digit counts shape the window's bin labels, which the stand-in does not show. */
	public void createHistogramItem(String name, List list, BinDataSource source, int intDigits, int fracDigits) {
		this.list = list;
		this.source = source;
	}

	public void setYRange(double min, double max) {
	}

	public void display() {
		displayed = true;
	}

	public void step() {
		if (!displayed)
			return;
		double[] values = new double[list.size()];
		double max = min;
		for (int i = 0; i < values.length; i++) {
			values[i] = source.getBinValue(list.get(i));
			max = Math.max(max, values[i]);
		}
		int[] counts = new int[bins];
		double width = (max - min) / bins;
		for (int i = 0; i < values.length; i++) {
			int bin = width > 0 ? (int) ((values[i] - min) / width) : 0;
			counts[Math.max(0, Math.min(bins - 1, bin))]++;
		}
		System.out.println("tick " + (int) Schedule.getCurrentTick() + " " + title + ": " + Arrays.toString(counts));
	}

	public void dispose() {
		displayed = false;
	}
}
