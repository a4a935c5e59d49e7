package com.ralvelor.s32ds.cle.arm.mbs.common.option.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A ToolChainOption, setting the value for an option
 * Composed of the base identifier (eg.: arm. in the case of ARM toolchain)
 * and the option name.
 */
public class ToolChainOption{
    private String baseId;
    private String optName;
    private String optValue;
    private String optEnumValue;
    private List<String> params;
    private boolean isApplyParams;

    /**
     * Constructor for an option
     * @param id Option base Id
     * @param name Option name
     * @param optValue Option value
     */
    public ToolChainOption(String id,String name,String optValue){
        // Option without an enum value: the enum value is set to the same string, so both getters
        // return it.
        this.baseId = id;
        setOptName(name);
        this.optValue = optValue;
        this.optEnumValue = optValue;
        // Starts with an empty, mutable list of its own, so addParam works at once.
        params=new ArrayList<>();
        isApplyParams=false;
    }

    /**
     * Constructor for an enum option
     * @param id Option base Id
     * @param name Option name
     * @param optValue Option value Id
     * @param optEnumValue Option value
     */
    public ToolChainOption(String id,String name,String optValue,String optEnumValue){
        this.baseId = id;
        setOptName(name);
        this.optValue = optValue;
        this.optEnumValue = optEnumValue;
        this.params=new ArrayList<>();
        isApplyParams=false;
    }

    /**
     * Constructor for an option with a separate enum value and parameters
     * @param id Option base Id
     * @param name Option name
     * @param optValue  Option value Id
     * @param optEnumValue Option value
     * @param params Option parameters
     * @param applyParams Whether the parameters are applied
     */
    public ToolChainOption(String id, String name, String optValue, String optEnumValue, List<String> params, boolean applyParams){
        this.baseId = id;
        setOptName(name);
        this.optValue = optValue;
        this.optEnumValue = optEnumValue;
        // The caller's list is stored as is, not copied: addParam and removeParam change that list
        // too, and a null list makes them and getParams throw.
        this.params=params;
        isApplyParams=applyParams;
    }

    /**
     * Constructor for an option with parameters
     * @param id Option base Id
     * @param name Option name
     * @param optValue Option value
     * @param params Option parameters
     * @param applyParams Whether the parameters are applied
     */
    public ToolChainOption(String id,String name,String optValue, List<String> params, boolean applyParams){
        this.baseId = id;
        setOptName(name);
        this.optValue = optValue;
        this.optEnumValue = optValue;
        this.params=params;
        isApplyParams=applyParams;
    }

    /**
     * Gets the Id of the option
     * Composed of the base identifier (eg.: arm. in the case of ARM toolchain)
     * and the option name.
     * @return ToolChain Option Id
     */
    public String getOptBaseId() {
        // Built on each call, e.g. base "a" and name "b" give "a.b"; a null part is printed as
        // "null".
        return String.format("%s.%s", this.baseId, this.optName);
    }

    /**
     * Get the Option value
     * @return Option value string
     */
    public String getOptionValue(){
        return optValue;
    }

    /**
     * Get the Option enum value
     * @return Option enum value string
     */
    public String getOptionEnumValue(){
        return optEnumValue;
    }

    /**
     * Reference to this option's name
     * @return Option name
     */
    public String getOptName() {
        return this.optName;
    }

    /**
     * Get the option identifier, made up of base identifier, option name and option value identifier
     * @return Unique Id for the ToolChainOption's value
     */
    public String getOptionIdValue(){
        // Uses the value id, not the enum value, e.g. "a.b.c" for value "c".
        return String.format("%s.%s.%s",this.baseId,this.optName,this.optValue);
    }

    /**
     * Sets the option name
     * @param optName The option name
     */
    public void setOptName(String optName) {
        this.optName = optName;
    }

    /**
     * Function for adding a parameter to an option parameters list
     * @param param Option's parameter id
     */
    public void addParam(String param){
        // Duplicates are kept.
        params.add(param);
    }

    /**
     * Function for removing a parameter from the option parameters list
     * @param param Option's parameter to be removed
     */
    public void removeParam(String param){
        // Removes only the first equal entry; a missing entry leaves the list unchanged.
        params.remove(param);
    }

    /**
     * Returns the list of parameters belonging to the existing option instance
     * @return Option parameters list string collection
     */
    public Collection<String> getParams(){
        // A read-only view, not a copy, so it shows later addParam and removeParam calls.
        return Collections.unmodifiableCollection(params);
    }

    /**
     * Whether the parameters of this option are applied.
     * @return Applying parameters or not
     */
    public boolean isApplyParams(){
        return isApplyParams;
    }
}
