package com.melvevel.esp.search.view;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Typesafe enumeration of the field types.
 * <p>To demonstrate:
  * <pre><code>    
   *    // gets the list of all FieldTypes:
   *    List L = FieldType.VALUES;
   *    //gets an Iterator that enumerates the elements of that list:
   *    Iterator i = L.iterator();
   * </code></pre>
 */
public final class FieldType implements Serializable {
    private static final long serialVersionUID = 5498225972382033070L;
    /** 
     * Returns the name that was passed to the constant when it was defined. 
     */
    public final String toString() { return name; }
    /**
     * Identity equality is enough here because readResolve maps every deserialized copy back to
     * the single constant instance.
     */
    public final boolean equals(Object that) { return super.equals(that); }
    public final int hashCode() { return super.hashCode(); }
    
    /** String field type. */
    public static final FieldType STRING      = new FieldType("string",      0);
    /** Text field type, used mainly for searchable text. */
    public static final FieldType TEXT        = new FieldType("text",        1);
    /** Integer field type (32 bit integer numbers). */
    public static final FieldType INTEGER     = new FieldType("int32",       2);
    /** Double field type (64 bit floating point numbers). */
    public static final FieldType DOUBLE      = new FieldType("double",      3);
    /** Float field type (32 bit floating point numbers). */
    public static final FieldType FLOAT       = new FieldType("float",     4);
    /** Datetime field type. */
    public static final FieldType DATETIME    = new FieldType("datetime",    5);
    /** Scope field type. */
    public static final FieldType SCOPE       = new FieldType("scope",       6);
    /** Field group field type. */
    public static final FieldType FIELDGROUP  = new FieldType("fieldgroup",  7);
    
    // the code of each constant is its index in this array
    private static final FieldType[] PRIVATE_VALUES = { STRING, TEXT, INTEGER, DOUBLE, FLOAT, DATETIME, SCOPE, FIELDGROUP };
    /**
     * PRIVATE_VALUES is declared after the constants, so static initialization has already created
     * them when the array is filled.
     */
    private final FieldType get(int i) { return PRIVATE_VALUES[i]; }
    /**
     * Swaps a deserialized copy for the constant at index code, so == keeps working across
     * serialization. An out-of-range code throws ArrayIndexOutOfBoundsException.
     */
    private Object readResolve() { return get(code); }
    
    /** An unmodifiable List of all the field types. */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(PRIVATE_VALUES)); 
    
    private final String name;
    /**
     * Must equal the constant's index in PRIVATE_VALUES. A new constant has to be appended at the
     * index matching its code.
     */
    private final int code;
    
    private FieldType(String name, int code) {
        this.name = name;
        this.code = code;
    }
    
    /**
     * Return FieldType based on name.
     * @param name of FieldType
     * @return FieldType.TEXT if "text", FieldType.STRING if "string", etc., or null if type is unknown
     */ 
    public static final FieldType getType(String name) {
        // Matches exact lowercase names only. getType("int32") gives INTEGER, while
        // getType("INT32"), getType("integer") and getType(null) give null.
        if("string".equals(name)) { return STRING; }
        else if("text".equals(name)) { return TEXT; }
        else if("int32".equals(name)) { return INTEGER; }
        else if("double".equals(name)) { return DOUBLE; }
        else if("float".equals(name)) { return FLOAT; }
        else if("datetime".equals(name)) { return DATETIME; }
        else if("scope".equals(name)) { return SCOPE; }
        else if("fieldgroup".equals(name)) { return FIELDGROUP; }
        else { return null; }
    }
}
