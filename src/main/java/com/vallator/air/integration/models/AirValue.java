/*
 * Base for one typed value in an AIR parameter body: each instance carries an integer type code,
 * set at construction, that the is-checks compare with AirDefines constants. The typed accessors
 * build on those checks, first narrowing this object to its subclass and then reading that
 * subclass's value field, and they return null whenever the code does not match. Subclasses supply
 * the text form through getValueAsString, which GeneratorService writes into the XML.
 */
package com.vallator.air.integration.models;

import com.vallator.air.integration.defines.AirDefines;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * This class is incharge of holding values retrieved from or about to be set as
 * AIR body parameter value
 *
 */
public abstract class AirValue {

    /**
     * Must agree with the concrete subclass, because the getAir...Value methods cast on the
     * strength of this code alone.
     */
    protected final int type;

    public AirValue(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isArray() {
        return this.type == AirDefines.ARRAY_TYPE;
    }

    public boolean isStruct() {
        return this.type == AirDefines.STRUCT_TYPE;
    }

    public boolean isString() {
        return this.type == AirDefines.STRING_TYPE;
    }

    public boolean isBoolean() {
        return this.type == AirDefines.BOOLEAN_TYPE;
    }

    public boolean isDate() {
        return this.type == AirDefines.DATETIME_TYPE;
    }

    public boolean isInteger() {
        return this.type == AirDefines.INTEGER_TYPE;
    }

    /**
     * Returns null rather than throwing when the code differs, so one call both tests and narrows;
     * for a string value this gives null, while getAirStringValue gives the object itself.
     */
    public AirArrayValue getAirArrayValue() {
        if (!isArray()) {
            return null;
        }
        return (AirArrayValue) this;
    }

    public AirStructValue getAirStructValue() {
        if (!isStruct()) {
            return null;
        }
        return (AirStructValue) this;
    }

    public AirStringValue getAirStringValue() {
        if (!isString()) {
            return null;
        }
        return (AirStringValue) this;
    }

    public AirBooleanValue getAirBooleanValue() {
        if (!isBoolean()) {
            return null;
        }
        return (AirBooleanValue) this;
    }

    public AirDateValue getAirDateValue() {
        if (!isDate()) {
            return null;
        }
        return (AirDateValue) this;
    }

    public AirIntegerValue getAirIntegerValue() {
        if (!isInteger()) {
            return null;
        }
        return (AirIntegerValue) this;
    }

    /**
     * Unwraps in two steps, checking the code and then reading the subclass's value field, so a
     * null result means either another type or a null stored value.
     */
    public ArrayList<AirValue> getArrayValue() {
        if (!isArray()) {
            return null;
        }
        return getAirArrayValue().value;
    }

    public HashMap<String, AirMember> getStructValue() {
        if (!isStruct()) {
            return null;
        }
        return getAirStructValue().value;
    }

    public String getStringValue() {
        if (!isString()) {
            return null;
        }
        return getAirStringValue().value;
    }

    public Boolean getBooleanValue() {
        if (!isBoolean()) {
            return null;
        }
        return getAirBooleanValue().value;
    }

    public Date getDateValue() {
        if (!isDate()) {
            return null;
        }
        return getAirDateValue().value;
    }

    public Integer getIntegerValue() {
        if (!isInteger()) {
            return null;
        }
        return getAirIntegerValue().value;
    }

    abstract public String getValueAsString();
}
