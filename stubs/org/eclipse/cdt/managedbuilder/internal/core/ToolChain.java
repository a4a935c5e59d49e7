// Stand-in for the host: an in-memory Eclipse CDT managed-build object that the host would load from a project.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IToolChain;

public class ToolChain extends HoldsOptions implements IToolChain {
	public ToolChain(Option... options) {
		super(options);
	}
}
