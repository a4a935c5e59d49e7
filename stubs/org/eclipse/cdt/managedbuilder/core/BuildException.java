// Stand-in for the host: Eclipse CDT managed build, which no registry serves. Members that the plug-in calls only.
package org.eclipse.cdt.managedbuilder.core;

public class BuildException extends Exception {
	private static final long serialVersionUID = 1L;

	public BuildException(String message) {
		super(message);
	}
}
