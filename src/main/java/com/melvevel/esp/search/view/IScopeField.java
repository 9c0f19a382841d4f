package com.melvevel.esp.search.view;

/**
 * Defines the static properties of a <b>ScopeField</b> class
 * under <i>Fields</i> in the <i>Configuration</i>, along with
 * support for dynamic properties.
 */    
public interface IScopeField extends IField {
}
