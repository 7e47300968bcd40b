/*
 * Stand-in for the RePast 3 class DisplaySurface, written for this project: in place of a window,
 * paints its layers into a picture and, when the run has stopped, writes it to <name>.png in the
 * working directory.
 */
package uchicago.src.sim.gui;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import uchicago.src.sim.engine.SimEventListener;
import uchicago.src.sim.engine.SimModelImpl;

public class DisplaySurface implements SimEventListener {
	private static final int CELL_SIZE = 6;

	private String name;
	private ArrayList layers = new ArrayList();
	private BufferedImage image;

	public DisplaySurface(SimModelImpl model, String name) {
		this.name = name;
	}

	/** Layers are painted in the order added, each over the ones before. */
	public void addDisplayableProbeable(Displayable layer, String name) {
		layers.add(layer);
	}

	public void display() {
	}

	public void updateDisplay() {
		Dimension size = new Dimension();
		for (int i = 0; i < layers.size(); i++) {
			Dimension d = ((Displayable) layers.get(i)).getSize();
			size.setSize(Math.max(size.width, d.width), Math.max(size.height, d.height));
		}
		image = new BufferedImage(size.width * CELL_SIZE, size.height * CELL_SIZE, BufferedImage.TYPE_INT_RGB);
		SimGraphics g = new SimGraphics(image.createGraphics(), CELL_SIZE);
		for (int i = 0; i < layers.size(); i++)
			((Displayable) layers.get(i)).paint(g);
	}

	/** Writes the picture as it stands at the end of the run. */
	public void runStopped() {
		updateDisplay();
		File file = new File(name + ".png");
		try {
			ImageIO.write(image, "png", file);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		System.out.println("wrote " + file.getName());
	}

	public void dispose() {
		layers.clear();
	}
}
