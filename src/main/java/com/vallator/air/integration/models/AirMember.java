/*
 * Named entry of a struct, pairing a name with one AirValue. Type checks and typed accessors hand
 * the call on to the wrapped value. The get...Value methods go one step further and read the
 * concrete value class's protected field directly, which package access allows.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Data Object for Air Member
 * 
 */
public final class AirMember {
    
    private final String name;
    /**
     * Copied once from value.getType() at construction and never refreshed afterwards.
     */
    private final int type;
    private final AirValue value;
    
    /**
     * @param name
     * @param value
     */
    public AirMember(String name, AirValue value){
        this.name = name;
        // A null value throws NullPointerException here, so a constructed member always holds a
        // non-null value for the methods below to dereference.
        this.type = value.getType();
        this.value = value;
    }
    
    /**
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * @return int
     */
    public int getType() {
        return type;
    }
    
    /**
     * @return String
     */
    public String getTypeAsString() {
        // Returns null for nil and i4 members, because getTypeString names neither type.
        return AirDefines.getTypeString(type);
    }
    
    /**
     * @return AirValue
     */
    public AirValue getValue() {
        return value;
    }
    
    /**
     * @return boolean
     */
    public boolean isArray() {
        return value.isArray();
    }
    
    /**
     * @return boolean
     */
    public boolean isStruct() {
        return value.isStruct();
    }
    
     /**
     * @return boolean
     */
    public boolean isString() {
        return value.isString();
    }
    
    /**
     * @return boolean
     */
    public boolean isBoolean() {
        return value.isBoolean();
    }
    
    /**
     * @return boolean
     */
    public boolean isDate() {
        return value.isDate();
    }
    
    /**
     * @return boolean
     */
    public boolean isInteger() {
        return value.isInteger();
    }
    
     /**
     * @return AirArrayValue
     */
    public AirArrayValue getAirArrayValue(){
        return value.getAirArrayValue();
    }
    
    /**
     * @return AirStructValue
     */
    public AirStructValue getAirStructValue(){
        return value.getAirStructValue();
    }
    
    /**
     * @return AirStringValue
     */
    public AirStringValue getAirStringValue(){
        return value.getAirStringValue();
    }
    
    /**
     * @return AirBooleanValue
     */
    public AirBooleanValue getAirBooleanValue(){
        return value.getAirBooleanValue();
    }
    
    /**
     * @return AirDateValue
     */
    public AirDateValue getAirDateValue(){
        return value.getAirDateValue();
    }
    
    /**
     * @return AirIntegerValue
     */
    public AirIntegerValue getAirIntegerValue(){
        return value.getAirIntegerValue();
    }
    
    /**
     * @return String
     */
    public String getValueAsString() {
        return value.getValueAsString();
    }
    
    /**
     * @return ArrayList
     */
    public ArrayList<AirValue> getArrayValue() {
        // Returns the array's live list, not a copy, so edits to it change the member's value.
        return getAirArrayValue().value;
    }
  
    /**
     * @return HashMap
     */
    public HashMap<String, AirMember> getStructValue() {
        // Likewise returns the struct's own map, keyed by member name.
        return getAirStructValue().value;
    }
    
    /**
     * @return String
     */
    public String getStringValue() {
        // The scalar accessors return the wrapped object as stored, which can be null, for example
        // a String or Integer that was constructed from null.
        return getAirStringValue().value;
    }
    
    /**
     * @return Boolean
     */
    public Boolean getBooleanValue() {
        return getAirBooleanValue().value;
    }
    
    /**
     * @return Date
     */
    public Date getDateValue() {
        return getAirDateValue().value;
    }
    
    /**
     * @return Integer
     */
    public Integer getIntegerValue() {
        return getAirIntegerValue().value;
    }
      
    @Override
    public String toString() {
        // Nested values print through their own toString, so a struct member renders all its
        // children recursively.
        return "AirMember{" + "name=" + name + ", type=" + AirDefines.getTypeString(type)+ ", value=" + value + '}';
    }
       

    /**
     * @param name
     * @param value
     * @return AirMember
     */
    public static AirMember create(String name, AirValue value){
        return new AirMember(name, value);
    }
}
