// Stand-in for the host: an in-memory Eclipse CDT managed-build object that the host would load from a project.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.IFolderInfo;
import org.eclipse.cdt.managedbuilder.core.ITool;

/**
 * The settings of a folder: its parent configuration and the tools it holds.
 */
public class FolderInfo implements IFolderInfo {
	private final IConfiguration parent;
	private final ITool[] tools;

	public FolderInfo(IConfiguration parent, ITool... tools) {
		this.parent = parent;
		this.tools = tools;
	}

	@Override
	public ITool[] getTools() {
		return tools;
	}

	@Override
	public IConfiguration getParent() {
		return parent;
	}
}
