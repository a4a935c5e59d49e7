// Stand-in for the host: Eclipse CDT managed build, which no registry serves. Members that the plug-in calls only.
package org.eclipse.cdt.managedbuilder.core;

public interface IOption {
	int BOOLEAN = 0;
	int STRING = 1;
	int ENUMERATED = 2;
	int STRING_LIST = 3;

	String getBaseId();

	int getBasicValueType() throws BuildException;

	boolean getBooleanValue() throws BuildException;

	String getStringValue() throws BuildException;

	String[] getBasicStringListValue() throws BuildException;

	Object getValue();

	IOption setValue(String value) throws BuildException;
}
