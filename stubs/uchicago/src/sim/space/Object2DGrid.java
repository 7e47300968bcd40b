/*
 * Stand-in for the RePast 3 class Object2DGrid, written for this project: a grid of Objects, empty
 * or read from a plain-text PGM file.
 */
package uchicago.src.sim.space;

import java.awt.Dimension;
import java.io.InputStream;
import java.util.Scanner;

import uchicago.src.collection.BaseMatrix;

public class Object2DGrid {
	protected BaseMatrix matrix;

	public Object2DGrid(int xSize, int ySize) {
		matrix = new BaseMatrix(xSize, ySize);
	}

	/**
	 * Type 0 reads a plain-text PGM: "P2", width, height, maxval, then one integer per cell, row by
	 * row. Each cell holds an Integer, column = x, row = y. Text after '#' on a line is a comment.
	 */
	public Object2DGrid(InputStream stream, int type) {
		if (type != 0)
			throw new IllegalArgumentException("unknown grid file type " + type);
		StringBuilder text = new StringBuilder();
		Scanner lines = new Scanner(stream, "US-ASCII");
		while (lines.hasNextLine()) {
			String line = lines.nextLine();
			int comment = line.indexOf('#');
			text.append(comment < 0 ? line : line.substring(0, comment)).append('\n');
		}
		Scanner in = new Scanner(text.toString());
		if (!"P2".equals(in.next()))
			throw new IllegalArgumentException("not a plain-text PGM file");
		int width = in.nextInt();
		int height = in.nextInt();
		in.nextInt(); // maxval
		matrix = new BaseMatrix(width, height);
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				matrix.put(x, y, new Integer(in.nextInt()));
	}

	public int getSizeX() {
		return matrix.getNumCols();
	}

	public int getSizeY() {
		return matrix.getNumRows();
	}

	public Dimension getSize() {
		return new Dimension(getSizeX(), getSizeY());
	}

	public BaseMatrix getMatrix() {
		return matrix;
	}

	public Object getObjectAt(int x, int y) {
		return matrix.get(x, y);
	}

	public void putObjectAt(int x, int y, Object o) {
		matrix.put(x, y, o);
	}
}
