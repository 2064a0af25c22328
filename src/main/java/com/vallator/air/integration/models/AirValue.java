package com.vallator.air.integration.models;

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
     * Each subclass passes a fixed type code: 0 array, 1 struct, 2 string, 3 integer, 4 date, 5
     * boolean. The casts below rely on each subclass keeping its own code.
     */
    protected final int type;

    public AirValue(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isArray() {
        return this.type == 0;
    }

    public boolean isStruct() {
        return this.type == 1;
    }

    public boolean isString() {
        return this.type == 2;
    }

    public boolean isBoolean() {
        return this.type == 5;
    }

    public boolean isDate() {
        return this.type == 4;
    }

    public boolean isInteger() {
        return this.type == 3;
    }

    /**
     * The typed accessors return null on a type mismatch instead of throwing ClassCastException,
     * so callers can test with a null check.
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
     * Returns the subclass's own list or map, so changes made through it change this value.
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

    /**
     * GeneratorService writes this text into the XML; only string values are escaped there.
     */
    abstract public String getValueAsString();
}
