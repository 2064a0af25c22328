package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

import java.util.HashMap;

/**
 * Data Object for Air Method Response
 * 
 */
public final  class AirMethodResponse  extends AirMethod  {
    
     /**
      * @param methodName 
      */
    public AirMethodResponse(String methodName){
       
       // Starts with no members. They can be filled in after construction.
       super(methodName);
       
    }
    
    /**
      * @param methodName 
      * @param value
      */
    public AirMethodResponse(String methodName, AirMember... value){
       
       super(methodName, value);
       
    }
    
    /**
     * @param methodName 
     * @param value
     */
    public AirMethodResponse (String methodName, HashMap<String, AirMember> value) {
        
        super(methodName,value);

    }
    
    
    /**
     * @return String
     */
    @Override
    public String toString() {
    
        // Prints the method name, then the inherited struct text, which repeats the type.
        return "AirMethodResponse{methodName=" + methodName + 
               ", type=" + AirDefines.getTypeString(type) +
               ", value=" + super.toString() + '}';
    }
    
    /**
     * @param name
     * @return AirMethodResponse
     */
    public static AirMethodResponse create(String name){
        return new AirMethodResponse(name);
    }
    
    
     /**
     * @param name
     * @param value
     * @return AirMethodResponse
     */
    public static AirMethodResponse create(String name, AirMember... value){
        return new AirMethodResponse(name, value);
    }
    
    
    
     /**
     * @param name
     * @param value
     * @return AirMethodResponse
     */
    public static AirMethodResponse create(String name, HashMap<String, AirMember> value){
        // The map is kept by reference, so later changes to it are visible in this response.
        return new AirMethodResponse(name, value);
    }

    
}
