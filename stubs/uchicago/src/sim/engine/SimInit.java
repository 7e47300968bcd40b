/*
 * Stand-in for the RePast 3 class SimInit, written for this project: hands a model to the
 * Controller, which runs it.
 */
package uchicago.src.sim.engine;

public class SimInit {

	/** The parameter file and batch flag are not used: parameters come from system properties. */
	public void loadModel(SimModelImpl model, String paramFile, boolean batch) {
		new Controller(model).run();
	}
}
