/*
 * Builds, per target architecture, a catalogue of ToolChainOption values for FPU unit, CPU,
 * architecture, float ABI, runtime library and sysroot choices. Each value is tied to a toolchain
 * id that a subclass supplies. Every instance field is set by initializers that run inside this
 * class's constructor, in the order they are written. So the abstract getters are called before
 * any subclass constructor body or subclass field initializer runs. The text from getArch() is
 * spliced into ${S32DS_<ARCH>_EWL_DIR} and ${S32DS_<ARCH>_NEWLIB_DIR} macros used in sysroot flags
 * and include paths.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common.internal;

import com.ralvelor.s32ds.cle.arm.mbs.common.option.core.ToolChainOption;

import java.util.Arrays;
import java.util.List;

/**
 * Subclasses must return values from the three abstract getters that do not depend on their own
 * instance fields. Those fields are still null or zero when the initializers below call the
 * getters.
 */
public abstract class ToolChainOptionAbstractDefinition {

	
	//general imutable String
	static final String TOOLCHAIN_DEFAULT_ENUM_VALUE = "Toolchain default";
	/**
	 * TOOLCHAIN_DEFAULT is the value shared by the default entries of the FPU unit, CPU,
	 * architecture and float ABI groups; TOOLCHAIN_DEFAULT_ENUM_VALUE is passed only to
	 * FP_DEFAULT.
	 */
	static final String TOOLCHAIN_DEFAULT = "default";

	//descripts
	static final String FPU_ABI = "fpu.abi";
	/**
	 * These strings name the option group each ToolChainOption belongs to; every option field
	 * below passes one of them, or SYSROOT, as its second argument.
	 */
	static final String ARCHITECTURE = "architecture";
	static final String MCPU = "mcpu";
	static final String FPU_UNIT = "fpu.unit";
	static final String LIBRARY = "libraries";
	
	
	//newlib options 
	static final String NONE = "none";
	/**
	 * Each library id is paired with a label text that also shows, in parentheses, the -specs
	 * files that library choice uses.
	 */
	static final String NONE_VALUE = "None";
	
	static final String NEWLIB_NANO_NOIO = "newlib_nano_noio";
	static final String NEWLIB_NANO_NOIO_VALUE = "newlib_nano no I/O (-specs=nano.specs -specs=nosys.specs)";
	
	static final String NEWLIB_NANO_HOSTED = "newlib_nano_hosted";
	static final String NEWLIB_NANO_HOSTED_VALUE = "newlib_nano Debugger Console (-specs=nano.specs -specs=rdimon.specs)";
	/**
	 * The _GNU_9_2 labels differ from the plain ones only in saying Semihosting instead of
	 * Debugger Console, and only the GNU 9.2 library entries use them.
	 */
	static final String NEWLIB_NANO_HOSTED_VALUE_GNU_9_2 = "newlib_nano Semihosting (-specs=nano.specs -specs=rdimon.specs)";
	
	static final String NEWLIB_NOIO = "newlib_noio";
	static final String NEWLIB_NOIO_VALUE = "newlib no I/O (-specs=nosys.specs)";
	
	static final String NEWLIB_HOSTED = "newlib_hosted";
	static final String NEWLIB_HOSTED_VALUE = "newlib Debugger Console (-specs=rdimon.specs)";
	static final String NEWLIB_HOSTED_VALUE_GNU_9_2 = "newlib Semihosting (-specs=rdimon.specs)";
	
	static final String NEWLIB_HOSTED_V2M = "newlib_hosted_v2m";
	static final String NEWLIB_HOSTED_V2M_VALUE = "newlib Semihosting v2 (-specs=rdimon-v2m.specs)";
	
	static final String NEWLIB_NANO_HOSTED_V2M = "newlib_nano_hosted_v2m";
	static final String NEWLIB_NANO_HOSTED_V2M_VALUE = "newlib_nano Semihosting v2 (-specs=nano.specs -specs=rdimon-v2m.specs)";
	
	
	//EWL options
	static final String EWL_C9X_NOIO = "ewl_c9x_noio";
	/**
	 * EWL ids match their specs file names, so EWL_C9X_NOIO pairs with -specs=ewl_c9x_noio.specs.
	 */
	static final String EWL_C9X_NOIO_ENUM_VALUE = "ewl_c no I/O (-specs=ewl_c9x_noio.specs)";
	
