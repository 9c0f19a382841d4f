/*
 * Keeps every field in one ordered list and a name map, plus one list each for simple, scope and
 * composite fields. Each add method builds a field from a type name and registers it through the
 * private addField. It then appends the field to its kind list and returns it, so the caller can
 * set the field's properties. The getters return the live lists.
 */
package com.melvevel.esp.search.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// No included javadoc - is described in interfaces

class ContentStructure implements IContentStructure {
    private boolean compressionEnabled;
    
    private List fields = new ArrayList();
    private List simpleFields = new ArrayList();
    private List scopeFields = new ArrayList();
    private List compositeFields = new ArrayList();
    private Map fieldMap = new HashMap();

    
    public boolean isCompressionEnabled() { return compressionEnabled; }

    public List getFields() { return fields; }
    public IField getField(String name) { return (IField)fieldMap.get(name); }
    
    public List getSimpleFields() { 
        return simpleFields; 
    }
    
    
    public List getScopeFields() { return scopeFields; }
    public List getCompositeFields() { return compositeFields; }
    

    /* modification methods */
    void setCompressionEnabled(boolean b) { compressionEnabled = b; } 
    
    SimpleField addField(String name, String type) { 
        // FieldType.getType returns null for an unknown name, so the field is then created with a
        // null type.
        SimpleField sf = new SimpleField(name, FieldType.getType(type));
        addField(sf);
        simpleFields.add(sf);
        return sf;
    }

    ScopeField addScopeField(String name, String type) { 
        ScopeField sf = new ScopeField(name, FieldType.getType(type));
        addField(sf);
        scopeFields.add(sf);
        return sf;
    }

    CompositeField addCompositeField(String name, String type) { 
        CompositeField cf = new CompositeField(name, FieldType.getType(type));
        addField(cf);
        compositeFields.add(cf);
        return cf;
    }
    
    /**
     * A second field with the same name replaces the first in the map, so getField finds only the
     * later one, while both stay in the fields list.
     */
    private void addField(IField f){
        fields.add(f);
        fieldMap.put(f.getName(), f);
    }
    
}
