/*
 * Stand-in for the RePast 3 class ListPropertyDescriptor, written for this project: names a
 * parameter that takes only one of a list of values, as a drop list does.
 */
package uchicago.src.reflector;

import java.util.Arrays;

public class ListPropertyDescriptor {
	private String name;
	private String[] list;

	public ListPropertyDescriptor(String name, String[] list) {
		this.name = name;
		this.list = list;
	}

	/**
	 * Returns the list's own entry equal to value, or null when value is not in the list.
	 */
	public String getEntry(String value) {
		for (int i = 0; i < list.length; i++)
			if (list[i].equals(value))
				return list[i];
		return null;
	}

	public String toString() {
		return name + " must be one of " + Arrays.toString(list);
	}
}
