/*
 * Stand-in for the RePast 3 class Value2DDisplay, written for this project: paints each cell of a
 * grid of Integers in its value's colour.
 */
package uchicago.src.sim.gui;

import java.awt.Dimension;

import uchicago.src.sim.space.Object2DGrid;

public class Value2DDisplay implements Displayable {
	private Object2DGrid grid;
	private ColorMap map;

	public Value2DDisplay(Object2DGrid grid, ColorMap map) {
		this.grid = grid;
		this.map = map;
	}

	public void paint(SimGraphics g) {
		for (int x = 0; x < grid.getSizeX(); x++)
			for (int y = 0; y < grid.getSizeY(); y++) {
				g.setCell(x, y);
				g.drawFastRoundRect(map.getColor(((Integer) grid.getObjectAt(x, y)).intValue()));
			}
	}

	public Dimension getSize() {
		return grid.getSize();
	}
}
