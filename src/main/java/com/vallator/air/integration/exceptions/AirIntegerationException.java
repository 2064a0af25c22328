/*
 * Checked exception that carries a numeric code, a caller-supplied detail text and an optional
 * cause. Each constructor loads the shared message bundle on first use and reads the text stored
 * under the code's decimal string. getMessage and toString join, with " | ", whichever of the
 * code, bundle text, detail and cause text are non-empty.
 */
package com.vallator.air.integration.exceptions;

import com.vallator.air.integration.defines.AirDefines;

import java.util.ResourceBundle;

public class AirIntegerationException extends Exception {

    
    private final int exceptionCode;
    private final String detailedMessage; 
    private final String message; 
    private final Throwable parentException;

    /**
     * Throwable receives no message or cause here, so super.getMessage() is null and no
     * parentCause part is ever added.
     */
    public AirIntegerationException(int exceptionCode, String detailedMessage) {
        
        this.exceptionCode = exceptionCode;
        this.detailedMessage = detailedMessage;
        this.parentException = null;
        
        
        // ResourceBundle.getBundle throws MissingResourceException when the bundle cannot be
        // found; catching it still lets the exception be built, with a null message.
        try
        {   
            if (AirDefines.exceptionMessagesBundle == null)
            {
                AirDefines.exceptionMessagesBundle = ResourceBundle.getBundle("exceptionMessages");
            }
            
           

        }catch(Exception ex){
            // bundle unavailable; message stays null
        
        }   
        
        // The key is the code in decimal, so code 42 reads the entry "42"; a missing key also
        // leaves message null.
        if (AirDefines.exceptionMessagesBundle != null
                && AirDefines.exceptionMessagesBundle.containsKey(String.valueOf(exceptionCode)))
        {
            this.message = AirDefines.exceptionMessagesBundle.getString(String.valueOf(exceptionCode)); 
        } else {
        
            this.message = null;
        }
        
    }

    public AirIntegerationException(int exceptionCode, String detailedMessage,Throwable thr) {
        // Throwable(Throwable) stores the cause and takes the cause's toString as its own message,
        // or null for a null cause; that text becomes the parentCause part.
        super(thr);
        
        this.exceptionCode = exceptionCode;
        this.detailedMessage = detailedMessage;
        this.parentException = thr;
        
        try
        {   
            if (AirDefines.exceptionMessagesBundle == null)
            {
                AirDefines.exceptionMessagesBundle = ResourceBundle.getBundle("exceptionMessages");
            }
            
           

        }catch(Exception ex){
            // bundle unavailable; message stays null
        
        }   
        
        if (AirDefines.exceptionMessagesBundle != null
                && AirDefines.exceptionMessagesBundle.containsKey(String.valueOf(exceptionCode)))
        {
            this.message = AirDefines.exceptionMessagesBundle.getString(String.valueOf(exceptionCode)); 
        } else {
        
            this.message = null;
        }
    }


    /**
     * @return the parent exception
     */
    public Throwable getParentException() {
        return parentException;
    }
    
    @Override
    public String getMessage() {
        // For code 7, bundle text "Timeout", detail "retry" and no cause, this returns
        // "exceptionCode= 7 | exceptionMessage= Timeout | detailedMessage= retry".
        String getMessage = "exceptionCode= " + this.exceptionCode;

        if (this.message != null && !this.message.isEmpty())
        {
            getMessage += " | exceptionMessage= " + this.message;
        }
        
        if(this.detailedMessage != null && !this.detailedMessage.isEmpty())
        {
            getMessage += " | detailedMessage= " + this.detailedMessage;
        }
        
        if(super.getMessage() != null && !super.getMessage().isEmpty())
        {
            getMessage += " | parentCause= " + super.getMessage();
        }
        
        return getMessage;
    }
    
    @Override
    public String toString() {
        
        String toString = "AirIntegerationException{exceptionCode= " + this.exceptionCode; 
        if(this.message != null && !this.message.isEmpty())
        {
            toString += " | exceptionMessage= " + this.message;
        }
        
        if(this.detailedMessage != null && !this.detailedMessage.isEmpty())
        {
            toString += " | detailedMessage= " + this.detailedMessage;
        }
        
        if(super.getMessage() != null && !super.getMessage().isEmpty())
        {
            toString += " | parentCause= " + super.getMessage();
        }
        
        toString += "}" ;
        
        return toString;
    }
    
    
}
