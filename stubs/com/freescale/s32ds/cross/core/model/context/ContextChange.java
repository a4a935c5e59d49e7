// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.context;

import com.freescale.s32ds.cross.core.model.data.DataSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What a handler asks the host to change in one context for a tag: data sets to offer and values
 * to set.
 */
public class ContextChange {
	private final AbstractContext context;
	private final String tag;
	private final List<DataSet> dataSets = new ArrayList<>();
	private final Map<String, String> values = new LinkedHashMap<>();

	public ContextChange(AbstractContext context, String tag) {
		this.context = context;
		this.tag = tag;
	}

	public void addDataSet(DataSet dataSet) {
		dataSets.add(dataSet);
	}

	public void addValue(String valueTag, String value) {
		values.put(valueTag, value);
	}

	public AbstractContext getContext() {
		return context;
	}

	public String getTag() {
		return tag;
	}

	public List<DataSet> getDataSets() {
		return dataSets;
	}

	public Map<String, String> getValues() {
		return values;
	}
}
