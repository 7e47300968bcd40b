/*
 * Stand-in for the RePast 3 class Controller, written for this project. In place of the toolkit's
 * parameter panel and Start/Stop buttons it takes each parameter from the system property of the
 * same name, prints them, then sets up, begins and runs the model for the system property "ticks"
 * (default 1000) ticks, and ends the run.
 */
package uchicago.src.sim.engine;

import java.lang.reflect.Method;
import java.util.Arrays;

import uchicago.src.reflector.ListPropertyDescriptor;

public class Controller {
	/** Lists the parameters sorted by name when true, else in getInitParam() order. */
	public static boolean ALPHA_ORDER = true;

	private SimModelImpl model;

	Controller(SimModelImpl model) {
		this.model = model;
	}

	void run() {
		String[] params = model.getInitParam();
		for (int i = 0; i < params.length; i++) {
			String value = System.getProperty(params[i]);
			if (value != null) {
				Method setter = setter(params[i]);
				call(setter, parse(params[i], setter.getParameterTypes()[0], value));
			}
		}

		String[] shown = params.clone();
		if (ALPHA_ORDER)
			Arrays.sort(shown, String.CASE_INSENSITIVE_ORDER);
		System.out.println(model.getName());
		for (int i = 0; i < shown.length; i++)
			System.out.println("  " + shown[i] + " = " + call(getter(shown[i]), null));

		model.setup();
		model.begin();
		Schedule schedule = model.getSchedule();
		int ticks = Integer.parseInt(System.getProperty("ticks", "1000"));
		for (int tick = 1; tick <= ticks; tick++)
			schedule.execute(tick);
		schedule.executeEndActions();
		for (int i = 0; i < model.listeners.size(); i++)
			((SimEventListener) model.listeners.get(i)).runStopped();
	}

	/**
	 * Converts value to the setter's parameter type. A listed parameter takes only the list's own
	 * entry, never an equal copy. A bad value stops the program with a one-line message.
	 */
	private Object parse(String name, Class type, String value) {
		ListPropertyDescriptor list = (ListPropertyDescriptor) model.descriptors.get(name);
		Object parsed = null;
		String allowed;
		if (list != null) {
			parsed = list.getEntry(value);
			allowed = list.toString();
		} else if (type == boolean.class) {
			if (value.equals("true") || value.equals("false"))
				parsed = Boolean.valueOf(value);
			allowed = name + " must be true or false";
		} else {
			allowed = name + " must be a number";
			try {
				if (type == int.class)
					parsed = Integer.valueOf(value);
				else if (type == double.class)
					parsed = Double.valueOf(value);
				else
					parsed = value;
			} catch (NumberFormatException e) {
			}
		}
		if (parsed == null) {
			System.err.println("Bad value '" + value + "': " + allowed);
			System.exit(1);
		}
		return parsed;
	}

	private Method setter(String name) {
		Method[] methods = model.getClass().getMethods();
		for (int i = 0; i < methods.length; i++)
			if (methods[i].getName().equals("set" + name) && methods[i].getParameterTypes().length == 1)
				return methods[i];
		throw new IllegalStateException("no method set" + name);
	}

	private Method getter(String name) {
		try {
			return model.getClass().getMethod("get" + name);
		} catch (NoSuchMethodException e) {
			throw new IllegalStateException("no method get" + name);
		}
	}

	private Object call(Method method, Object arg) {
		try {
			return arg == null ? method.invoke(model) : method.invoke(model, arg);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
