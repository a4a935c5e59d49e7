// Stand-in for the host: Eclipse CDT managed build, which no registry serves. Members that the plug-in calls only.
package org.eclipse.cdt.managedbuilder.core;

public interface IFolderInfo extends IBuildObject {
	ITool[] getTools();

	IConfiguration getParent();
}
