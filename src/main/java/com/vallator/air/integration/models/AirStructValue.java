/*
 * Map from member name to AirMember forming the struct type, and the base class of the method call
 * and response types. Members come from the constructors, create or addMember, and a later member
 * replaces an earlier one of the same name. The deprecated find splits a slash path and walks it
 * through nested structs and arrays, collecting the members at its end.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;
import com.vallator.air.integration.exceptions.AirIntegerationException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Data Object for Air Struct type
 * 
 */
public class AirStructValue extends AirValue {
    
    protected final HashMap<String, AirMember> value;
    
    /**
     * Default Constructor
     */
    public AirStructValue() {
        super(AirDefines.STRUCT_TYPE); 
        // A plain HashMap keeps no order, unlike the LinkedHashMap used by the varargs
        // constructor.
        value = new HashMap<>();

    }
    
    
    /**
     * @param airMembers
     */
    public AirStructValue(AirMember ... airMembers) {
        
        super(AirDefines.STRUCT_TYPE);
        // Keeps argument order; a repeated name replaces the earlier member but keeps its first
        // position.
        value = new LinkedHashMap<>();
        for (AirMember airMember : airMembers){
            value.put(airMember.getName(), airMember);
        }
    }
    
    
    /**
     * @param value
     */
    public AirStructValue(HashMap<String, AirMember> value) {
        
        super(AirDefines.STRUCT_TYPE);
        // The caller's map is kept, not copied, so changes made through either reference are seen
        // by both.
        this.value = value;

    }
    
     /**
     * @param airMember
     */
    public void addMember(AirMember airMember) {
        // Keyed by getName(), so a member whose name already exists replaces the old one.
        value.put(airMember.getName(), airMember);
    }
    
    /**
     * @return HashMap<String, AirMember>
     */
    public HashMap<String, AirMember> getValue() {
        return value;
    }
    
    /**
     * @return String
     */
    @Override
    public String getValueAsString() {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
    @Override
    public String toString() {
    
        return "AirStructValue{type=" + AirDefines.getTypeString(type) +
               ", value=" + value + '}';
        
    }
    
    
    
    
    /**
     * @return AirStructValue
     */
    public static AirStructValue create(){
        return new AirStructValue();
    }
    
     /**
     * @param airMembers
     * @return AirStructValue
     */
    public static AirStructValue create(AirMember ... airMembers){
        return new AirStructValue(airMembers);
    }
    
    /**
     * @param value
     * @return AirStructValue
     */
    public static AirStructValue create(HashMap<String, AirMember> value){
        return new AirStructValue(value);
    }
  
    
  /**
     * @param xPath
     * @return the matching members
     */
    @Deprecated
    public ArrayList<AirMember> find(String xPath) throws AirIntegerationException {
        
        ArrayList<AirMember> members = new ArrayList <AirMember>();
        boolean base = true;
        
        // "//a/b" gives the segments ["a", "b"] with base false, "/a/b" the same segments with
        // base true, and a path without a leading slash throws code 0 with an empty detail.
        if (xPath.startsWith("//")){

            xPath = xPath.substring(2);
            String [] xPathArray = xPath.split("/");
             
            base = false;
            this.find(xPathArray, base, 0, members);
            
        } else {
            
            if (xPath.startsWith("/")){
                
                xPath = xPath.substring(1);
                String [] xPathArray = xPath.split("/");
                base = true;
                this.find(xPathArray, base, 0, members);
                    
            } else {
                
               throw new AirIntegerationException(0,""); 
            }
        }
            

        return members;
        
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
        
        // Reads the segment at sIndex and advances the index; for "/a/b" the first call looks up
        // "a" and leaves sIndex at 1.
        AirMember childMember = this.getAirStructValue().getValue().get(xPath[sIndex++]);      
       
        // Matching and descent happen only while base is true and the current segment names an
        // existing member.
        if (base  && childMember != null){
            
            // While segments remain, the walk enters a struct child, or an array child whose
            // elements are each searched for the next segment; any other child type ends the walk
            // with nothing added.
            if (xPath.length > sIndex) { 
                if (childMember.isStruct()) { 
                    childMember.getAirStructValue().find(xPath, base, sIndex, resultsMembers);

                } else {

                    if (childMember.isArray())    {
                        childMember.getAirArrayValue().find(xPath, base, sIndex, resultsMembers);

                    } 
                }

            } else {   
                   
                // The last segment has matched, so for "/a/b" member b is added once sIndex
                // reaches 2, the path length.
                resultsMembers.add(childMember);
            }

        }

    }    
   
}
