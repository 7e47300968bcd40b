/*
 * Stand-in for the RePast 3 class Plot, written for this project: in place of a plot window,
 * updateGraph() once displayed prints the tick, the title and, for each dataset that holds points,
 * its legend label and its (x, y) points.
 */
package uchicago.src.sim.analysis;

import java.awt.Color;
import java.util.ArrayList;
import java.util.TreeMap;

import uchicago.src.sim.engine.Schedule;

public class Plot {
	private String title;
	private TreeMap labels = new TreeMap();
	private TreeMap points = new TreeMap();
	private boolean displayed = false;

	public Plot(String title) {
		this.title = title;
	}

	public void setXRange(double min, double max) {
	}

	public void setYRange(double min, double max) {
	}

	public void addLegend(int dataset, String label, Color color) {
		labels.put(new Integer(dataset), label);
	}

	public void addLegend(int dataset, String label, Color color, int mark) {
		addLegend(dataset, label, color);
	}

	public void setConnected(boolean connected) {
	}

	public void clear(int dataset) {
		points.remove(new Integer(dataset));
	}

	public void plotPoint(double x, double y, int dataset) {
		Integer key = new Integer(dataset);
		if (!points.containsKey(key))
			points.put(key, new ArrayList());
		((ArrayList) points.get(key)).add("(" + x + ", " + y + ")");
	}

	public void fillPlot() {
	}

	public void updateGraph() {
		if (!displayed)
			return;
		StringBuilder line = new StringBuilder("tick " + (int) Schedule.getCurrentTick() + " " + title + ":");
		for (Object key : points.keySet()) {
			Object label = labels.containsKey(key) ? labels.get(key) : key;
			line.append(" [").append(label).append("]");
			ArrayList list = (ArrayList) points.get(key);
			for (int i = 0; i < list.size(); i++)
				line.append(" ").append(list.get(i));
		}
		System.out.println(line);
	}

	public void display() {
		displayed = true;
	}

	public void dispose() {
		displayed = false;
	}
}
