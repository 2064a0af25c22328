/*
 * Wraps a String as the string value type; the text form is the stored string unchanged, null
 * included.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

/**
 * Data Object for Air String type
 * 
 */
public final class AirStringValue extends AirValue {
    
    protected final String value;
    
    /**
     * @param value
     */
    public AirStringValue (String value) {
        // Nothing is trimmed or checked, so an empty string and null stay distinct values.
        super(AirDefines.STRING_TYPE); 
        this.value = value;

    }
    
    /**
     * @return String
     */
    public String getValue() {
        return value;
    }
    
    /**
     * @return String
     */
    @Override
    public String getValueAsString() {
        return value;
    }
    
    
    
    @Override
    public String toString() {
    
        return "AirStringValue{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
    }
    
       
    /**
     * @param value
     * @return AirStringValue
     */
    public static AirStringValue create(String value){
        return new AirStringValue(value);
    }
    
}
