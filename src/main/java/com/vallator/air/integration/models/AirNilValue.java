/*
 * Represents the nil value type: it holds no data, so getValue and getValueAsString always return
 * null.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

/**
 * Data Object for Air Nil type
 * 
 */
public final class AirNilValue extends AirValue {
    
    protected final  Object value; 

    /**
     * Default Constructor
     */
    public AirNilValue () {
        
        // Only a no-argument constructor exists, so all instances carry the same type and a null
        // value.
        super(AirDefines.NIL_TYPE);
        this.value = null;

    }
    
    /**
     * @return Object
     */
    public Object getValue() {
        return value;
    }
    
    /**
     * @return String
     */
    @Override
    public String getValueAsString() {
        return null;
    }
    
    @Override
    public String toString() {
    
        // NIL_TYPE has no case in getTypeString, so this prints "AirNilValue{type=null,
        // value=null}".
        return "AirNilValue{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
    }
    
       
    /**
     * @return AirNilValue
     */
    public static AirNilValue create(){
        return new AirNilValue();
    }
    
}
