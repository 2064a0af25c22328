/*
 * Wraps a nullable Integer tagged I4_TYPE; its text form is the decimal digits, or null for a null
 * value.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

/**
 * Data Object for Air i4 integer type
 * 
 */
public class AirI4Value extends AirValue {
    
    protected final Integer value;
    
    /**
     * @param value
     */
    public AirI4Value ( Integer value) {
        
        super(AirDefines.I4_TYPE);
        this.value = value;

    }
    
    /**
     * @return Integer
     */
    public Integer getValue() {
        return value;
    }
    
    /**
     * @return String
     */
    @Override
    public String getValueAsString() {
        return (value!=null?String.valueOf(value):null);
    }
    
    
    @Override
    public String toString() {
    
        // getTypeString has no case for I4_TYPE, so this prints "type=null".
        return "AirI4Value{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
    }
    
    /**
     * @param value
     * @return AirIntegerValue
     */
    public static AirIntegerValue create(Integer value){
        // This factory builds an AirIntegerValue tagged INTEGER_TYPE, not an AirI4Value; only the
        // constructor yields the I4 type.
        return new AirIntegerValue(value);
    }

}
