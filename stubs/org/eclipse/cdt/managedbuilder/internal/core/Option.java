// Stand-in for the host: an in-memory Eclipse CDT managed-build object that the host would load from a project.
package org.eclipse.cdt.managedbuilder.internal.core;

import org.eclipse.cdt.managedbuilder.core.IOption;

/**
 * An option: its id, its value type (IOption.BOOLEAN, STRING, ENUMERATED or STRING_LIST), its value
 * and the option it extends, if any.
 */
public class Option implements IOption {
	private final String id;
	private final int valueType;
	private final Option superClass;
	private Object value;

	public Option(String id, int valueType, Object value, Option superClass) {
		this.id = id;
		this.valueType = valueType;
		this.value = value;
		this.superClass = superClass;
	}

	/**
	 * @return whether this option's id, or the id of an option it extends, is the given id
	 */
	boolean extendsId(String superClassId) {
		for (Option o = this; o != null; o = o.superClass) {
			if (o.id.equals(superClassId)) {
				return true;
			}
		}
		return false;
	}

	void set(Object newValue) {
		value = newValue;
	}

	@Override
	public String getBaseId() {
		return id;
	}

	@Override
	public int getBasicValueType() {
		return valueType;
	}

	@Override
	public boolean getBooleanValue() {
		return (Boolean) value;
	}

	@Override
	public String getStringValue() {
		return (String) value;
	}

	@Override
	public String[] getBasicStringListValue() {
		return (String[]) value;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public IOption setValue(String newValue) {
		value = newValue;
		return this;
	}
}
