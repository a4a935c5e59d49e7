/*
 * Binds the shared option catalogue to ARM32, with separate toolchain ids for the base and GNU 9.2
 * entries.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common.internal;

public class ToolChainOptionArm32Definition extends ToolChainOptionAbstractDefinition {

	/**
	 * Static constants are ready when the superclass initializers call these getters.
	 */
	private final static String ARCH = "ARM32";
	private final static String BASETOOLCHAIN = "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.option.target";
	
	
	//gnu 9.2
	private final static String BASETOOLCHAIN_GNU_9_2 = "com.ralvelor.s32ds.cle.arm.mbs.arm32.bare.gnu.9.2.option.target";
	
	
	@Override
	String getBaseToolChainId() {
		return BASETOOLCHAIN;
	}

	@Override
	String getArch() {
		return ARCH;
	}

	@Override
	String getBaseGnu92ToolChainId() {
		return BASETOOLCHAIN_GNU_9_2;
	}
}
