// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.data;

import java.util.List;

/**
 * A named set of the values that a parameter offers.
 */
public class DataSet {
	private final String id;
	private final List<String> values;

	public DataSet(String id, String... values) {
		this.id = id;
		this.values = List.of(values);
	}

	public String getId() {
		return id;
	}

	public List<String> getValues() {
		return values;
	}
}