	static final String EWL_C9X_CPP_NOIO = "ewl_c9x_c++_noio";
	static final String EWL_C9X_CPP_NOIO_ENUM_VALUE = "ewl_c++ no I/O (-specs=ewl_c9x_c++_noio.specs)";
	
	static final String EWL_C9X_HOSTED = "ewl_c9x_hosted";
	static final String EWL_C9X_HOSTED_ENUM_VALUE = "ewl_c Debugger Console (-specs=ewl_c9x_hosted.specs)";
	
	static final String EWL_C9X_CPP_HOSTED = "ewl_c9x_c++_hosted";
	static final String EWL_C9X_CPP_HOSTED_ENUM_VALUE = "ewl_c++ Debugger Console (-specs=ewl_c9x_c++_hosted.specs)";
	
	static final String EWL_C_NOIO = "ewl_c_noio";
	static final String EWL_C_NOIO_ENUM_VALUE = "ewl_nano_c no I/O (-specs=ewl_c_noio.specs)";
	
	static final String EWL_C_CPP_NOIO = "ewl_c++_noio";
	static final String EWL_C_CPP_NOIO_ENUM_VALUE = "ewl_nano_c++ no I/O (-specs=ewl_c++_noio.specs)";
	
	static final String EWL_C_HOSTED = "ewl_c_hosted";
	static final String EWL_C_HOSTED_ENUM_VALUE = "ewl_nano_c Debugger Console (-specs=ewl_c_hosted.specs)";
	
	static final String EWL_C_CPP_HOSTED = "ewl_c++_hosted";
	static final String EWL_C_CPP_HOSTED_ENUM_VALUE = "ewl_nano_c++ Debugger Console (-specs=ewl_c++_hosted.specs)";
	
	//sysroot options 
	static final String SYSROOT = "sysroot";
	
	//arch options enum id
	static final String CORTEX_M33_ID = "cortex-m33";
	static final String CORTEX_M33_NODSP_ID = "cortex-m33-nodsp";
	static final String CORTEX_R52_ID = "cortex-r52";
	static final String CORTEX_M7_ID = "cortex-m7";
	static final String CORTEX_A5_ID = "cortex-a5";
	static final String CORTEX_M4_ID = "cortex-m4";
	static final String CORTEX_M0PLUS_ID = "cortex-m0plus";
	static final String CORTEX_M0_ID = "cortex-m0";
	static final String FPV5_D16_ID = "fpv5-d16";
	static final String FPV5_SP_D16_ID = "fpv5-sp-d16";
	static final String FPARMV8_NEON_FP_ID = "neon-fp-armv8";
	static final String FPV4_SP_D16_ID = "fpv4-sp-d16";
	static final String VFPV3_D16 = "vfpv3-d16";
	/**
	 * These four ids are display-style text with spaces and serve as float ABI option values
	 * below, unlike the lowercase hyphenated CPU and FPU ids.
	 */
	static final String FPU_SP_ONLY_ID = "FPU SP only";
	static final String FP_INSTRUCTIONS_HARD = "FP instructions (hard)";
	static final String LIBRARY_WITH_FP_SOFTFP = "Library with FP (softfp)";
	static final String LIBRARY_SOFT = "Library (soft)";
	
	
	/**
	 * Architecture ids, used only by the ARCHITECTURE group entries.
	 */
	static final String ARMV8_M_MAIN_ID = "armv8-m.main";
	static final String ARMV8_R_ID = "armv8-r";
	static final String ARMV7_A_ID = "armv7-a";
	static final String ARMV7E_M_ID = "armv7e-m";
	static final String ARMV6_M_ID = "armv6-m";


	//include template
	final String EWL = "--sysroot=\"${S32DS_" + getArch() + "_EWL_DIR}\"";

	/**
	 * With getArch() returning ARM32 these become --sysroot="${S32DS_ARM32_EWL_DIR}" and
	 * --sysroot="${S32DS_ARM32_NEWLIB_DIR}", with the ${...} macro left as literal text. Both must
	 * be declared above SYSROOT_EWL and SYSROOT_NEWLIB, which read them during construction.
	 */
	final String NEWLIB = "--sysroot=\"${S32DS_" + getArch() + "_NEWLIB_DIR}\"";
	

