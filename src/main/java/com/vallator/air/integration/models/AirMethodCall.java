package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

import java.util.HashMap;

/**
 * Data Object for Air Method Call
 * 
 */
public final  class AirMethodCall  extends AirMethod  {
    
     /**
      * @param methodName 
      */
    public AirMethodCall(String methodName){
       
       // Starts with no members. They can be added later with addMember.
       super(methodName);
       
    }
    
    /**
      * @param methodName 
      * @param value
      */
    public AirMethodCall(String methodName, AirMember... value){
       
       super(methodName, value);
       
    }
    
    /**
     * @param methodName 
     * @param value
     */
    public AirMethodCall (String methodName, HashMap<String, AirMember> value) {
        
        super(methodName,value);

    }
    
    
    
    /**
     * @return String
     */
    @Override
    public String toString() {
    
        // Prints the method name, then the inherited struct text, which repeats the type.
        return "AirMethodCall{methodName=" + methodName + 
               ", type=" + AirDefines.getTypeString(type) +
               ", value=" + super.toString() + '}';
    }
    
    /**
     * @param name
     * @return AirMethodCall
     */
    public static AirMethodCall create(String name){
        return new AirMethodCall(name);
    }
    
    
     /**
     * @param name
     * @param value
     * @return AirMethodCall
     */
    public static AirMethodCall create(String name, AirMember... value){
        return new AirMethodCall(name, value);
    }
    
    
    
     /**
     * @param name
     * @param value
     * @return AirMethodCall
     */
    public static AirMethodCall create(String name, HashMap<String, AirMember> value){
        // The map is kept by reference, so later changes to it show up in the call.
        return new AirMethodCall(name, value);
    }
    
}
