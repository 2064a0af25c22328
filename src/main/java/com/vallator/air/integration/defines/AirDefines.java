/*
 * Constants and one lookup helper shared by the Air XML-RPC code. It holds literal tag strings for
 * building and scanning method calls and responses, and the integer type codes that each AirValue
 * subclass passes to its superclass constructor. It also holds the Air boolean and date text forms
 * and a lazily filled bundle of exception messages. getTypeString turns a type code back into a
 * name for the value classes' toString methods. Every member is static, so the bundle and the date
 * formatter are single instances.
 */
package com.vallator.air.integration.defines;

import java.text.SimpleDateFormat;
import java.util.ResourceBundle;

/**
 * Defines class for AirJavaIntegeration
 */
public class AirDefines {
    
    /**
     * Stays null until the first AirIntegerationException loads the "exceptionMessages" bundle; a
     * failed load leaves it null, so the next construction tries again.
     */
    public static ResourceBundle exceptionMessagesBundle;
    
    
    /**
     * Tags to manage Air XML-RPC connection
     */
    public static final String METHOD_CALL_START_TAG       = "<methodCall>";
    public static final String METHOD_CALL_END_TAG         = "</methodCall>";
    public static final String METHOD_NAME_START_TAG       = "<methodName>";
    public static final String METHOD_NAME_END_TAG         = "</methodName>";
    public static final String METHOD_RESPONSE_START_TAG   = "<methodResponse>";
    public static final String METHOD_RESPONSE_END_TAG     = "</methodResponse>";
    public static final String MEMBER_START_TAG            = "<member>";
    public static final String MEMBER_END_TAG              = "</member>";
    public static final String NAME_START_TAG              = "<name>";
    public static final String NAME_END_TAG                = "</name>";
    public static final String VALUE_START_TAG             = "<value>";
    public static final String VALUE_END_TAG               = "</value>";
    public static final String PARAMS_START_TAG            = "<params>";
    public static final String PARAMS_END_TAG              = "</params>";
    public static final String PARAM_START_TAG             = "<param>";
    public static final String PARAM_END_TAG               = "</param>";
    
    public static final String I4_START_TAG                = "<i4>";
    /**
     * Each scalar type has a self-closing form beside its start tag; struct and array have none,
     * and nil has only the self-closing form.
     */
    public static final String I4_EMPTY_TAG            = "<i4/>";
    
    public static final String I4_END_TAG                  = "</i4>";
    public static final String INT_START_TAG               = "<int>";
    public static final String INT_EMPTY_TAG           = "<int/>";
    
    public static final String INT_END_TAG                 = "</int>";
    public static final String DATETIME_START_TAG          = "<dateTime.iso8601>";
    public static final String DATETIME_EMPTY_TAG      = "<dateTime.iso8601/>";
    public static final String DATETIME_END_TAG            = "</dateTime.iso8601>";
    public static final String BOOLEAN_START_TAG           = "<boolean>";
    public static final String BOOLEAN_EMPTY_TAG       = "<boolean/>";
    public static final String BOOLEAN_END_TAG             = "</boolean>";
    public static final String STRING_START_TAG            = "<string>";
    public static final String STRING_EMPTY_TAG        = "<string/>";
    public static final String STRING_END_TAG              = "</string>";
    public static final String STRUCT_START_TAG            = "<struct>";
    public static final String STRUCT_END_TAG              = "</struct>";
    public static final String ARRAY_START_TAG             = "<array>";
    public static final String ARRAY_END_TAG               = "</array>";
    public static final String DATA_START_TAG              = "<data>";
    public static final String DATA_END_TAG                = "</data>";
    public static final String NIL_EMPTY_TAG               = "<nil/>";
    
    
    
    
    
    /**
     * Collects the opening forms of every value element, start tags and self-closing tags alike,
     * for string, struct, array, i4, int, dateTime.iso8601, boolean and nil; it has no end tags
     * and none of the value, member or data tags.
     */
    public static final String[]COMPARATOR_ARRAY = {  
        STRING_START_TAG,        
        STRING_EMPTY_TAG,        
        STRUCT_START_TAG,        
        ARRAY_START_TAG,        
        I4_START_TAG,        
        I4_EMPTY_TAG,       
        INT_START_TAG,        
        INT_EMPTY_TAG,       
        DATETIME_START_TAG,        
        DATETIME_EMPTY_TAG,        
        BOOLEAN_START_TAG,        
        BOOLEAN_EMPTY_TAG,        
        NIL_EMPTY_TAG
    }; 
    
    
    
    /**
     * Value types
     */
    public static final int    ARRAY_TYPE             = 0x00;
    /**
     * Codes run from ARRAY_TYPE at 0 to I4_TYPE at 7; getTypeString names only codes 0 to 5, so
     * NIL_TYPE and I4_TYPE map to null.
     */
    public static final int    STRUCT_TYPE            = 0x01;
    public static final int    STRING_TYPE            = 0x02;
    public static final int    INTEGER_TYPE           = 0x03;
    public static final int    DATETIME_TYPE          = 0x04;
    public static final int    BOOLEAN_TYPE           = 0x05;
    public static final int    NIL_TYPE               = 0x06;
    public static final int    I4_TYPE                = 0x07;
    
    
    /**
     * Air Types
     */
    public static String AIR_BOOLEAN_TRUE = "1";
    /**
     * Air writes booleans as the digits 1 and 0; both fields are non-final, and AirBooleanValue
     * uses its own literals rather than reading them.
     */
    public static String AIR_BOOLEAN_FALSE = "0";
    
    /**
     * Air defined date time format
     */    
    public static final String DATETIME_FORMAT          = "yyyyMMdd'T'HH:mm:ssZ";
    /**
     * Built from DATETIME_FORMAT: year, month and day run together, a literal T, colon-separated
     * hours, minutes and seconds, then a numeric zone offset such as +0000 from the Z letter.
     */
    public static final SimpleDateFormat AIR_DATE_FORMATTER = new SimpleDateFormat(DATETIME_FORMAT);
    
    
    /**
     * @param type
     * @return String
     */
    public static String getTypeString(int type){
        
        switch(type) {
            case ARRAY_TYPE : 
                return "array";
                 
            case STRUCT_TYPE :
                return "struct";
                    
            case STRING_TYPE :
                return "string";
                   
            case INTEGER_TYPE :
                return "integer";
                     
            case DATETIME_TYPE :
                // DATETIME_END_TAG is 19 characters long, so substring(2, 18) drops the leading
                // "</" and trailing ">" and yields "dateTime.iso8601".
                return DATETIME_END_TAG.substring(2, DATETIME_END_TAG.length() -1);
                        
            case BOOLEAN_TYPE :
                return "boolean";
                
            // NIL_TYPE, I4_TYPE and any unknown code land here, and the toString methods then
            // print "type=null".
            default :
                return null;
                                
        }   
        
    }    
    
}
