/*
 * Plain mutable holder for one item's name, id, quantity and code.
 */
package com.zalnero.form.Classes;

public final class ClientItem 
{
	
    public String itemName;
    public int itemId;
    public int itemQuantity;
    public String itemCode;
}
