/*
 * Two parallel arrays, codes and names, are matched by index and searched in both directions.
 * joinColumns formats "||"-delimited name entries for display. The constructor leaves both arrays
 * null, so callers must set both, of equal length, before any lookup.
 */
package com.zalnero.form.Classes;

import com.zalnero.form.GPS.ServerApi;

import java.util.Vector;

public final class LookupTable {

  protected Integer[] codes;
  protected String[] names;
  
  public LookupTable() {
    super();
  }
  
  /**
   * Linear scan with exact compareTo; the first match wins, and 0 is returned when no name
   * matches.
   */
  public final int codeOf(String name) {
	  
    for (int i=0; i<names.length; i++) {
      if (names[i].compareTo(name) == 0) {
        return codes[i];
      }
    }
    
    return 0;
  }
  
  public final String nameAt(int ix) {
    return names[ix];
  }

  public final void setCodes(Integer[] co) {
    codes = co;
  }

  public final void setNames(String[] na) {
    names = na;
  }

  public final String[] getNames() {
    return names;
  }

  // Joins the selected "||"-separated columns of each non-blank entry with " - "
  public final String[] joinColumns(int[] cols) {
    // Example: if splitString returns {A, B, C} for an entry and cols is {0, 2}, that entry
    // becomes "A - C". Each index in cols must be below that entry's token count.
    Vector valsVector = new Vector();
    
    if (names == null) return new String[] {};
    
    for (int i=0; i<names.length; i++) {
      if (names[i].trim().compareTo("") != 0) {
		String[] tokens = ServerApi.splitString(names[i], "||");
	
	    String joined = "";

	    // A null token array still adds an empty string, so each non-blank entry yields one output
	    // element.
	    if(tokens != null)
	    {
	    	for(int j=0; j<cols.length; j++)
		    {
	    		if(j == cols.length-1)
				{
			        joined += tokens[cols[j]];	    			
				}
	    		else
				{
			        joined += tokens[cols[j]] + " - ";	    			
				}
		    }
	    }
  
	    valsVector.addElement(joined);
      }
    }

    String[] val = new String[valsVector.size()];
    valsVector.copyInto(val);

    return val;
  }  
  
  public final int codeAt(int ix) {
    return codes[ix];
  }

  /**
   * The first matching code wins; null is returned when no code matches.
   */
  public final String nameForCode(int code) {
    for (int i = 0; i < codes.length; i++)
    {
      if (codes[i].intValue() == code) return names[i];
    }

    return null;
  }  
}
