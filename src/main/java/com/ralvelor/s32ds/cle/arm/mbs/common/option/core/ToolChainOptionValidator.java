/*
 * Builds a fixed set of option-pairing rules from the option values of one
 * ToolChainOptionArm32Definition, and hands them out through a single lazily created shared
 * instance. The private constructor fills four lists of ToolChainOptionApplicability pairs. One
 * pairs EWL C libraries with their C++ counterparts. One pairs sysroots with the libraries that go
 * with them. One pairs libraries, FPU, FP and architecture options with the architectures, cores
 * or FPU options they are listed against. One pairs EWL libraries with CDT project nature ids.
 * Callers obtain the instance through getInstance and read the lists through the getters, and no
 * method of this class changes a list after the constructor returns.
 */
package com.ralvelor.s32ds.cle.arm.mbs.common.option.core;

import com.ralvelor.s32ds.cle.arm.mbs.common.internal.ToolChainOptionArm32Definition;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for option applicability validation
 */
public class ToolChainOptionValidator {

	/**
	 * Holds the largest group of pairs. The first element is a library, FPU, FP or architecture
	 * option, and the second is an architecture, a core, ARMFAMILY_DEFAULT or an FPU option. The
	 * same architecture values, such as ARMV7E_M, appear as the second element of library pairs
	 * and as the first element of architecture-to-core pairs.
	 */
	List<ToolChainOptionApplicability> commonRules = new ArrayList<ToolChainOptionApplicability>();
	/**
	 * Pairs a sysroot option, given first, with a library option, given second. That is the
	 * reverse of the library-first order used in commonRules, so code reading both lists must not
	 * assume one orientation.
	 */
	List<ToolChainOptionApplicability> specificRules = new ArrayList<ToolChainOptionApplicability>();
	/**
	 * Pairs each EWL library option with an Eclipse CDT project nature id string rather than with
	 * another option value. No Newlib library has an entry here.
	 */
	List<ToolChainOptionApplicability> natureRules = new ArrayList<ToolChainOptionApplicability>();
	/**
	 * Pairs each EWL library option that has no CPP in its name with the matching option that
	 * does, C variant first. The same eight EWL options also appear in specificRules and
	 * natureRules.
	 */
	List<ToolChainOptionApplicability> specificEWLRules = new ArrayList<ToolChainOptionApplicability>();
	/**
	 * Stays null until the first getInstance call. It is then set once and reused for the life of
	 * the class.
	 */
	private static ToolChainOptionValidator INSTANCE = null;
	/**
	 * Source of every option value used to build the rules, and the target of the EWL include-path
	 * getters. The constructor assigns it before anything reads it.
	 */
	private ToolChainOptionArm32Definition defToolChain = null;

