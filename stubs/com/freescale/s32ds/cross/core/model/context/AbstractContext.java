// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.context;

import com.freescale.s32ds.cross.core.model.data.DataSet;
import com.freescale.s32ds.cross.core.model.registry.ModelRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * A context of the new-project model: per tag, the value and the data set that the host set.
 */
public abstract class AbstractContext {
	private final ModelRegistry registry;
	private final Map<String, String> values = new HashMap<>();
	private final Map<String, DataSet> dataSets = new HashMap<>();

	protected AbstractContext(ModelRegistry registry) {
		this.registry = registry;
	}

	public ModelRegistry getRegistry() {
		return registry;
	}

	public String getStringValue(String tag) {
		return values.get(tag);
	}

	public void setValue(String tag, String value) {
		values.put(tag, value);
	}

	public DataSet getDataSet(String tag) {
		return dataSets.get(tag);
	}

	public void setDataSet(String tag, DataSet dataSet) {
		dataSets.put(tag, dataSet);
	}
}
