/*
 * Stand-in for the RePast 3 class SimUtilities, written for this project: shuffles a list with
 * Colt's Uniform, so a whole run draws from one generator.
 */
package uchicago.src.sim.util;

import java.util.Collections;
import java.util.List;

import cern.jet.random.Uniform;

public class SimUtilities {

	public static void shuffle(List list) {
		for (int i = list.size() - 1; i > 0; i--)
			Collections.swap(list, i, Uniform.staticNextIntFromTo(0, i));
	}
}