	/**
	 * Synchronized at class level, so two threads making the first call at the same time cannot
	 * both see null and build two instances with separate rule lists. Later calls return the
	 * stored instance, so every caller shares the same lists.
	 */
	public synchronized static ToolChainOptionValidator getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ToolChainOptionValidator();
		}
		return INSTANCE;
	}

	/**
	 * Runs once, from getInstance. It fills the four lists in a fixed order, and entries within
	 * each list keep the order in which they are added here.
	 */
	private ToolChainOptionValidator() {
		// Must come first: every add below reads an option value through defToolChain. Left at its
		// initial null, the first of those reads would throw a NullPointerException and
		// getInstance would fail.
		defToolChain = new ToolChainOptionArm32Definition();

		// Four C-to-C++ pairs follow, one for each of C9X_NOIO, C9X_HOSTED, C_NOIO and C_HOSTED.
		// The C++ counterpart keeps the same suffix, so C_HOSTED pairs with C_CPP_HOSTED.
		specificEWLRules.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C9X_NOIO,
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO));
		specificEWLRules.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C9X_HOSTED,
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED));
		specificEWLRules.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C_NOIO,
				defToolChain.LIBRARY_EWL_C_CPP_NOIO));
		specificEWLRules.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C_HOSTED,
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED));

		// Newlib Libs are only compatible with Newlib Sysroot
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_NEWLIB,
				defToolChain.LIBRARY_NEWLIB_NONE));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_NEWLIB,
				defToolChain.LIBRARY_NEWLIB_NANO_NOIO));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_NEWLIB,
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_NEWLIB,
				defToolChain.LIBRARY_NEWLIB_NOIO));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_NEWLIB,
				defToolChain.LIBRARY_NEWLIB_HOSTED));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_NEWLIB,
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M));
		// This is the last of seven SYSROOT_NEWLIB pairs: NONE, NANO_NOIO, NANO_HOSTED, NOIO,
		// HOSTED, HOSTED_V2M and NANO_HOSTED_V2M. None of the GNU_9_2 library options is paired
		// with a sysroot in this list.
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_NEWLIB,
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M));

		// EWL Libs are only compatible with EWL Sysroot
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C9X_NOIO));
		// The EWL sysroot block covers all eight EWL library options, both C and CPP, in both the
		// C9X and plain C families. These are the same eight options that carry nature rules
		// below.
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C9X_HOSTED));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C_NOIO));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C_CPP_NOIO));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C_HOSTED));
		specificRules.add(new ToolChainOptionApplicability(defToolChain.SYSROOT_EWL,
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED));

		// Library compatibility rules
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M, defToolChain.ARMV8_R));
		// The first pair is at the line just above. Among the libraries without GNU_9_2 in the
		// name, the two V2M variants are paired only with ARMV8_R and CORTEX_R52.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M, defToolChain.ARMV8_R));
		// NANO_HOSTED and HOSTED share one set of targets: ARMV6_M, ARMV7E_M, ARMV8_M_MAIN and the
		// M-profile and A5 cores listed further down. LIBRARY_NEWLIB_NONE, NANO_NOIO and NOIO
		// appear in no pair of this list.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.ARMV7E_M));
		// Only HOSTED is listed with ARMV7_A here. NANO_HOSTED has no ARMV7_A pair, although both
		// are listed with CORTEX_A5 below.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.ARMV7_A));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.ARMV8_M_MAIN));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.ARMV8_M_MAIN));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M, defToolChain.CORTEX_R52));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M, defToolChain.CORTEX_R52));

		// These core-level pairs repeat the library choices at core granularity for CORTEX_M0,
		// M0PLUS, M4, A5 and M7. Each core is listed with both NANO_HOSTED and HOSTED.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.CORTEX_M7));

		// CORTEX_M33 and CORTEX_M33_NODSP get identical library pairs. The same is true of their
		// FPU pairs further down.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED, defToolChain.CORTEX_M33_NODSP));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED, defToolChain.CORTEX_M33_NODSP));

		
		// The GNU_9_2 block mirrors the earlier Newlib block for NANO_HOSTED_GNU_9_2 and
		// HOSTED_GNU_9_2. The two V2M_GNU_9_2 variants are listed with a wider set: ARMV8_R,
		// CORTEX_R52, ARMV6_M, ARMV7E_M, ARMV8_M_MAIN, CORTEX_M0, M0PLUS, M4, M7, M33 and
		// M33_NODSP. They have no CORTEX_A5 or ARMV7_A pair.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV8_R));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV8_R));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV7E_M));
		// As in the non-GNU_9_2 block, ARMV7_A is paired only with the HOSTED variant, not with
		// NANO_HOSTED or either V2M variant.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.ARMV7_A));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.ARMV8_M_MAIN));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.ARMV8_M_MAIN));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV8_M_MAIN));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.ARMV8_M_MAIN));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_R52));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_R52));

		// For each core from here to the M33 entries, the non-V2M GNU_9_2 pair comes first and the
		// V2M pair, where one exists, follows. CORTEX_A5 has no V2M pair.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M0));		
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M0));	
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M0PLUS));		
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M0PLUS));	
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M4));	
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M4));	
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.CORTEX_A5));	
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M7));	
		
		// The M33 pairs are split into a non-V2M group here and a V2M group just below. Together
		// they give each of the two M33 cores all four GNU_9_2 Newlib variants.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M33_NODSP));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_GNU_9_2,
				defToolChain.CORTEX_M33_NODSP));
		
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_NANO_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M33_NODSP));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_NEWLIB_HOSTED_V2M_GNU_9_2,
				defToolChain.CORTEX_M33_NODSP));

		// Each of the four C9X EWL options is listed against the same eight targets: CORTEX_A5,
		// M0, M0PLUS, M4, M7, ARMV7E_M, ARMV6_M and ARMV7_A. That makes 32 pairs in this block.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.CORTEX_A5));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.CORTEX_M0));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.CORTEX_M0PLUS));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.CORTEX_M4));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.CORTEX_M7));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.ARMV7E_M));

		// The ARMV6_M block makes the C9X EWL options applicable at architecture level as well as
		// for CORTEX_M0 and M0PLUS. The architecture-to-core pairs later in this list link those
		// cores to ARMV6_M.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.ARMV6_M));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_NOIO, defToolChain.ARMV7_A));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_NOIO, defToolChain.ARMV7_A));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_HOSTED, defToolChain.ARMV7_A));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED, defToolChain.ARMV7_A));

		// EWLC90

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.CORTEX_A5));
		// The plain C EWL options, both C and CPP, get the same eight targets as the C9X family,
		// in the same order, giving another 32 pairs. No EWL option is listed with CORTEX_M33,
		// CORTEX_R52, ARMV8_R or ARMV8_M_MAIN.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.CORTEX_A5));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.CORTEX_M0));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.CORTEX_M0PLUS));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.CORTEX_M4));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.CORTEX_M7));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.ARMV7E_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.ARMV7E_M));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.ARMV6_M));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.ARMV6_M));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_NOIO, defToolChain.ARMV7_A));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_NOIO, defToolChain.ARMV7_A));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_HOSTED, defToolChain.ARMV7_A));
		// Last EWL pair. The core compatibility section that follows switches from library options
		// to FPU, FP and architecture options as the first element.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.LIBRARY_EWL_C_CPP_HOSTED, defToolChain.ARMV7_A));

		// Core compatibility rules
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_A5));
		// FPU_DEFAULT is listed against all eight cores. Unlike the other FPU options below, it
		// is never listed against ARMFAMILY_DEFAULT.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_M0));
		// The remaining FPU_DEFAULT pairs run down to CORTEX_R52. Together with the CORTEX_A5 pair
		// above the comment, they give the eight cores.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_M33_NODSP));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_DEFAULT, defToolChain.CORTEX_R52));

		// Among the FPU options, CORTEX_M0 and CORTEX_M0PLUS appear only with FPU_DEFAULT and
		// FPU_SOFT. FPU_HARD and FPU_SOFTFP leave them out.
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_HARD,
				defToolChain.ARMFAMILY_DEFAULT));
		// FPU_HARD covers ARMFAMILY_DEFAULT plus CORTEX_A5, M33, M33_NODSP, M4, M7 and R52, which
		// is seven targets.
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_HARD,
				defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_HARD,
				defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_HARD,
				defToolChain.CORTEX_M33_NODSP));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_HARD,
				defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_HARD,
				defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_HARD,
				defToolChain.CORTEX_R52));

		// FPU_SOFT has nine pairs. These are the seven FPU_HARD targets plus CORTEX_M0 and
		// CORTEX_M0PLUS, which makes it the only FPU option besides FPU_DEFAULT listed for those
		// two cores.
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_M0PLUS));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_M33_NODSP));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(defToolChain.FPU_SOFT,
				defToolChain.CORTEX_R52));

		// FPU_SOFTFP is listed against exactly the same seven targets as FPU_HARD. A change to one
		// set likely needs checking against the other.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_SOFTFP, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_SOFTFP, defToolChain.CORTEX_A5));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_SOFTFP, defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_SOFTFP, defToolChain.CORTEX_M33_NODSP));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_SOFTFP, defToolChain.CORTEX_M4));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_SOFTFP, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPU_SOFTFP, defToolChain.CORTEX_R52));

		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FP_DEFAULT, defToolChain.FPU_DEFAULT));
		// Here the second element is an FPU option, not a core. FP_DEFAULT is tied to the FPU
		// choice only through FPU_DEFAULT and FPU_SOFT.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FP_DEFAULT, defToolChain.FPU_SOFT));

		// FPV3_D16 is paired with ARMFAMILY_DEFAULT and CORTEX_A5 only.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV3_D16, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV3_D16, defToolChain.CORTEX_A5));

		// FPV4_SP_D16 is paired with ARMFAMILY_DEFAULT and CORTEX_M4 only.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV4_SP_D16, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV4_SP_D16, defToolChain.CORTEX_M4));

		// FPV5_SP_D16 pairs are split. ARMFAMILY_DEFAULT, CORTEX_M7 and CORTEX_R52 are here, and
		// CORTEX_M33 and M33_NODSP are a few lines down. A search for this option must cover both
		// places.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV5_SP_D16, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV5_SP_D16, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV5_SP_D16, defToolChain.CORTEX_R52));

		// FPARMV8_NEON_FP has a single pair, CORTEX_R52. Unlike the FPV options, it has no
		// ARMFAMILY_DEFAULT pair.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPARMV8_NEON_FP, defToolChain.CORTEX_R52));

		// FPV5_D16 has a single pair, ARMFAMILY_DEFAULT, and no core-level entry.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV5_D16, defToolChain.ARMFAMILY_DEFAULT));

		// Second half of the FPV5_SP_D16 pairs. It brings that option to five targets in all.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV5_SP_D16, defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.FPV5_SP_D16, defToolChain.CORTEX_M33_NODSP));

		// Architecture-to-core pairs begin here. Each architecture is listed with
		// ARMFAMILY_DEFAULT first and then its cores: ARMV7E_M with CORTEX_M7 and M4.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV7E_M, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV7E_M, defToolChain.CORTEX_M7));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV7E_M, defToolChain.CORTEX_M4));

		// ARMV6_M is listed with ARMFAMILY_DEFAULT, CORTEX_M0 and CORTEX_M0PLUS.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV6_M, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV6_M, defToolChain.CORTEX_M0));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV6_M, defToolChain.CORTEX_M0PLUS));

		// ARMV7_A is listed with ARMFAMILY_DEFAULT and CORTEX_A5.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV7_A, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV7_A, defToolChain.CORTEX_A5));

		// ARMV8_R is listed with ARMFAMILY_DEFAULT and CORTEX_R52.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV8_R, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV8_R, defToolChain.CORTEX_R52));

		// ARMV8_M_MAIN is listed with ARMFAMILY_DEFAULT, CORTEX_M33 and CORTEX_M33_NODSP. That is
		// the last commonRules entry.
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV8_M_MAIN, defToolChain.ARMFAMILY_DEFAULT));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV8_M_MAIN, defToolChain.CORTEX_M33));
		commonRules.add(new ToolChainOptionApplicability(
				defToolChain.ARMV8_M_MAIN, defToolChain.CORTEX_M33_NODSP));

		// Nature rules
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C9X_NOIO,
						"org.eclipse.cdt.core.cnature"));
		// In the nature rules the pattern is fixed: an EWL option with CPP in its name maps to the
		// CDT C++ nature id, and one without maps to the C nature id. For example,
		// LIBRARY_EWL_C9X_CPP_NOIO here gets ccnature, while C9X_NOIO above gets cnature.
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C9X_CPP_NOIO,
						"org.eclipse.cdt.core.ccnature"));
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C9X_HOSTED,
						"org.eclipse.cdt.core.cnature"));
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C9X_CPP_HOSTED,
						"org.eclipse.cdt.core.ccnature"));
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C_NOIO,
						"org.eclipse.cdt.core.cnature"));
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C_CPP_NOIO,
						"org.eclipse.cdt.core.ccnature"));
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C_HOSTED,
						"org.eclipse.cdt.core.cnature"));
		// Eighth and last nature rule, for the same eight EWL options that specificEWLRules pairs
		// up.
		natureRules
				.add(new ToolChainOptionApplicability(defToolChain.LIBRARY_EWL_C_CPP_HOSTED,
						"org.eclipse.cdt.core.ccnature"));
	}

	/**
	 * Get Common compatibility rules (can be used for both Libraries and Core Options)
	 * @return list of ToolChainOptionApplicability
	 */
	public List<ToolChainOptionApplicability> getCommonRules() {
		// Returns the field itself, not a copy. Every caller of the singleton shares this one
		// list, so callers should treat it as read-only.
		return commonRules;
	}

	/**
	 * Get compatibility rules based on Nature (CNature or CCNature)
	 * @return list of ToolChainOptionApplicability
	 */
	public List<ToolChainOptionApplicability> getRulesByNature() {
		// Returns the shared natureRules list, whose second elements are nature id strings rather
		// than option values.
		return natureRules;
	}

	/**
	 * Get specific rules used to pairing Sysroots with Libraries
	 * @return list of ToolChainOptionApplicability
	 */
	public List<ToolChainOptionApplicability> getSpecificRules() {
		// Returns the shared specificRules list, in sysroot-first order.
		return specificRules;
	}

	/**
	 * Get EWL predefined include path for C projects
	 * @return list of paths
	 */
	public List<String> getEWLCIncludes() {
		// Each call delegates to the definition object created in the constructor. Whatever list
		// that call produces is passed back unchanged.
		return defToolChain.getEWLCIncludes();
	}

	/**
	 * Get EWL predefined include path for CPP projects
	 * @return list of paths
	 */
	public List<String> getEWLCPPIncludes() {
		// Delegates to getEWLCppIncludes on the same definition object, mirroring getEWLCIncludes
		// for C++ projects.
		return defToolChain.getEWLCppIncludes();
	}

	/**
	 * Get specific rules pairing EWL C libraries with their C++ counterparts
	 * @return list of ToolChainOptionApplicability
	 */
	public List<ToolChainOptionApplicability> getEWLSpecificRules() {
		// Returns the shared specificEWLRules list of four pairs, each with the C option first and
		// its CPP counterpart second.
		return specificEWLRules;
	}
}
