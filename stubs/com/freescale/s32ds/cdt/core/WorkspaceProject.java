// Stand-in for the host: a project of the IDE's workspace, which can't run here. It answers only getProject and hasNature.
package com.freescale.s32ds.cdt.core;

import java.lang.reflect.Proxy;
import java.util.Set;

import org.eclipse.core.resources.IProject;

public class WorkspaceProject {
	/**
	 * @return a project named so that has the given nature ids
	 */
	public static IProject create(String name, String... natureIds) {
		Set<String> natures = Set.of(natureIds);
		return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class<?>[] { IProject.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getProject":
						return proxy;
					case "hasNature":
						return natures.contains(args[0]);
					case "toString":
						return name;
					case "hashCode":
						return System.identityHashCode(proxy);
					case "equals":
						return proxy == args[0];
					default:
						throw new UnsupportedOperationException(method.getName());
					}
				});
	}
}
