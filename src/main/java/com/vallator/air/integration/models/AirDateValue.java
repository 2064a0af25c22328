/*
 * Wraps a java.util.Date as the dateTime.iso8601 value type and renders its text through
 * UtilityService.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;
import com.vallator.air.integration.exceptions.AirIntegerationException;
import com.vallator.air.integration.services.UtilityService;

import java.util.Date;

/**
 * Data Object for Air Date type
 * 
 */
public final class AirDateValue extends AirValue {
    
    protected final Date value;
    
    /**
     * @param value
     */
    public AirDateValue (Date value) {
        
        super(AirDefines.DATETIME_TYPE); 
        this.value = value;

    }
    
    /**
     * @return Date
     */
    public Date getValue() {
        return value;
    }
    
    /**
     * @return String
     */
    @Override
    public String getValueAsString() {
        
        try {
            // An AirIntegerationException from the conversion is caught and turned into an empty
            // string rather than propagated, whereas the other value types return null for a
            // missing value.
            return UtilityService.dateToAirDateString(value);
        } catch(AirIntegerationException ex){
            return "";
        }
        
    }
    
    @Override
    public String toString() {
    
        // Prints the Date's own toString, not the Air date format.
        return "AirDateValue{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
    }
    
    /**
     * @param value
     * @return AirDateValue
     */
    public static AirDateValue create(Date value){
        return new AirDateValue(value);
    }
    
}
