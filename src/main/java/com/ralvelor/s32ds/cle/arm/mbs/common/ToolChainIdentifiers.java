package com.ralvelor.s32ds.cle.arm.mbs.common;

/**
 * ToolChainIdentifiers is a class that specifies often used identifiers for different tools and their options.
 *
 */
public class ToolChainIdentifiers {
	/**
	 * These suffixes are appended to a toolchain prefix to form tool ids. OPTION_TARGET separates
	 * a tool id from an option name.
	 */
	public static final String OPTION_TARGET = ".option.target";
	public static final String C_COMPILER_TOOL_NAME = ".tool.c.compiler";
	public static final String CPP_COMPILER_TOOL_NAME = ".tool.cpp.compiler";
	public static final String ASSEMBLER_TOOL_NAME = ".tool.assembler";
	public static final String C_LINKER_TOOL_NAME = ".tool.c.linker";
	public static final String CPP_LINKER_TOOL_NAME = ".tool.cpp.linker";
}
