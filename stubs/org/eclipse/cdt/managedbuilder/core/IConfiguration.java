// Stand-in for the host: Eclipse CDT managed build, which no registry serves. Members that the plug-in calls only.
package org.eclipse.cdt.managedbuilder.core;

import org.eclipse.core.resources.IResource;

public interface IConfiguration extends IBuildObject {
	IResource getOwner();

	ITool[] getTools();

	IToolChain getToolChain();

	IOption setOption(IHoldsOptions parent, IOption option, boolean value) throws BuildException;

	IOption setOption(IHoldsOptions parent, IOption option, String value) throws BuildException;

	IOption setOption(IHoldsOptions parent, IOption option, String[] value) throws BuildException;
}
