// Stand-in for the host: an in-memory Eclipse CDT managed-build object that the host would load from a project.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.ITool;

public class Tool extends HoldsOptions implements ITool {
	private final String id;
	private final ITool superClass;

	public Tool(String id, ITool superClass, Option... options) {
		super(options);
		this.id = id;
		this.superClass = superClass;
	}

	@Override
	public String getBaseId() {
		return id;
	}

	@Override
	public ITool getSuperClass() {
		return superClass;
	}
}
