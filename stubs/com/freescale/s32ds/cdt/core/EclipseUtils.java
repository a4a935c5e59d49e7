// Stand-in for the host: the IDE's workbench helpers, which no registry serves. Members that the plug-in calls, and what the host sets.
package com.freescale.s32ds.cdt.core;

import org.eclipse.core.resources.IProject;

public class EclipseUtils {
	private static IProject selectedProject;

	/**
	 * @return the project that the host last selected, null when none
	 */
	public static IProject getSelectedProject() {
		return selectedProject;
	}

	public static void setSelectedProject(IProject project) {
		selectedProject = project;
	}
}
