/*
 * Compound view for a photo field. It inflates an image and a button, remembers the Uri of the
 * chosen picture and shows a downsampled preview of it. setPhotoUri stores the Uri and redraws the
 * preview through loadBitmap, which decodeScaledBitmap reduces by a power-of-two sample size.
 * getId is overridden to return the form field index given at construction, and click listeners go
 * to the inner button rather than the whole view.
 */
package com.zalnero.form.forms;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalnero.form.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class PhotoControl extends LinearLayout {

	private Button photoButton;

	private Uri photoUri;

	private Activity activity;

	private ImageView photoImage;

	private int fieldId;

	private String label;

	
	     /**
	      * Reads only the image bounds first, then doubles the sample size while both halved sides
	      * stay at least 321 pixels. A 3264x2448 file stops at scale 4, because another halving
	      * would leave 306 on the shorter side, and it decodes to about 816x612. Any IOException
	      * returns null.
	      */
	     private static Bitmap decodeScaledBitmap(File file)
	     {
	        Bitmap bitmap = null;
	        try 
	    	 {
	    		 // Decode dimensions first, then decode a subsampled bitmap
	    		 BitmapFactory.Options options = new BitmapFactory.Options();
	    		 options.inJustDecodeBounds = true;
	             FileInputStream input = new FileInputStream(file);
	             BitmapFactory.decodeStream(input, null, options);
	             input.close();
	             int scale = 1;
	             int width = options.outWidth;
	             int height = options.outHeight;
	             
	             while (true) 
	             {

	                 if (width/2 < 321 || height/2 < 321)
	                 {
	                     break;
	                 }
	                     
	                 width /= 2;
	                 height /= 2;
	                 scale *= 2;
	             }
	    		 
	    		 options = new BitmapFactory.Options();
	    		 options.inSampleSize = scale;
	    		 input = new FileInputStream(file);
	    		 bitmap = BitmapFactory.decodeStream(input, null, options);
	    		 input.close();
	         } 
	    	 catch (IOException e) 
	         {}
	         return bitmap;
	     }

	public PhotoControl(Activity activity, int id, String label) {
		// Built on the application context; the activity is kept for its content resolver.
		super(activity.getApplicationContext());
		this.activity = activity;
		fieldId = id;
		this.label = label;
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lyimagecontrol, this, true);

		photoImage = (ImageView) findViewById(R.id.fotocontrol_image);
		photoButton = (Button) findViewById(R.id.fotocontrol_button);
	}

	public final String getPhotoLabel() {
		return label;
	}

	public final void setPhotoUri(Uri photoUri) {
		try {
			// If notifyChange throws, the Uri is not stored and the preview stays unchanged.
			activity.getApplicationContext().getContentResolver().notifyChange(photoUri, null);
			this.photoUri = photoUri;
			photoImage.setImageBitmap(loadBitmap());
		} catch (Exception ex) {
		}
	}

	/**
	 * Changes only the button text; getPhotoLabel still returns the label from the constructor.
	 */
	public final void setLabel(String label) {
		this.photoButton.setText(label);
	}

	public final Bitmap loadBitmap() {
		Bitmap bm = null;
		try {
			// A null photoUri or an unreadable file yields null.
			bm = decodeScaledBitmap(new File(photoUri.getPath()));

		} catch (Exception ex) {
		}
		return bm;
	}

	@Override
	public final int getId() {
		return fieldId;
	}

	@Override
	public final void setOnClickListener(OnClickListener listener) {
		photoButton.setOnClickListener(listener);
	}
}
