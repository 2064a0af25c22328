package com.vallator.air.integration.models;

import java.util.HashMap;

/**
 * Abstract Data Object for Air Method
 * 
 */
public abstract class AirMethod  extends AirStructValue  {
    
    /**
     * A struct of parameters that also carries the XML-RPC method name.
     */
    protected final String methodName;
    
    /**
      * @param methodName 
      */
    public AirMethod(String methodName){
       
       // Relies on the implicit AirStructValue() constructor, so the members start in an empty,
       // unordered HashMap.
       this.methodName = methodName;
       
    }
    
    /**
      * @param methodName 
      * @param value
      */
    public AirMethod(String methodName, AirMember... value){
       
       // Members go into an insertion-ordered map. A later member with the same name replaces an
       // earlier one.
       super(value);
       this.methodName = methodName;
       
    }
    
    /**
     * @param methodName 
     * @param value
     */
    public AirMethod (String methodName, HashMap<String, AirMember> value) {
        
        // Keeps the given map itself as the member store.
        super(value);
        this.methodName = methodName;

    }
    
    /**
     * @return String
     */
    public String getMethodName() {
       
        return methodName;
        
    }

    
}
