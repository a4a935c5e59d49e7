package com.ralvelor.s32ds.cle.arm.mbs.common.option.core;

/**
 * Holds one of two checks: the option against another option, or the option against a project
 * nature.
 */
public class ToolChainOptionApplicability {

    private ToolChainOption option;
    private ToolChainOption applicWithOption;
    private String natureId;

    /**
     * Constructor for an ToolChainOptionApplicability instance representing the applicability
     * of an ToolChainOption for another ToolChainOption
     * @param o ToolChainOption to which appicability is computed
     * @param applicOpt The other ToolChainOption with which applicability is verified
     *
     */
    ToolChainOptionApplicability(ToolChainOption o,ToolChainOption applicOpt){
        // The nature stays null in this form.
        this.option=o;
        this.applicWithOption=applicOpt;
    }

    /**
     * Constructor for an instance of type ToolChainOptionApplicability, determining
     * whether a ToolChainOption is applicable or not for a given nature
     * @param o ToolChainOption to which appicability is computed
     * @param natureId String identifier for the nature of the project
     */
    ToolChainOptionApplicability(ToolChainOption o, String natureId){
        this.option=o;
        // Null means this instance checks a nature, not another option.
        this.applicWithOption=null;
        this.natureId=natureId;
    }

    /**
     * Sets the ToolChainOptionApplicability object field referencing the other
     * ToolChainOption with which applicability is verified
     * @param opt ToolChainOption
     */
    public void setApplicabilityOption(ToolChainOption opt){
        // Leaves the nature unchanged, so an instance can end up with both set.
        this.applicWithOption=opt;
    }

    /**
     * Returns the ToolChainOption to which appicability is computed
     * @return ToolChainOption
     */
    public ToolChainOption getOption(){
        return this.option;
    }

    /**
     * Returns the ToolChainOption with which applicability is verified
     * @return ToolChainOption
     */
    public ToolChainOption getApplicWithOption(){
        return this.applicWithOption;
    }

    /**
     * Returns the String member referencing the nature applicability verification
     * @return String nature id
     */
    public String getApplicNature(){
        return this.natureId;
    }
}