	/**
	 * Four quoted include directories for the C-only EWL libraries; with ARM32 the first is
	 * "${S32DS_ARM32_EWL_DIR}/EWL_C/include". Arrays.asList gives a fixed-size list, so add and
	 * remove throw UnsupportedOperationException.
	 */
	final List<String> EWL_INCLUDE_C = Arrays.asList("\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_C/include\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_C/include/arm\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_Runtime/include\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_Runtime/include/arm\"");
	
	/**
	 * Holds the same four paths plus the two EWL_C++ directories, six in all. It must stay above
	 * the library fields, because they read it through getEWLCppIncludes() during construction,
	 * and a later declaration would hand them null.
	 */
	final List<String> EWL_INCLUDE_CPP = Arrays.asList("\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_C/include\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_C/include/arm\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_Runtime/include\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_Runtime/include/arm\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_C++/include\"",
			"\"${S32DS_" + getArch() + "_EWL_DIR}/EWL_C++/include/arm\"");
	
	
	//family options 
	public final ToolChainOption FP_DEFAULT = new ToolChainOption(getBaseToolChainId(), FPU_UNIT, TOOLCHAIN_DEFAULT, TOOLCHAIN_DEFAULT_ENUM_VALUE);
	/**
	 * FPU unit choices under getBaseToolChainId(). Only FP_DEFAULT also passes a display text;
	 * these use the three-argument constructor.
	 */
	public final ToolChainOption FPV3_D16 = new ToolChainOption(getBaseToolChainId(), FPU_UNIT, VFPV3_D16);
	public final ToolChainOption FPV4_SP_D16 = new ToolChainOption(getBaseToolChainId(), FPU_UNIT, FPV4_SP_D16_ID);

	public final ToolChainOption FPV5_SP_D16 = new ToolChainOption(getBaseToolChainId(), FPU_UNIT, FPV5_SP_D16_ID);
	public final ToolChainOption FPARMV8_NEON_FP = new ToolChainOption(getBaseToolChainId(), FPU_UNIT,
			FPARMV8_NEON_FP_ID);
	public final ToolChainOption FPV5_D16 = new ToolChainOption(getBaseToolChainId(), FPU_UNIT, FPV5_D16_ID);

	// arch options
	public final ToolChainOption ARMFAMILY_DEFAULT = new ToolChainOption(getBaseToolChainId(), MCPU,
			TOOLCHAIN_DEFAULT);

