/*
 * Stand-in for the RePast 3 class SimGraphics, written for this project: draws into one grid cell
 * of a display surface's picture.
 */
package uchicago.src.sim.gui;

import java.awt.Color;
import java.awt.Graphics2D;

public class SimGraphics {
	private Graphics2D graphics;
	private int cellSize;
	private int x, y;

	SimGraphics(Graphics2D graphics, int cellSize) {
		this.graphics = graphics;
		this.cellSize = cellSize;
	}

	/** Sets the cell that the next drawing goes to. */
	void setCell(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void drawFastRoundRect(Color color) {
		graphics.setColor(color);
		graphics.fillRect(x * cellSize, y * cellSize, cellSize, cellSize);
	}
}
