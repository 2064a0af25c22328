/*
 * Wraps a nullable Integer as the integer value type, which getTypeString names "integer";
 * String.valueOf supplies the text, so -15 becomes "-15", and a null value yields null.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

/**
 * Data Object for Air Integer type
 * 
 */
public final class AirIntegerValue extends AirValue {
    
    protected final Integer value;
    
    /**
     * @param value
     */
    public AirIntegerValue ( Integer value) {
        
        // Uses INTEGER_TYPE, code 3, whereas AirI4Value uses I4_TYPE, code 7, although both hold
        // an Integer.
        super(AirDefines.INTEGER_TYPE);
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
    
        return "AirIntegerValue{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
    }
    
    /**
     * @param value
     * @return AirIntegerValue
     */
    public static AirIntegerValue create(Integer value){
        return new AirIntegerValue(value);
    }

}
