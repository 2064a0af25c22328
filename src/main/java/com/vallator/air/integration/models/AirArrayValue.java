/*
 * Ordered list of AirValue elements forming the array type. Elements come from the constructors or
 * create, or are appended later with addValue. The deprecated find walks them during a path search
 * started from a struct.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;
import com.vallator.air.integration.exceptions.AirIntegerationException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Data Object for Air Array type
 * 
 */
public final  class AirArrayValue extends AirValue {
    
    /**
     * Keeps insertion order and allows duplicates and nested arrays or structs; getValue hands out
     * this same list, so edits made through it change the array.
     */
    protected final ArrayList<AirValue> value;
    
    /**
     * Default Constructor
     */
    public AirArrayValue() {
        
        super(AirDefines.ARRAY_TYPE);
        value = new ArrayList<>();
        
    }
    
    
    /**
     * @param airValues
     */
    public AirArrayValue (AirValue ... airValues ) {
        
        super(AirDefines.ARRAY_TYPE); 
        
        value = new ArrayList<>();
        value.addAll(Arrays.asList(airValues));

    }
       
    /**
     * @param airValues
     */
    public void addValue (AirValue ... airValues) {
        // Appends after the existing elements in argument order; a call with no arguments changes
        // nothing.
        value.addAll(Arrays.asList(airValues));
    }
           
    /**
     * @return ArrayList<AirValue>
     */
    public ArrayList<AirValue> getValue() {
        return value;
    }
    
    /**
     * @return String
     */
    @Override
    public String getValueAsString() {
        // An array has no single text form, so this always throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public String toString() {
    
        return "AirArrayValue{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
        
    }
    
       
    /**
     * @return AirArrayValue
     */
    public static AirArrayValue create()
    {
        return new AirArrayValue();
    }
    
    /**
     * @param airValues
     * @return AirArrayValue
     */
    public static AirArrayValue create(AirValue ... airValues)
    {
        return new AirArrayValue(airValues);
    }

    
    /**
     * @param xPath
     * @param base
     * @param sIndex
     * @param resultsMembers
     * @throws AirIntegerationException 
     */
    @Deprecated
    void find(  String [] xPath, 
                boolean base, 
                int sIndex, 
                ArrayList<AirMember> resultsMembers) throws AirIntegerationException {
        
        // An array uses up no path segment: each nested array or struct element is searched with
        // the same xPath, base and sIndex, so "/list/id" checks "id" in every struct held in list,
        // while scalar elements are skipped.
        for (AirValue airValue : this.getAirArrayValue().getValue()) {
            
            if (airValue.isArray()) {
                airValue.getAirArrayValue().find(xPath, base, sIndex, resultsMembers);
            }
            else{
                if (airValue.isStruct()) {
                    airValue.getAirStructValue().find(xPath, base, sIndex, resultsMembers);
                }
            }        
        }
    }
   
}
