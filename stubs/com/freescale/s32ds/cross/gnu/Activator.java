// Stand-in for the host: the IDE's GNU plug-in activator, which no registry serves. Its log goes to standard error.
package com.freescale.s32ds.cross.gnu;

import org.eclipse.core.runtime.IStatus;

public class Activator {
	public static void log(IStatus status) {
		System.err.println(status);
	}

	public static void logWarning(String message) {
		System.err.println("WARNING: " + message);
	}
}
