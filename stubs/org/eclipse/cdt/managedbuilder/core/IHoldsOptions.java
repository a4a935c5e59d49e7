// Stand-in for the host: Eclipse CDT managed build, which no registry serves. Members that the plug-in calls only.
package org.eclipse.cdt.managedbuilder.core;

public interface IHoldsOptions {
	/**
	 * @return the held option whose id, or the id of an option that it extends, is the given id; null when none
	 */
	IOption getOptionBySuperClassId(String id);
}
