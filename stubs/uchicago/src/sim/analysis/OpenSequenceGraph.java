/*
 * Stand-in for the RePast 3 class OpenSequenceGraph, written for this project: in place of a graph
 * window, each step once displayed prints the tick, the title and every sequence's value.
 */
package uchicago.src.sim.analysis;

import java.util.ArrayList;

import uchicago.src.sim.engine.Schedule;
import uchicago.src.sim.engine.SimModelImpl;

public class OpenSequenceGraph {
	private String title;
	private ArrayList names = new ArrayList();
	private ArrayList sequences = new ArrayList();
	private boolean displayed = false;

	public OpenSequenceGraph(String title, SimModelImpl model) {
		this.title = title;
	}

	public void setXRange(double min, double max) {
	}

	public void setYRange(double min, double max) {
	}

	public void setAxisTitles(String x, String y) {
	}

	public void addSequence(String name, Sequence sequence) {
		names.add(name);
		sequences.add(sequence);
	}

	public void display() {
		displayed = true;
	}

	public void step() {
		if (!displayed)
			return;
		StringBuilder line = new StringBuilder("tick " + (int) Schedule.getCurrentTick() + " " + title + ":");
		for (int i = 0; i < sequences.size(); i++)
			line.append(" ").append(names.get(i)).append("=").append(((Sequence) sequences.get(i)).getSValue());
		System.out.println(line);
	}

	public void dispose() {
		displayed = false;
	}
}
