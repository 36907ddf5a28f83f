/*
 * Launches the camera for a form's photo field and asks it to save the picture to a new file in
 * the external storage root, named from the current time in milliseconds plus .jpg.
 */
package com.zalnero.form.forms;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.Calendar;

final class CameraCaptureListener implements View.OnClickListener {
    final Forms forms;

    CameraCaptureListener(Forms forms) {
        this.forms = forms;
    }

    @Override
    public final void onClick(View v) {
        // Before the launch, Forms gets the row that owns the button, photoSource 1, and the
        // output file's URI and path.
        forms.pendingView = (View) v.getParent().getParent();
        forms.photoSource = 1;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStorageDirectory(), Calendar.getInstance().getTimeInMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        forms.photoUri = Uri.fromFile(file);
        forms.photoPath = file.getAbsolutePath(); 
        forms.startActivityForResult(intent, Forms.TAKE_PHOTO_CODE);
    }
}