	/**
	 * CPU choices; ARMFAMILY_DEFAULT above is the default entry of this MCPU group, not of
	 * ARCHITECTURE.
	 */
	public final ToolChainOption CORTEX_M0 = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_M0_ID);

	public final ToolChainOption CORTEX_M0PLUS = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_M0PLUS_ID);

	public final ToolChainOption CORTEX_M4 = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_M4_ID);

	public final ToolChainOption CORTEX_A5 = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_A5_ID);

	public final ToolChainOption CORTEX_M7 = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_M7_ID);

	public final ToolChainOption CORTEX_R52 = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_R52_ID);

	public final ToolChainOption CORTEX_M33 = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_M33_ID);
	public final ToolChainOption CORTEX_M33_NODSP = new ToolChainOption(getBaseToolChainId(), MCPU,
			CORTEX_M33_NODSP_ID);

	/**
	 * Architecture group, whose values are TOOLCHAIN_DEFAULT or one of the architecture ids above.
	 */
	public final ToolChainOption ARCH_DEFAULT = new ToolChainOption(getBaseToolChainId(), ARCHITECTURE,
			TOOLCHAIN_DEFAULT);

	public final ToolChainOption ARMV6_M = new ToolChainOption(getBaseToolChainId(), ARCHITECTURE,
			ARMV6_M_ID);

	public final ToolChainOption ARMV7E_M = new ToolChainOption(getBaseToolChainId(), ARCHITECTURE,
			ARMV7E_M_ID);

	public final ToolChainOption ARMV7_A = new ToolChainOption(getBaseToolChainId(), ARCHITECTURE,
			ARMV7_A_ID);

	public final ToolChainOption ARMV8_R = new ToolChainOption(getBaseToolChainId(), ARCHITECTURE,
			ARMV8_R_ID);

	public final ToolChainOption ARMV8_M_MAIN = new ToolChainOption(getBaseToolChainId(), ARCHITECTURE,
			ARMV8_M_MAIN_ID);

	// fpu options
	public final ToolChainOption FPU_DEFAULT = new ToolChainOption(getBaseToolChainId(), FPU_ABI,
			TOOLCHAIN_DEFAULT);

	/**
	 * Float ABI group, whose values are the four display-style ids declared with the CPU and FPU
	 * ids.
	 */
	public final ToolChainOption FPU_SOFT = new ToolChainOption(getBaseToolChainId(), FPU_ABI,
			LIBRARY_SOFT);

	public final ToolChainOption FPU_SOFTFP = new ToolChainOption(getBaseToolChainId(), FPU_ABI,
			LIBRARY_WITH_FP_SOFTFP);

	public final ToolChainOption FPU_HARD = new ToolChainOption(getBaseToolChainId(), FPU_ABI,
			FP_INSTRUCTIONS_HARD);

	public final ToolChainOption FPU_SP_ONLY = new ToolChainOption(getBaseToolChainId(), FPU_ABI,
			FPU_SP_ONLY_ID);
	
	//libraries newlib option
	public final ToolChainOption LIBRARY_NEWLIB_NONE = new ToolChainOption(getBaseToolChainId(), LIBRARY, NONE, NONE_VALUE, getEWLCppIncludes(), false);
	
	/**
	 * Every newlib entry, LIBRARY_NEWLIB_NONE included, passes the six-path C++ EWL include list
	 * and false.
	 */
	public final ToolChainOption LIBRARY_NEWLIB_NANO_NOIO = new ToolChainOption(getBaseToolChainId(), LIBRARY, NEWLIB_NANO_NOIO, NEWLIB_NANO_NOIO_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_NANO_HOSTED = new ToolChainOption(getBaseToolChainId(), LIBRARY, NEWLIB_NANO_HOSTED, NEWLIB_NANO_HOSTED_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_NOIO = new ToolChainOption(getBaseToolChainId(), LIBRARY, NEWLIB_NOIO, NEWLIB_NOIO_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_HOSTED = new ToolChainOption(getBaseToolChainId(), LIBRARY, NEWLIB_HOSTED, NEWLIB_HOSTED_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_HOSTED_V2M = new ToolChainOption(getBaseToolChainId(), LIBRARY, NEWLIB_HOSTED_V2M, NEWLIB_HOSTED_V2M_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_NANO_HOSTED_V2M = new ToolChainOption(getBaseToolChainId(), LIBRARY, NEWLIB_NANO_HOSTED_V2M, NEWLIB_NANO_HOSTED_V2M_VALUE, getEWLCppIncludes(), false);
	
	//Libraries EWL optiosn
	public final ToolChainOption LIBRARY_EWL_C9X_NOIO = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C9X_NOIO, EWL_C9X_NOIO_ENUM_VALUE, getEWLCIncludes(), true);
	
	/**
	 * EWL entries all pass true; the C-only variants here take the four-path list from
	 * getEWLCIncludes().
	 */
	public final ToolChainOption LIBRARY_EWL_C9X_HOSTED = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C9X_HOSTED, EWL_C9X_HOSTED_ENUM_VALUE, getEWLCIncludes(), true);
	
	public final ToolChainOption LIBRARY_EWL_C_NOIO = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C_NOIO, EWL_C_NOIO_ENUM_VALUE, getEWLCIncludes(), true);
	
	public final ToolChainOption LIBRARY_EWL_C_HOSTED = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C_HOSTED, EWL_C_HOSTED_ENUM_VALUE, getEWLCIncludes(), true);
	
	/**
	 * From here the C++ EWL variants take the six-path list instead.
	 */
	public final ToolChainOption LIBRARY_EWL_C9X_CPP_NOIO = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C9X_CPP_NOIO, EWL_C9X_CPP_NOIO_ENUM_VALUE, getEWLCppIncludes(), true);
	
	public final ToolChainOption LIBRARY_EWL_C9X_CPP_HOSTED = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C9X_CPP_HOSTED, EWL_C9X_CPP_HOSTED_ENUM_VALUE, getEWLCppIncludes(), true);
	
	public final ToolChainOption LIBRARY_EWL_C_CPP_NOIO = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C_CPP_NOIO, EWL_C_CPP_NOIO_ENUM_VALUE, getEWLCppIncludes(), true);
	
	public final ToolChainOption LIBRARY_EWL_C_CPP_HOSTED = new ToolChainOption(getBaseToolChainId(), LIBRARY, EWL_C_CPP_HOSTED, EWL_C_CPP_HOSTED_ENUM_VALUE, getEWLCppIncludes(), true);
	
	
	
	//libraries options for gnu 9.2
	public final ToolChainOption LIBRARY_NEWLIB_NONE_GNU_9_2 = new ToolChainOption(getBaseGnu92ToolChainId(), LIBRARY, NONE, NONE_VALUE, getEWLCppIncludes(), false);
	
	/**
	 * These reuse the newlib ids of the first set but sit under getBaseGnu92ToolChainId(). Only
	 * the two plain hosted entries switch to the _GNU_9_2 labels, and this toolchain gets no EWL
	 * or sysroot entries.
	 */
	public final ToolChainOption LIBRARY_NEWLIB_NANO_NOIO_GNU_9_2 = new ToolChainOption(getBaseGnu92ToolChainId(), LIBRARY, NEWLIB_NANO_NOIO, NEWLIB_NANO_NOIO_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2 = new ToolChainOption(getBaseGnu92ToolChainId(), LIBRARY, NEWLIB_NANO_HOSTED, NEWLIB_NANO_HOSTED_VALUE_GNU_9_2, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_NOIO_GNU_9_2 = new ToolChainOption(getBaseGnu92ToolChainId(), LIBRARY, NEWLIB_NOIO, NEWLIB_NOIO_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_HOSTED_GNU_9_2 = new ToolChainOption(getBaseGnu92ToolChainId(), LIBRARY, NEWLIB_HOSTED, NEWLIB_HOSTED_VALUE_GNU_9_2, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2 = new ToolChainOption(getBaseGnu92ToolChainId(), LIBRARY, NEWLIB_HOSTED_V2M, NEWLIB_HOSTED_V2M_VALUE, getEWLCppIncludes(), false);
	
	public final ToolChainOption LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2 = new ToolChainOption(getBaseGnu92ToolChainId(), LIBRARY, NEWLIB_NANO_HOSTED_V2M, NEWLIB_NANO_HOSTED_V2M_VALUE, getEWLCppIncludes(), false);
	
	
	//sysroot includes 
	public final ToolChainOption SYSROOT_NEWLIB = new ToolChainOption(getBaseToolChainId(), SYSROOT, NEWLIB);
	/**
	 * Sysroot entries take the EWL and NEWLIB flag strings built above as their values, under the
	 * base toolchain id only.
	 */
	public final ToolChainOption SYSROOT_EWL = new ToolChainOption(getBaseToolChainId(), SYSROOT, EWL);
	
	/**
	 * Returns the list object held by this instance, not a copy. Field initializers call it, so
	 * EWL_INCLUDE_CPP must already be set by then.
	 */
	public List<String> getEWLCppIncludes() {
		return EWL_INCLUDE_CPP;
	}

	/**
	 * Returns the list object held by this instance; the C-only EWL entries call it during
	 * construction.
	 */
	public List<String> getEWLCIncludes() {
		return EWL_INCLUDE_C;
	}

	/**
	 * Called from field initializers before any subclass field is set, so implementations should
	 * return constants.
	 */
	abstract String getBaseToolChainId();
	
	/**
	 * Read only by the GNU 9.2 library entries.
	 */
	abstract String getBaseGnu92ToolChainId();
	
	/**
	 * Spliced as-is into the S32DS_..._EWL_DIR and S32DS_..._NEWLIB_DIR macro names.
	 */
	abstract String getArch(); //uppercase (e.g. ARM32)
}
