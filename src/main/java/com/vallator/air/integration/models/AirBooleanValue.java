/*
 * Wraps a nullable Boolean as the boolean value type, whose text form is an Air digit rather than
 * "true" or "false".
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

/**
 * Data Object for Air Boolean type
 * 
 */
public final class AirBooleanValue extends AirValue {
    
    protected final Boolean value;
    
    /**
      * @param value 
      */
    public AirBooleanValue (Boolean value) {
        
        super(AirDefines.BOOLEAN_TYPE);
        this.value = value;

    }
    
    /**
     * @return Boolean
     */
    public Boolean getValue() {
        return value;
    }
    
    /**
     * @return String
     */
    @Override
    public String getValueAsString() {
        // true gives "1", false gives "0", and a null value gives null rather than a digit.
        return (value!=null?(value?"1":"0"):null);
    }
    
    @Override
    public String toString() {
    
        return "AirBooleanValue{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
    }
    
       
    /**
     * @param value
     * @return AirBooleanValue
     */
    public static AirBooleanValue create(Boolean value){
        return new AirBooleanValue(value);
    }
    
}
