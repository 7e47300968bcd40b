/*
 * Stand-in for the RePast 3 class ColorMap, written for this project: maps integer values to
 * colours.
 */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.util.Hashtable;

public class ColorMap {
	private Hashtable colors = new Hashtable();

	public void mapColor(int value, Color color) {
		colors.put(new Integer(value), color);
	}

	/** The colour mapped to value, or black when none is. */
	public Color getColor(int value) {
		Color color = (Color) colors.get(new Integer(value));
		return color == null ? Color.black : color;
	}
}
