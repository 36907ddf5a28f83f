/*
 * Closes the collection selector activity when its back button is tapped.
 */
package com.zalnero.form.Collections;

import android.view.View;

final class BackButtonListener implements View.OnClickListener {
	
    final CollectionSelector owner;
	
	BackButtonListener(CollectionSelector owner){
    	this.owner = owner;
    }
	
	@Override
	public void onClick(View v) {
    	owner.finish();
    }
}
