/*
 * Stand-in for the RePast 3 class Object2DDisplay, written for this project: has each listed
 * Drawable draw itself at its own cell.
 */
package uchicago.src.sim.gui;

import java.awt.Dimension;
import java.util.List;

import uchicago.src.sim.space.Object2DGrid;

public class Object2DDisplay implements Displayable {
	private Object2DGrid grid;
	private List objects;

	public Object2DDisplay(Object2DGrid grid) {
		this.grid = grid;
	}

	public void setObjectList(List objects) {
		this.objects = objects;
	}

	public void paint(SimGraphics g) {
		for (int i = 0; i < objects.size(); i++) {
			Drawable d = (Drawable) objects.get(i);
			g.setCell(d.getX(), d.getY());
			d.draw(g);
		}
	}

	public Dimension getSize() {
		return grid.getSize();
	}
}
