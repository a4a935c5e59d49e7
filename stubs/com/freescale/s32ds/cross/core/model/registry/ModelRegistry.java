// Stand-in for the host: the IDE's new-project model, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cross.core.model.registry;

import com.freescale.s32ds.cross.core.model.data.DataSet;

import java.util.HashMap;
import java.util.Map;

/**
 * The data sets that the host registered, each under the name of its set and its own id.
 */
public class ModelRegistry {
	private final Map<String, DataSet> dataSets = new HashMap<>();

	public void addDataSet(String setName, DataSet dataSet) {
		dataSets.put(setName + '/' + dataSet.getId(), dataSet);
	}

	/**
	 * @return the data set, or null when the registry does not hold it
	 */
	public DataSet getDataSet(String setName, String id) {
		return dataSets.get(setName + '/' + id);
	}
}
