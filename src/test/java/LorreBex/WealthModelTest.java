package LorreBex;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Properties;

import org.junit.Test;

/**
 * Runs the model as the program does, through main and the parameters given as system properties.
 * The model's fields are static, so each run first sets the parameters every test relies on.
 */
public class WealthModelTest {
	private static final String[] BASE = {"NumAgents=500", "Behaviour=Both", "Moving=false", "DeathTax=false",
		"MinWealth=1", "MinInitialWealth=90", "MaxInitialWealth=110", "ViewPlots=true", "WriteStats=false",
		"Smarter=false", "NumGiniBins=100", "ticks=1"};

	/** Runs main with the base parameters, then settings, and returns what it printed. */
	static String run(String... settings) {
		Properties saved = (Properties) System.getProperties().clone();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			for (String s : BASE)
				System.setProperty(s.split("=")[0], s.split("=")[1]);
			for (String s : settings)
				System.setProperty(s.split("=")[0], s.split("=")[1]);
			System.setOut(new PrintStream(printed));
			LorreBex_2.main(new String[0]);
		} finally {
			System.setOut(out);
			System.setProperties(saved);
		}
		return printed.toString();
	}

	@Test
	public void startRunsTheTicksAndPrintsParametersAndGraphs() {
		String out = run("Behaviour=Exchange", "ticks=3");
		assertTrue(out.startsWith("WealthScape"));
		assertTrue(out.contains("\n  Behaviour = Exchange\n"));
		assertTrue(out.contains("\n  NumAgents = 500\n"));
		assertTrue(out.contains("tick 3 Agent Stats.: Avg. Wealth="));
		assertFalse(out.contains("tick 4 "));
		assertTrue(out.contains("wrote Wealth Scape.png"));
	}
}
